/*
 * Shows the same ayah selection as the horizontal reader, but as one vertically scrolling
 * FastScrollRecyclerView filled by AyahAdapter2, with a bismillah line above it. onCreate reads
 * the selection, and onCreateView loads surah lookup lists from SurahRepository and the ayahs from
 * AyahDao by list type and font, then sets up the bismillah. onViewCreated binds the list, scrolls
 * to the saved position and attaches a ScrollPositionListener. onPause stores currentSurah and
 * currentPosition under "vertical" in the "last_read_surah" preferences that the horizontal reader
 * also writes.
 */
package app.about;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import prefs.PreferenceHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import com.teldetra.taojihulquran.R;

import app.ayah.AyahAdapter2;
import app.quran.data.AyahDao;
import app.quran.data.SurahRepository;
import recycler.ScrollPositionListener;
import app.util.AppUtils;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

public class AyahVerticalFragment extends Fragment {

    /**
     * pageInfo holds the repository's prefaces, suraInfo its sura numbers and juzInfo its Bengali
     * names, all loaded in onCreateView.
     */
    public List pageInfo;
    public ArrayList suraInfo,juzInfo;
    /**
     * Static and shared by every instance, like itemId below, so the latest onCreate with
     * arguments decides them for all.
     */
    public static String listType;
    public long surahId;
    public int pageNo;
    public static int lastPageCount;
    public String suraName;
    public String revelationReason;
    public TextView suraDetails;
    public int lastReadPosition;
    public static long itemId;
    public ArrayList ayahs;
    public SurahRepository dataHelper;
    public FastScrollRecyclerView recyclerView;
    public AyahAdapter2 ayahAdapter;
    /**
     * This class only reads currentPosition and currentSurah, saving both in onPause.
     */
    public int currentPosition;
    public int currentSurah;


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View rootView = layoutInflater.inflate(R.layout.fragment_ayah_vertical, viewGroup, false);

        recyclerView = rootView.findViewById(R.id.viewerRecyclerview);
        suraDetails = rootView.findViewById(R.id.suraDetails);
        TextView bismillah = rootView.findViewById(R.id.bismillah);

        dataHelper = SurahRepository.getInstance(getActivity());
        suraInfo = dataHelper.getSuraNumbers();
        juzInfo = dataHelper.getBengaliNames();
        pageInfo = dataHelper.getPrefaces();
        dataHelper.getTypes();

        // the ayah text source depends on the selected font
        if (listType.matches("sura")) {
            long id = surahId;
            AyahDao database = AyahDao.getInstance(getActivity());
            // "Noore_Huda.ttf" selects the Indo queries, "Al_qalam_quran_majeed.ttf" (also the
            // default) selects the Uthmani ones, and every other font the plain ones.
            String fontName = PreferenceHelper.getPrefs(getActivity()).getString("TEXT_FONT","Al_qalam_quran_majeed.ttf");


            if(fontName.matches("Noore_Huda.ttf")){
                ayahs = database.getIndoAyahsBySura(id);
            }
            else if(fontName.matches("Al_qalam_quran_majeed.ttf")){
                ayahs = database.getUthmaniAyahsBySura(id);
            }else{
                ayahs = database.getAyahsBySura(id);
            }


        } else if (listType.matches("juz")) {
            long id = itemId;
            AyahDao database = AyahDao.getInstance(getActivity());

            String fontName = PreferenceHelper.getPrefs(getActivity()).getString("TEXT_FONT","Al_qalam_quran_majeed.ttf");

            if(fontName.matches("Noore_Huda.ttf")){
                ayahs = database.getIndoAyahsByJuz(id);
            }
            else if(fontName.matches("Al_qalam_quran_majeed.ttf")){
                ayahs = database.getUthmaniAyahsByJuz(id);
            }
            else{
                ayahs = database.getAyahsByJuz(id);
            }

        } else {
            // itemId is narrowed to int as the juz, and pageNo is the page within it.
            int juzId = (int) itemId;
            int id = pageNo;
            AyahDao database = AyahDao.getInstance(getActivity());

            String fontName = PreferenceHelper.getPrefs(getActivity()).getString("TEXT_FONT","Al_qalam_quran_majeed.ttf");

            if(fontName.matches("Noore_Huda.ttf")){
                ayahs = database.getIndoAyahsByJuzAndPage(juzId,id);
            }
            else if(fontName.matches("Al_qalam_quran_majeed.ttf")){
                ayahs = database.getUthmaniAyahsByJuzAndPage(juzId,id);
            }
            else{
                ayahs = database.getAyahsByJuzAndPage(juzId,id);
            }

        }
        // Created here but attached to the list only in onViewCreated.
        ayahAdapter = new AyahAdapter2(getActivity(),ayahs);


        bismillah.setText("\uFDFD");
        // Surahs 1 and 9 hide the line and every other id shows it; a juz or page list whose
        // arguments carry no "surah_id" leaves surahId at 0, so the line is shown.
        if (surahId != 1 && surahId != 9) {
            bismillah.setVisibility(View.VISIBLE);

        } else {
            // no bismillah line for these surahs
            bismillah.setVisibility(View.GONE);
            // With the bismillah gone, the surah details get a margin of 10 dp converted to pixels
            // to keep them apart from what sits above.
            AppUtils.setMargins(suraDetails,0,AppUtils.dpToPx(10));
        }

        PreferenceHelper.getPrefs(getActivity());
        // The line uses its own font from the app assets at a fixed 40 sp, independent of the
        // chosen ayah font.
        bismillah.setTypeface(TypefaceUtils.load(getActivity().getAssets(), "fonts/arabtype.ttf"));
        bismillah.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

        return rootView;
    }


    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_info) {

            if(revelationReason != null) {
                Bundle data = new Bundle();
                data.putString("sura_name", suraName);
                data.putString("shane_nujul", revelationReason);
                FragmentManager fm = this.getChildFragmentManager();
                SurahIntroDialog dialog = new SurahIntroDialog();
                dialog.setArguments(data);
                dialog.show(fm, "dialog");
            } else {
                Snackbar snackbar = Snackbar
                        .make(getView(), "\u09a6\u09c1:\u0996\u09bf\u09a4, \u098f\u0987 \u09b8\u09c2\u09b0\u09be\u09b0 \u0995\u09cb\u09a8 \u09aa\u09b0\u09bf\u099a\u09bf\u09a4\u09bf \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf", Snackbar.LENGTH_SHORT);
                int color = ContextCompat.getColor(getActivity(), R.color.snackbarBackground);
                snackbar.getView().setBackgroundColor(color);
                snackbar.show();
            }
        }
        return false;
    }


    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences
                ("last_read_surah", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong("surah_id", currentSurah);
        editor.putString("pageView", "vertical");
        editor.putString("quranView", "ayah_view");
        // Unlike the horizontal reader, the position is saved unchanged; position 5 is stored as
        // 5.
        editor.putInt("LAST_READ_POSITION", currentPosition);
        editor.apply();
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        recyclerView.setAdapter(ayahAdapter);
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions,
        // which saves a relayout of the parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This comes after the layout manager is set, because RecyclerView ignores
        // scrollToPosition when it has none.
        recyclerView.scrollToPosition(lastReadPosition);
        recyclerView.addOnScrollListener(new ScrollPositionListener(3,this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            surahId = bundle.getLong("surah_id");
            itemId = bundle.getLong("item_id");
            pageNo = bundle.getInt("page_no");
            listType = bundle.getString("whichList");
            // A missing LAST_READ_POSITION key starts the list at the top.
            lastReadPosition = bundle.getInt("LAST_READ_POSITION", 0);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.info_menu, menu);
    }

}
