package app.about;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.q3_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.SheetLayout;

import java.util.ArrayList;

import app.ayah.SurahAdapter;
import app.quran.data.SurahRepository;
import listener.ScrollStateListener;
import model.SurahInfo;
import preference.PreferenceHelper;
import recycler.EndlessScrollListener;
import recycler.RecyclerAnimator;
import ui.ItemClickSupport;
import ui.SearchQueryListener;

/**
 * Lists every surah from the database and adds a search menu; it also acts as the listener for its
 * own scroll, item-click and search callbacks.
 */
public class SurahListFragment extends androidx.fragment.app.s_2 implements SearchQueryListener, q3_2 {
    public FastScrollRecyclerView recyclerView;
    public static ExtendedFloatingActionButton fab;
    public SurahAdapter adapter;
    public ArrayList surahList;
    public SheetLayout bottomSheet;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_surah, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView_surah);
        // The adapter gets the list in surahList at this moment, so y must have filled surahList
        // first.
        adapter = new SurahAdapter(i(), surahList);
        fab = rootView.findViewById(R.id.fab);
        return rootView;
    }

    @Override
    public final void F() {
        D = true;
        V(false);
    }

    @Override
    public final void G() {
        D = true;
        V(true);
    }

    @Override
    public final void K(View view, Bundle savedInstanceState) {
        V(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(i()));
        recyclerView.setItemAnimator(new RecyclerAnimator());
        recyclerView.h(new EndlessScrollListener(5, this));
        // The fab is looked up again from the view given here; the bottom sheet is wired to this
        // instance.
        fab = view.findViewById(R.id.fab);
        bottomSheet = view.findViewById(R.id.bottom_sheet);
        bottomSheet.setFab(fab);
        bottomSheet.setFabAnimationEndListener(this);
        // Tapping the fab expands it into the bottom sheet and shows the sheet; w hides the sheet
        // again for request code 1.
        fab.setOnClickListener(v -> {
            bottomSheet.expandFab();
            bottomSheet.setVisibility(View.VISIBLE);
        });
        ItemClickSupport.from(recyclerView).setOnItemClickListener(new ScrollStateListener(6, this));

    }

    @Override
    public final void w(int requestCode, int resultCode, Intent data) {
        super.w(requestCode, resultCode, data);
        // Only request code 1 hides the sheet; any other result leaves the sheet as it is.
        if (requestCode == 1) {
            bottomSheet.setVisibility(View.GONE);
            Log.v("onActivityResult ", "Called");
            fab.e(0);
        }
    }

    @Override
    public final void y(Bundle savedInstanceState) {
        super.y(savedInstanceState);
        PreferenceHelper.getPreferences(i());
        // Rows go into a local list, and surahList is set only once the cursor has been read and
        // closed.
        ArrayList list = new ArrayList();
        SurahRepository repository = SurahRepository.getInstance(i());
        String query="SELECT * FROM surah";
        Cursor cursor = repository.checkSura(query);
        try {
            // On an empty table moveToFirst fails and isAfterLast is already true, so the list
            // stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SurahInfo surahInfo = new SurahInfo();
                surahInfo.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                surahInfo.setSuraNo(cursor.getLong(cursor.getColumnIndexOrThrow("sura_no")));
                surahInfo.setSuraNoBn(cursor.getString(cursor.getColumnIndexOrThrow("sura_no_bn")));
                surahInfo.setAyahCount(cursor.getLong(cursor.getColumnIndexOrThrow("ayah_count")));
                surahInfo.setNameArabic(cursor.getString(cursor.getColumnIndexOrThrow("name_arabic")));
                surahInfo.setNameArabicPlain(cursor.getString(cursor.getColumnIndexOrThrow("name_arabic_plain")));
                surahInfo.setNameBengali(cursor.getString(cursor.getColumnIndexOrThrow("name_bengali")));
                surahInfo.setNameEnglish(cursor.getString(cursor.getColumnIndexOrThrow("name_english")));
                surahInfo.setMeaningBengali(cursor.getString(cursor.getColumnIndexOrThrow("meaning_bengali")));
                surahInfo.setMeaningEnglish(cursor.getString(cursor.getColumnIndexOrThrow("meaning_english")));
                surahInfo.setPreface(cursor.getString(cursor.getColumnIndexOrThrow("preface")));
                surahInfo.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                list.add(surahInfo);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor !=null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        surahList = list;
    }

    @Override
    public final void z(Menu menu, MenuInflater inflater) {
        // Clearing first stops the search item from being added twice when this runs again.
        menu.clear();
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("সূরার নাম অথবা নাম্বার লিখে খুঁজুন");
        // Without an unlimited max width, the expanded SearchView would not use the toolbar's full
        // width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
    }
}
