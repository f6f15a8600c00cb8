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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.l4digital.fastscroll.FastScrollRecyclerView;
import com.teldetra.taojihulquran.R;

import app.ayah.AyahAdapter2;
import app.quran.data.AyahDao;
import app.quran.data.SurahRepository;
import prefs.PreferenceHelper;
import recycler.ScrollPositionListener;
import resources.ResourceHelper;
import snackbar.SnackbarHelper;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows ayahs in a fast-scroll RecyclerView, using the same list-type and font selection as the
 * horizontal view.
 */
public class AyahVerticalFragment extends Fragment {

    public List pageInfo;
    public ArrayList suraInfo,juzInfo;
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
    public int currentPosition;
    public int currentSurah;


    @Override
    public final View A(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        View rootView = layoutInflater.inflate(R.layout.fragment_ayah_vertical, viewGroup, false);

        recyclerView = rootView.findViewById(R.id.viewerRecyclerview);
        suraDetails = rootView.findViewById(R.id.suraDetails);
        TextView bismillah = rootView.findViewById(R.id.bismillah);

        dataHelper = SurahRepository.getInstance(i());
        suraInfo = dataHelper.getSuraNumbers();
        juzInfo = dataHelper.getBengaliNames();
        pageInfo = dataHelper.getPrefaces();
        // The result of getTypes() is discarded.
        dataHelper.getTypes();

        // the ayah text source depends on the selected font
        if (listType.matches("sura")) {
            long id = surahId;
            AyahDao database = AyahDao.getInstance(i());
            String fontName = PreferenceHelper.getDefaultPreferences(i()).getString("TEXT_FONT","Al_qalam_quran_majeed.ttf");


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
            AyahDao database = AyahDao.getInstance(i());

            String fontName = PreferenceHelper.getDefaultPreferences(i()).getString("TEXT_FONT","Al_qalam_quran_majeed.ttf");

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
            int juzId = (int) itemId;
            int id = pageNo;
            AyahDao database = AyahDao.getInstance(i());

            String fontName = PreferenceHelper.getDefaultPreferences(i()).getString("TEXT_FONT","Al_qalam_quran_majeed.ttf");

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
        ayahAdapter = new AyahAdapter2(i(),ayahs);


        bismillah.setText("\uFDFD");
        // The bismillah line is hidden only for surahs 1 and 9, and suraDetails then gets a 10 dp
        // margin. For juz or page lists, surahId is 0 if the argument was absent, so the line
        // shows.
        if (surahId != 1 && surahId != 9) {
            bismillah.setVisibility(View.VISIBLE);

        } else {
            // no bismillah line for these surahs
            bismillah.setVisibility(View.GONE);
            AppUtils.setMargins(suraDetails,0,AppUtils.dpToPx(10));
        }

        PreferenceHelper.getDefaultPreferences(i());
        bismillah.setTypeface(com.google.android.material.datepicker.i_2.a().c(i(), "fonts/arabtype.ttf"));
        // The text size is 40 sp, so it scales with the user's font setting.
        bismillah.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

        return rootView;
    }


    @Override
    public final boolean E(final MenuItem item) {
        if (item.getItemId() == R.id.action_info) {

            if(revelationReason != null) {
                Bundle data = new Bundle();
                data.putString("sura_name", suraName);
                data.putString("shane_nujul", revelationReason);
                FragmentManager fm = this.j();
                SurahIntroDialog dialog = new SurahIntroDialog();
                dialog.U(data);
                dialog.b0(fm, "dialog");
            } else {
                SnackbarHelper snackbar = SnackbarHelper
                        .make(F, "\u09a6\u09c1:\u0996\u09bf\u09a4, \u098f\u0987 \u09b8\u09c2\u09b0\u09be\u09b0 \u0995\u09cb\u09a8 \u09aa\u09b0\u09bf\u099a\u09bf\u09a4\u09bf \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf", -1);
                int color = ResourceHelper.getColor(i(), R.color.snackbarBackground);
                snackbar.view.setBackgroundColor(color);
                snackbar.show();
            }
        }
        return false;
    }


    @Override
    public final void F() {
        super.F();
        SharedPreferences sharedpreferences = i().getSharedPreferences
                ("last_read_surah", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Saves currentSurah and currentPosition unchanged. The horizontal view stores
        // currentPosition minus one under the same key.
        editor.putLong("surah_id", currentSurah);
        editor.putString("pageView", "vertical");
        editor.putString("quranView", "ayah_view");
        editor.putInt("LAST_READ_POSITION", currentPosition);
        editor.apply();
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        recyclerView.setAdapter(ayahAdapter);
        // This declares that item changes do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        i();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.a0(lastReadPosition);
        recyclerView.h(new ScrollPositionListener(3,this));
    }

    @Override
    public final void y(Bundle savedInstanceState) {
        super.y(savedInstanceState);
        V(true);
        // Missing keys read as 0. itemId and listType are static and shared by every instance.
        Bundle bundle = f;
        if (bundle != null) {
            surahId = bundle.getLong("surah_id");
            itemId = f.getLong("item_id");
            pageNo = f.getInt("page_no");
            listType = f.getString("whichList");
            lastReadPosition = f.getInt("LAST_READ_POSITION", 0);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.info_menu, menu);
    }

}
