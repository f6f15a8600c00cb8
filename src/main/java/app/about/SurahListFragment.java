/*
 * Lists every surah from the database in a fast-scroll RecyclerView, filters that list as the user
 * types in the toolbar search, and opens the reader at the last-read place from the floating
 * button. onCreate loads the rows into surahList before onCreateView hands that list to a new
 * SurahAdapter, and onViewCreated wires the adapter, the scroll and tap listeners and the
 * button-to-sheet animation. A button tap expands the sheet, and the sheet's animation-end
 * callback starts AyahActivity with request code 1. When that code comes back, onActivityResult
 * hides the sheet again.
 */
package app.about;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import androidx.fragment.app.Fragment;
import prefs.PreferenceHelper;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.SheetLayout;
import com.teldetra.taojihulquran.ui.activity.AyahActivity;

import java.util.ArrayList;

import app.ayah.SurahAdapter;
import app.quran.data.SurahRepository;
import app.scroll.EndlessScrollListener;
import app.util.AppUtils;
import listener.ScrollStateListener;
import model.SurahInfo;
import ui.ItemClickSupport;
import ui.SearchQueryListener;

public class SurahListFragment extends Fragment implements SearchQueryListener, SearchView.OnQueryTextListener {
    public FastScrollRecyclerView recyclerView;
    public static ExtendedFloatingActionButton fab;
    public SurahAdapter adapter;
    /**
     * This full list is loaded once in onCreate; search builds new filtered lists from it and
     * never changes it, so clearing the query can bring back every row.
     */
    public ArrayList surahList;
    public SheetLayout bottomSheet;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_surah, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView_surah);
        // surahList must already be filled here, which holds because onCreate runs before
        // onCreateView.
        adapter = new SurahAdapter(getActivity(), surahList);
        fab = rootView.findViewById(R.id.fab);
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The options menu is turned off while paused and back on in onResume, so the search item
        // only shows while this fragment is in front.
        setHasOptionsMenu(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new EndlessScrollListener(5, this));
        fab = view.findViewById(R.id.fab);
        bottomSheet = view.findViewById(R.id.bottom_sheet);
        bottomSheet.setFab(fab);
        // This registers the fragment so the sheet can call onFabAnimationEnd once the expand
        // animation finishes.
        bottomSheet.setFabAnimationEndListener(this);
        // The sheet becomes visible as the fab starts expanding into it; the reader is started
        // only after that animation ends.
        fab.setOnClickListener(v -> {
            bottomSheet.expandFab();
            bottomSheet.setVisibility(View.VISIBLE);
        });
        ItemClickSupport.from(recyclerView).setOnItemClickListener(new ScrollStateListener(6, this));

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code used in onFabAnimationEnd resets the UI. The result code and data
        // are ignored, so simply backing out of the reader also restores the fab.
        if (requestCode == 1) {
            bottomSheet.setVisibility(View.GONE);
            Log.v("onActivityResult ", "Called");
            fab.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.getPrefs(getActivity());
        ArrayList list = new ArrayList();
        SurahRepository repository = SurahRepository.getInstance(getActivity());
        String query="SELECT * FROM surah";
        // Every row of the surah table is read, in the order the cursor returns them, which is the
        // order the list shows.
        Cursor cursor = repository.checkSura(query);
        try {
            // On an empty table moveToFirst fails, isAfterLast is already true, and the list stays
            // empty.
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
            if (cursor !=null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        surahList = list;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items inflated elsewhere, by the activity or another fragment, from
        // showing alongside the search item.
        menu.clear();
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("সূরার নাম অথবা নাম্বার লিখে খুঁজুন");
        // Without a maximum width the SearchView stays narrow; Integer.MAX_VALUE lets it take the
        // whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // The list already follows every keystroke (onQueryTextChange).
        return false;
    }

    /**
     * Shows the surahs whose Bengali or English name contains the text, or whose number starts
     * with it (typed in ASCII or Bengali digits); an empty query shows all of them again. The
     * adapter's list is replaced, so a tap's position refers to the filtered rows.
     */
    @Override
    public final boolean onQueryTextChange(String newText) {
        // The query is trimmed and lower-cased once. suraName is compared against it as stored,
        // while nameEnglish is lower-cased first, so English matching ignores case.
        String query = newText.trim().toLowerCase();
        // suraNoBn is matched against this converted form of the query rather than the query
        // itself.
        String banglaNumber = AppUtils.formatNumber(query);
        ArrayList filtered = new ArrayList();
        // An empty query is contained in every name, so all rows pass and the full list comes
        // back.
        for (Object item : surahList) {
            SurahInfo surahInfo = (SurahInfo) item;
            if (surahInfo.suraName.contains(query) || surahInfo.nameEnglish.toLowerCase().contains(query)
                    || surahInfo.suraNoBn.startsWith(banglaNumber)) {
                filtered.add(surahInfo);
            }
        }
        // A fresh list is assigned and the whole adapter refreshed, since rows can both appear and
        // disappear on a single keystroke.
        adapter.surahs = filtered;
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Once the fab has grown into the sheet, the reader opens where reading last stopped (the
     * "last_read_surah" place the drawer's continue-reading entry also opens); coming back, request
     * code 1 hides the sheet and shows the fab again (onActivityResult).
     */
    @Override
    public final void onFabAnimationEnd() {
        SharedPreferences prefs = getActivity().getSharedPreferences("last_read_surah", Context.MODE_PRIVATE);
        Bundle args = new Bundle();
        // With nothing saved, the reader opens at surah id 1 and position 0.
        args.putLong("surah_id", prefs.getLong("surah_id", 1L));
        args.putString("whichList", "sura");
        args.putInt("LAST_READ_POSITION", prefs.getInt("LAST_READ_POSITION", 0));
        startActivityForResult(new Intent(getActivity(), AyahActivity.class).putExtras(args), 1);
    }
}
