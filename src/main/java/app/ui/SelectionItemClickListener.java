/*
 * Handles a pick in the first of two linked dropdowns and loads the choices for the second from
 * the database. With type 0 the owner is a GoToPageDialog and the third argument is its juz
 * adapter. Any other type has a SelectionState owner and the AutoCompleteTextView to fill. Both
 * paths hide the keyboard, query through the static SurahRepository.cursor, close it in finally,
 * and install fresh ArrayAdapters.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import app.quran.data.SurahRepository;

import com.teldetra.taojihulquran.R;

import convert.DigitConverter;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

public final class SelectionItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final Object owner;
    /**
     * Either an ArrayAdapter or an AutoCompleteTextView depending on type, hence Object.
     */
    public final Object adapter;

    public SelectionItemClickListener(Object owner, int type, Object adapter) {
        this.type = type;
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int i2;
        switch (this.type) {
            case 0:
                // A juz was picked: load its page ids and fill the page dropdowns
                GoToPageDialog goToPageDialog = (GoToPageDialog) this.owner;
                // The keyboard is hidden using the clicked row's window token.
                ArrayAdapter arrayAdapter = (ArrayAdapter) this.adapter;
                ((InputMethodManager) goToPageDialog.context.getSystemService("input_method")).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                // The picked title becomes a digit string that Integer.parseInt below requires to
                // be numeric.
                goToPageDialog.juzNumber = new DigitConverter().toNumberString((String) arrayAdapter.getItem(i));
                SurahRepository surahRepository = goToPageDialog.quranDb;
                int juzNumber = Integer.parseInt(goToPageDialog.juzNumber);
                ArrayList arrayList = new ArrayList();
                SQLiteDatabase readableDatabase = surahRepository.dbHelper.getReadableDatabase();
                try {
                    // The juz number is placed into the query text; page ids are collected as
                    // strings in query order.
                    SurahRepository.cursor = readableDatabase.rawQuery("SELECT pages._id FROM pages WHERE pages.juz = " + juzNumber, null);
                    if (SurahRepository.cursor.moveToFirst()) {
                        do {
                            Cursor cursor = SurahRepository.cursor;
                            arrayList.add(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
                        } while (SurahRepository.cursor.moveToNext());
                    }
                } catch (Exception e) {
                    // A failed query is only logged, so pageIds keeps whatever rows were read
                    // before the failure, possibly none.
                    e.printStackTrace();
                } finally {
                    // The cursor lives in a static field on SurahRepository, so it is closed here
                    // on every path.
                    Cursor cursor2 = SurahRepository.cursor;
                    if (cursor2 != null && !cursor2.isClosed()) {
                        SurahRepository.cursor.close();
                    }
                }
                goToPageDialog.pageIds = arrayList;
                ArrayList arrayList2 = new ArrayList();
                // Sets the page count for the dropdown: juz 30 gives 23 entries and any other juz
                // gives 20. They are labeled 1 to N with a fixed prefix through
                // AppUtils.formatNumber.
                if (Integer.parseInt(goToPageDialog.juzNumber) == 30) {
                    i2 = 23;
                } else {
                    i2 = 20;
                }
                for (int i3 = 1; i3 <= i2; i3++) {
                    arrayList2.add("\u09aa\u09c3\u09b7\u09cd\u09a0\u09be " + AppUtils.formatNumber(String.valueOf(i3)));
                }
                ArrayAdapter arrayAdapter2 = new ArrayAdapter(goToPageDialog.context, (int) R.layout.dropdown_menu_popup_item, (List) arrayList2);
                goToPageDialog.ayahEditText.setThreshold(3);
                goToPageDialog.ayahEditText.setAdapter(arrayAdapter2);
                // The hidden field gets the raw page id strings rather than the labels.
                ArrayAdapter arrayAdapter3 = new ArrayAdapter(goToPageDialog.context, (int) R.layout.dropdown_menu_popup_item, (List) goToPageDialog.pageIds);
                goToPageDialog.invisibleEditText.setThreshold(3);
                goToPageDialog.invisibleEditText.setAdapter(arrayAdapter3);
                return;
            default:
                // A sura was picked: load its ayah numbers into the given text view
                SelectionState selectionState = (SelectionState) this.owner;
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) this.adapter;
                // Positions are 0-based, so row 0 becomes sura 1; this value is also the query key
                // below.
                selectionState.selectedSura = (long) (i + 1);
                Context context = selectionState.context;
                ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                SurahRepository surahRepository2 = selectionState.quranDb;
                int i4 = (int) selectionState.selectedSura;
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                SQLiteDatabase readableDatabase2 = surahRepository2.dbHelper.getReadableDatabase();
                try {
                    // The ayah numbers of the sura come back as strings in query order.
                    SurahRepository.cursor = readableDatabase2.rawQuery("SELECT ayah.ayah_no FROM ayah WHERE ayah.sura_no = " + i4, null);
                    if (SurahRepository.cursor.moveToFirst()) {
                        do {
                            Cursor cursor4 = SurahRepository.cursor;
                            arrayList3.add(cursor4.getString(cursor4.getColumnIndexOrThrow("ayah_no")));
                        } while (SurahRepository.cursor.moveToNext());
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                } finally {
                    Cursor cursor5 = SurahRepository.cursor;
                    if (cursor5 != null && !cursor5.isClosed()) {
                        SurahRepository.cursor.close();
                    }
                }
                // A new list replaces the previous one, so a second sura pick does not add to the
                // first pick's ayahs.
                selectionState.ayahTexts = new ArrayList();
                for (int i5 = 0; i5 < arrayList3.size(); i5++) {
                    selectionState.ayahTexts.add(AppUtils.formatNumber((String) arrayList3.get(i5)));
                }
                ArrayAdapter arrayAdapter4 = new ArrayAdapter(context, (int) R.layout.dropdown_menu_popup_item, (List) selectionState.ayahTexts);
                autoCompleteTextView.setThreshold(3);
                autoCompleteTextView.setAdapter(arrayAdapter4);
                return;
        }
    }
}
