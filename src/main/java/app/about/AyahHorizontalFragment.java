/*
 * Shows the ayahs of one surah, one juz or one page of a juz as horizontally swiped pages in a
 * ViewPager2, with a seek bar for jumping between pages and an info action for the surah's
 * revelation background. onCreate reads the selection from the arguments, onCreateView picks the
 * query by list type and by the saved text font and builds the AyahAdapter, and onViewCreated
 * binds the pager, registers AyahPageChangeCallback, jumps to the last-read page and sizes the
 * seek bar to match. The fragment stores itself in the App object, and onTimeout fades the seek
 * bar away through SeekBarHideRunnable. onPause writes the reading place into the
 * "last_read_surah" preferences, which AyahVerticalFragment writes too.
 */
package app.about;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import prefs.PreferenceHelper;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.snackbar.Snackbar;
import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.app.App;

import app.ayah.AyahAdapter;
import app.quran.data.AyahDao;
import prefs.SeekBarListener;
import ui.TimeoutListener;

import java.util.ArrayList;
import java.util.List;

public class AyahHorizontalFragment extends Fragment implements TimeoutListener  {

    /**
     * Text that DelayedUiAction in mode 0 puts in the action bar.
     */
    public String title;
    /**
     * Static, so every instance shares it and each onCreate with arguments overwrites it for all
     * of them; itemId below works the same way.
     */
    public static String listType;
    public long surahId;
    public static long itemId;
    public int pageNo;
    public String suraName;
    public String revelationReason;
    /**
     * One element per pager page; its size also fixes the seek bar's maximum in onViewCreated.
     */
    public ArrayList ayahs;
    public AyahAdapter pagerAdapter;
    public int currentPosition;
    /**
     * Saved as "surah_id" in onPause.
     */
    public int savedSurahId;
    public int lastReadPosition;
    public static int lastPageCount;
    public CoordinatorLayout rootLayout;
    public LinearLayout seekbarParent;
    public Transition hintAnimation;
    /**
     * Subtracted from the ayah count to turn a page count into the highest page index.
     */
    public int seekOffset;
    public AppCompatSeekBar seekBar;
    public TextView seekValueText;
    public int seekProgress;
    public ViewPager2 viewPager;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public List pages;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_ayah_horizontal, container, false);


        // ユーザーインタラクションを検出開始
        App appState = (App)this.getActivity().getApplication();
        // The App keeps a single reference here, so the fragment created most recently replaces
        // any earlier one.
        appState.appState = this;
        ((App)this.getActivity().getApplication()).restartTimer();


        viewPager = rootView.findViewById(R.id.viewPager_horizontal);
        seekBar = rootView.findViewById(R.id.recycler_seekbar);
        rootLayout = rootView.findViewById(R.id.rootParent);
        seekbarParent = rootView.findViewById(R.id.seekbar_parent);
        seekValueText = rootView.findViewById(R.id.seekbar_value);
        // the ayah text source depends on the selected font
        if (listType.matches("sura")) {
            long id = surahId;

            AyahDao database = AyahDao.getInstance(getActivity());
            // The font name selects the text source: "Noore_Huda.ttf" uses the Indo queries,
            // "Al_qalam_quran_majeed.ttf" (also the default when nothing is saved) uses the
            // Uthmani queries, and any other name uses the plain ones.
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
            // itemId is narrowed to int as the juz, and pageNo is the page within that juz.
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
        // Only built here; onViewCreated attaches it to the pager once the view exists.
        pagerAdapter = new AyahAdapter(getActivity(),ayahs);


        return rootView;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_info) {

            // A null revelationReason means there is no background text to show, so a short
            // snackbar with a fixed message appears instead of the dialog.
            if(revelationReason != null) {
                Bundle data1 = new Bundle();
                data1.putString("sura_name", suraName);
                data1.putString("shane_nujul", revelationReason);
                // The child fragment manager ties the dialog to this fragment's lifecycle rather
                // than the activity's.
                FragmentManager fm = this.getChildFragmentManager();
                SurahIntroDialog dialog = new SurahIntroDialog();
                dialog.setArguments(data1);
                dialog.show(fm, "dialog");
            } else {
                Snackbar snackbar = Snackbar
                        .make(getView(), "\u09a6\u09c1:\u0996\u09bf\u09a4, \u098f\u0987 \u09b8\u09c2\u09b0\u09be\u09b0 \u0995\u09cb\u09a8 \u09aa\u09b0\u09bf\u099a\u09bf\u09a4\u09bf \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf", Snackbar.LENGTH_SHORT);
                int color = ContextCompat.getColor(getActivity(), R.color.snackbarBackground);
                snackbar.getView().setBackgroundColor(color);
                snackbar.show();
            }
        }
        // Returning false, even after handling the info action, leaves the event unconsumed.
        return false;
    }


    @Override
    public final void onPause() {
        super.onPause();
        // The file name and keys are the same ones AyahVerticalFragment writes, so whichever
        // reader pauses last owns the saved place, and "pageView" records which reader it was.
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences
                ("last_read_surah", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong("surah_id", savedSurahId);
        editor.putString("pageView", "horizontal");
        editor.putString("quranView", "ayah_view");
        // The stored value is one less than the current position; position 5 is saved as 4.
        editor.putInt("LAST_READ_POSITION", currentPosition - 1);
        // apply commits in the background, so pausing does not wait for the disk write.
        editor.apply();
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {

        viewPager.setAdapter(pagerAdapter);
        // The callback is registered before the jump: ViewPager2 reports the page it jumps to
        // during setCurrentItem, and that page sets the title, the preface and the saved place.
        ViewPager2 pager = viewPager;
        AyahPageChangeCallback pageChangeCallback = new AyahPageChangeCallback
                (this);
        pager.registerOnPageChangeCallback( pageChangeCallback);
        viewPager.setCurrentItem(lastReadPosition,false);


        seekOffset=1;
        // Example: 20 ayahs give a maximum of 19, so seek bar progress 0 to 19 maps one-to-one
        // onto page indices 0 to 19.
        final int totalPageCount = ayahs.size()- seekOffset;
        seekProgress = seekBar.getProgress();

        seekBar.setMax(totalPageCount);
        // Starting the bar at lastReadPosition keeps it level with the page that setCurrentItem
        // jumped to above.
        seekBar.setProgress(lastReadPosition);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(1,this));
    }
    /**
     * @see TimeoutListener#onTimeout()
     */
    @Override
    public final void onTimeout() {
        // A new 1.5 second AutoTransition is built on every timeout, and beginDelayedTransition
        // animates the next layout change under rootLayout, which is the hide done by
        // SeekBarHideRunnable.
        this.hintAnimation = new AutoTransition();
        hintAnimation.setDuration(1500L);
        TransitionManager.beginDelayedTransition(rootLayout,hintAnimation);
        // Nothing is hidden when the seek bar row is already off screen or the fragment is
        // detached; runOnUiThread runs the hide immediately on the main thread, or posts it there
        // from any other thread.
        if(seekbarParent.isShown() && getActivity() != null){
            getActivity().runOnUiThread(new SeekBarHideRunnable(this));
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Keys missing from the arguments leave 0, or null for "whichList"; LAST_READ_POSITION
            // defaults to the first page.
            surahId = bundle.getLong("surah_id");
            itemId = bundle.getLong("item_id");
            pageNo = bundle.getInt("page_no");
            listType = bundle.getString("whichList");
            lastReadPosition = bundle.getInt("LAST_READ_POSITION", 0);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // This menu provides the action_info item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.info_menu, menu);
    }

}
