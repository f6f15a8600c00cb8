/*
 * Builds and shows a modal top dialog for jumping to a page, then opens AyahActivity at the chosen
 * page. The user first picks a juz title from one dropdown, which fills the page dropdowns, and
 * then picks a page. The listeners share state with this object only through its public fields.
 * SelectionItemClickListener sets juzNumber and pageIds, PageNumberClickListener sets pageText,
 * pageId and pageNumber, and navigateToPage reads them. So showDialog has to run first, and
 * navigateToPage relies on both picks having been made.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.quran.data.AyahRepository;
import app.quran.data.JuzRepository;
import app.quran.data.SurahRepository;
import app.ui.handlers.ClickHandler;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.AyahActivity;

import java.util.ArrayList;
import java.util.List;

import interaction.JumpAyahButtonListener;

import model.JuzInfo;

import ui.DialogClickListener;

public final class GoToPageDialog {
    public final Context context;
    /**
     * Digit string produced by DigitConverter from the picked juz title; it is parsed as a number
     * both here and in SelectionItemClickListener.
     */
    public String juzNumber;
    public int pageNumber;
    public MaterialAutoCompleteTextView pageEditText;
    public MaterialAutoCompleteTextView ayahEditText;
    public MaterialAutoCompleteTextView invisibleEditText;
    public SurahRepository quranDb;
    /**
     * Page row ids for the chosen juz, as strings in query order; a 1-based page number n maps to
     * index n - 1.
     */
    public ArrayList pageIds;
    /**
     * Row id in the pages table, used both for the sura lookup and as the page_no extra.
     */
    public int pageId;
    public String pageText;
    /**
     * Set only once navigateToPage has started the activity.
     */
    public boolean navigated = false;

    public GoToPageDialog(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity;
    }

    /**
     * Looks up the sura of the selected page row and starts AyahActivity with the sura, juz and
     * page ids in the extras.
     */
    public final void navigateToPage() {
        Toast.makeText(this.context, this.juzNumber + " \u09aa\u09be\u09b0\u09be - " + this.pageText + " \u09aa\u09c3\u09b7\u09cd\u09a0\u09be", 0).show();
        // The page id is placed into the query text; if no row matches, the sura stays 0 and is
        // still sent as surah_id.
        Cursor rawQuery = AyahRepository.getInstance(this.context).db.getReadableDatabase().rawQuery("SELECT pages.sura FROM pages WHERE pages._id= " + this.pageId, null);
        int i = 0;
        try {
            if (rawQuery.getCount() > 0) {
                rawQuery.moveToFirst();
                i = rawQuery.getInt(rawQuery.getColumnIndexOrThrow("sura"));
            }
        } catch (Throwable th) {
            // On failure the cursor is closed before rethrowing, and a failing close is attached
            // as suppressed so the first error is the one that surfaces.
            try {
                rawQuery.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        Integer valueOf = Integer.valueOf(i);
        // This closes the cursor on the normal path; the catch above only handles the failing one.
        rawQuery.close();
        long intValue = (long) valueOf.intValue();
        Bundle bundle = new Bundle();
        bundle.putLong("surah_id", intValue);
        // juzNumber must hold plain digits, for example "5" becomes 5L; any other text makes
        // Long.parseLong throw NumberFormatException.
        bundle.putLong("item_id", Long.parseLong(this.juzNumber));
        bundle.putInt("page_no", this.pageId);
        bundle.putInt("LAST_READ_POSITION", 0);
        bundle.putString("whichList", "page");
        Intent intent = new Intent(this.context, AyahActivity.class);
        intent.putExtras(bundle);
        this.context.startActivity(intent);
        this.navigated = true;
    }

    /**
     * Wires the three dropdown fields and the buttons, then shows the dialog; the fields are
     * looked up in the inflated view, so this must run before any listener touches them.
     */
    public final void showDialog() {
        Context context2 = this.context;
        AlertDialog.Builder materialAlertDialogBuilder = new AlertDialog.Builder(context2, R.style.CustomAlertDialog);
        materialAlertDialogBuilder.setTitle("\u09a8\u09bf\u09b0\u09cd\u09a6\u09bf\u09b7\u09cd\u099f \u09aa\u09c3\u09b7\u09cd\u09a0\u09be\u09df \u09af\u09be\u09a8");
        // Not cancelable, so back presses and outside taps do not close it; only the buttons do.
        materialAlertDialogBuilder.setCancelable(false);
        LayoutInflater layoutInflater = (LayoutInflater) context2.getSystemService("layout_inflater");
        View view = null;
        if (layoutInflater != null) {
            view = layoutInflater.inflate((int) R.layout.go_to_page, null);
        }
        this.quranDb = SurahRepository.getInstance(context2);
        // Lazily creates the shared JuzRepository with the application context, so the singleton
        // does not hold on to this activity.
        if (JuzRepository.instance == null) {
            JuzRepository.instance = new JuzRepository(context2.getApplicationContext());
        }
        JuzRepository juzRepository = JuzRepository.instance;
        // The juz titles fill the first dropdown in the order the repository returns them.
        ArrayList arrayList = new ArrayList(juzRepository.getJuzList().size());
        for (JuzInfo juzInfo : (List<JuzInfo>) juzRepository.getJuzList()) {
            arrayList.add(juzInfo.title);
        }
        this.pageEditText = (MaterialAutoCompleteTextView) view.findViewById(R.id.pageEditText);
        ArrayAdapter arrayAdapter = new ArrayAdapter(context2, (int) R.layout.dropdown_menu_popup_item, (List) arrayList);
        // Typed text filters suggestions only once it is at least 4 characters long.
        this.pageEditText.setThreshold(4);
        this.pageEditText.setAdapter(arrayAdapter);
        // On API 21 and up, focusing the field does not open the soft keyboard, so input comes
        // from the dropdown lists; older levels lack this call.
        if (Build.VERSION.SDK_INT >= 21) {
            this.pageEditText.setShowSoftInputOnFocus(false);
        }
        MaterialAutoCompleteTextView materialAutoCompleteTextView = (MaterialAutoCompleteTextView) view.findViewById(R.id.ayahEditTextPage);
        this.ayahEditText = materialAutoCompleteTextView;
        if (Build.VERSION.SDK_INT >= 21) {
            materialAutoCompleteTextView.setShowSoftInputOnFocus(false);
        }
        MaterialAutoCompleteTextView materialAutoCompleteTextView2 = (MaterialAutoCompleteTextView) view.findViewById(R.id.invisibleEditTextPage);
        this.invisibleEditText = materialAutoCompleteTextView2;
        if (Build.VERSION.SDK_INT >= 21) {
            materialAutoCompleteTextView2.setShowSoftInputOnFocus(false);
        }
        // Picking a juz fills the page lists, and picking a page fills pageText, pageId and
        // pageNumber.
        this.pageEditText.setOnItemClickListener(new SelectionItemClickListener(this, 0, arrayAdapter));
        this.ayahEditText.setOnClickListener(new ClickHandler(9, this));
        this.ayahEditText.setOnItemClickListener(new PageNumberClickListener(0, this));
        materialAlertDialogBuilder.setView(view);
        // The positive button's DialogClickListener is replaced after show(), so only the negative
        // one keeps its listener.
        materialAlertDialogBuilder.setPositiveButton("\u09aa\u09c3\u09b7\u09cd\u09a0\u09be\u09df \u09af\u09be\u09a8", new DialogClickListener(8));
        materialAlertDialogBuilder.setNegativeButton("\u09ac\u09be\u09a6 \u09a6\u09bf\u09a8", new DialogClickListener(9));
        AlertDialog dialog = materialAlertDialogBuilder.create();
        // Feature id 1 is Window.FEATURE_NO_TITLE.
        dialog.requestWindowFeature(1);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // This pins the dialog to the top (gravity 48 is Gravity.TOP). The vertical margin is a
        // fraction of the screen height, here 20%.
        dialog.getWindow().getAttributes().verticalMargin = 0.2f;
        attributes.gravity = 48;
        dialog.show();
        // This is set after show() because getButton returns the button only once the dialog
        // exists. A listener set this way bypasses the automatic dismiss, so the dialog stays open
        // unless JumpAyahButtonListener closes it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new JumpAyahButtonListener(this, 4, dialog));
    }
}
