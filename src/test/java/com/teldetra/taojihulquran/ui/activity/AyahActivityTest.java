/*
 * Drives AyahActivity through the intents other screens send: a surah ("sura") or a juz ("juz") id
 * plus a zero-based LAST_READ_POSITION. It checks which viewer fragment appears under the tag
 * VIEWER_FRAGMENT. The default "pageView" preference decides between the vertical RecyclerView and
 * the horizontal ViewPager2. The tests cover tajweed colouring, hiding the translation, tafseer
 * cross-links, the info dialog, and the seek bar and FAB in the pager. They also check that
 * pausing stores the reading place in the "last_read_surah" preferences. The expected counts and
 * texts come from the bundled data, which holds surahs 1, 112, 113 and 114.
 */
package com.teldetra.taojihulquran.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.teldetra.taojihulquran.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.about.AyahHorizontalFragment;
import app.about.AyahVerticalFragment;
import app.about.SurahIntroDialog;
import ui.AyahLinkSpan;

@RunWith(RobolectricTestRunner.class)
public class AyahActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The intent the surah list sends. */
    private ActivityController<AyahActivity> open(long surah, int position) {
        Intent intent = new Intent(app, AyahActivity.class)
                .putExtra("surah_id", surah)
                .putExtra("whichList", "sura")
                .putExtra("LAST_READ_POSITION", position);
        // setup() runs create, start and resume. The idle that follows lets work the fragments
        // posted during creation finish before any assertion.
        ActivityController<AyahActivity> controller = Robolectric.buildActivity(AyahActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private Fragment viewer(AyahActivity activity) {
        // Both viewer fragments are added under this one tag, so the instanceof checks tell which
        // layout the activity chose.
        return activity.getSupportFragmentManager().findFragmentByTag("VIEWER_FRAGMENT");
    }

    /** The bound row of the vertical list at position. */
    private View row(AyahActivity activity, int position) {
        // RecyclerView only creates holders for laid-out positions. So the list is scrolled to the
        // position and measured and laid out by hand, 1080 pixels wide and 20000 high. That makes
        // the row exist before findViewHolderForAdapterPosition is called. Without this step it
        // returns null, and reading itemView throws.
        RecyclerView list = activity.findViewById(R.id.viewerRecyclerview);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void surahListIntent_showsTheSurahsAyahsVertically() {
        AyahActivity activity = open(112, 0).get();
        assertTrue(viewer(activity) instanceof AyahVerticalFragment);
        RecyclerView list = activity.findViewById(R.id.viewerRecyclerview);
        // Surah 112 has four ayahs, so the adapter holds one row per ayah.
        assertEquals(4, list.getAdapter().getItemCount());
        View first = row(activity, 0);
        // The header shows the ayah number in Bengali digits: row 0 is ayah 1 and row 3 is ayah 4.
        assertEquals("১", text(first, R.id.header_title));
        assertTrue(text(first, R.id.arabic).startsWith("\u0642\u064f\u0644"));
        assertEquals("বলুন, তিনি আল্লাহ, এক।", text(first, R.id.translate));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tafseer).getVisibility());
        assertEquals("৪", text(row(activity, 3), R.id.header_title));
        // surah 112 has the bismillah line
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bismillah).getVisibility());
    }

    @Test
    public void pageViewHorizontal_opensThePagerAtTheReadPosition() {
        // commit() writes synchronously, so the activity built next already reads "horizontal".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pageView", "horizontal").commit();
        AyahActivity activity = open(112, 2).get();
        assertTrue(viewer(activity) instanceof AyahHorizontalFragment);
        ViewPager2 pager = activity.findViewById(R.id.viewPager_horizontal);
        assertEquals(4, pager.getAdapter().getItemCount());
        // Position 2 is the third ayah; the pager opens on it directly.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void surahOne_hasNoBismillahLine() {
        AyahActivity activity = open(1, 0).get();
        assertEquals(View.GONE, activity.findViewById(R.id.bismillah).getVisibility());
    }

    @Test
    public void tajweedOn_colorsTheArabicAndTranslationOff_hidesIt() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("see_tajweed", true).putBoolean("see_translation", false).commit();
        AyahActivity activity = open(112, 0).get();
        // "لَمۡ يَلِدۡ": qalqalah on the dal with sukun
        View third = row(activity, 2);
        Spanned arabic = (Spanned) ((TextView) third.findViewById(R.id.arabic)).getText();
        // Only the presence of colour spans is checked, not their colours or ranges.
        assertTrue(arabic.getSpans(0, arabic.length(), ForegroundColorSpan.class).length > 0);
        assertEquals(View.GONE, third.findViewById(R.id.translate).getVisibility());
    }

    @Test
    public void tafseerCrossReference_opensTheReaderAtThatAyah() {
        AyahActivity activity = open(112, 3).get();
        TextView tafseer = row(activity, 3).findViewById(R.id.tafseer);
        Spanned text = (Spanned) tafseer.getText();
        AyahLinkSpan[] links = text.getSpans(0, text.length(), AyahLinkSpan.class);
        // The first link span covers the text for surah 1, ayah 5.
        assertEquals("১ : ৫", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(tafseer);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AyahActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1L, started.getLongExtra("surah_id", 0));
        assertEquals("sura", started.getStringExtra("whichList"));
        // Ayah 5 becomes the zero-based position 4, the same indexing the incoming intents use.
        assertEquals(4, started.getIntExtra("LAST_READ_POSITION", 0));
    }

    @Test
    public void leaving_savesTheLastReadPosition() {
        // the list opens at ayah 4 of al-Fatiha; its first visible row is the reading position
        ActivityController<AyahActivity> controller = open(1, 3);
        // Pausing is the step that stores the place. The stored position 3 equals the first
        // visible row of the list opened at position 3.
        controller.pause();
        SharedPreferences last = app.getSharedPreferences("last_read_surah", 0);
        assertEquals(1L, last.getLong("surah_id", 0));
        assertEquals(3, last.getInt("LAST_READ_POSITION", -1));
        // A pageView value is stored with the place, so that key must be non-empty afterwards.
        assertFalse(last.getString("pageView", "").isEmpty());
    }

    @Test
    public void fab_switchesToThePagerAtTheSameAyahAndBack() {
        AyahActivity activity = open(1, 3).get();
        // Each FAB click swaps the viewer fragment. The idle lets the fragment transaction and the
        // pager's positioning run.
        activity.findViewById(R.id.fabIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer(activity) instanceof AyahHorizontalFragment);
        // The pager opens at the same zero-based position the list was showing.
        assertEquals(3, ((ViewPager2) activity.findViewById(R.id.viewPager_horizontal)).getCurrentItem());
        activity.findViewById(R.id.fabIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer(activity) instanceof AyahVerticalFragment);
        // Switching back stores "vertical" in the default preferences, so the next open also uses
        // the list.
        assertEquals("vertical", PreferenceManager.getDefaultSharedPreferences(app).getString("pageView", ""));
    }

    @Test
    public void juzIntent_listsTheJuzsAyahs() {
        Intent intent = new Intent(app, AyahActivity.class)
                .putExtra("item_id", 30L).putExtra("whichList", "juz").putExtra("LAST_READ_POSITION", 0);
        AyahActivity activity = Robolectric.buildActivity(AyahActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.viewerRecyclerview);
        // the bundled data holds surahs 112, 113 and 114 of juz 30: 4 + 5 + 6 ayahs
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void infoMenu_showsTheSurahsPreface() {
        AyahActivity activity = open(112, 0).get();
        // clickMenuItem sends the item to the activity's options-menu handling. The dialog then
        // appears under the tag "dialog" in the viewer fragment's child manager, not in the
        // activity's manager.
        shadowOf(activity).clickMenuItem(R.id.action_info);
        shadowOf(Looper.getMainLooper()).idle();
        SurahIntroDialog dialog = (SurahIntroDialog) viewer(activity).getChildFragmentManager().findFragmentByTag("dialog");
        assertEquals("সূরা আল-ইখলাস পরিচিতি", dialog.toolbar.getTitle().toString());
        assertTrue(((TextView) dialog.getView().findViewById(R.id.sura_introTV)).getText().toString().startsWith("আল্লাহর একত্ব"));
        // the toolbar's close button closes it
        ArrayList<View> close = new ArrayList<>();
        // The match is made on content description, so the close control is found by its
        // accessibility label, not by visible text.
        dialog.toolbar.findViewsWithText(close, "বন্ধ", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertNotNull(dialog.toolbar.getNavigationIcon());
        // get(0) throws if no view carries that description.
        close.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the close click and an idle, the dialog is no longer in the child manager.
        assertNull(viewer(activity).getChildFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void continueReadingIntoThePagerPastTheFirstCard_keepsTheSurahItsPrefaceAndThePlace() {
        SharedPreferences last = app.getSharedPreferences("last_read_surah", 0);
        // The stored place is al-Fatiha at zero-based position 3, which "continue reading" should
        // reopen.
        last.edit().putLong("surah_id", 1L).putInt("LAST_READ_POSITION", 3).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // after the home screen's first-run clearing of the settings
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pageView", "horizontal").commit();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_last_read));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The home screen may start other activities first. Intents are popped until the one for
        // AyahActivity comes up.
        while (!AyahActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        // The captured intent is built into a real activity, so it is tested exactly as sent.
        ActivityController<AyahActivity> controller = Robolectric.buildActivity(AyahActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AyahActivity activity = controller.get();
        assertEquals(3, ((ViewPager2) activity.findViewById(R.id.viewPager_horizontal)).getCurrentItem());
        // The title comes from the surah of the current page, not from the position.
        assertEquals("আল-ফাতিহা", activity.getSupportActionBar().getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.action_info);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(viewer(activity).getChildFragmentManager().findFragmentByTag("dialog"));
        // leaving without a swipe keeps the place for the next "continue reading"
        controller.pause();
        assertEquals(1L, last.getLong("surah_id", 0));
        assertEquals(3, last.getInt("LAST_READ_POSITION", -1));
    }

    @Test
    public void pager_seekBarMovesThePagesAndTheTimeoutHidesIt() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pageView", "horizontal").commit();
        AyahActivity activity = open(112, 0).get();
        SeekBar seekBar = activity.findViewById(R.id.recycler_seekbar);
        // The listener is called directly with fromUser set to true, as a drag on the bar would
        // report it. Progress 3 maps to page 3.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 3, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager2) activity.findViewById(R.id.viewPager_horizontal)).getCurrentItem());
        ((AyahHorizontalFragment) viewer(activity)).onTimeout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.seekbar_parent).getVisibility());
    }
    @Test
    public void pager_pageChangeRetitlesToItsSurahAndBringsBackTheFab() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pageView", "horizontal").commit();
        Intent intent = new Intent(app, AyahActivity.class)
                .putExtra("item_id", 30L).putExtra("whichList", "juz").putExtra("LAST_READ_POSITION", 0);
        AyahActivity activity = Robolectric.buildActivity(AyahActivity.class, intent).setup().get();
        ((AyahHorizontalFragment) viewer(activity)).onTimeout();
        shadowOf(Looper.getMainLooper()).idle();
        // floatingButton is a static field of AyahActivity. It reflects the last created activity,
        // and after the timeout it is hidden.
        assertFalse(AyahActivity.floatingButton.isOrWillBeShown());
        // juz 30 holds 112 (4 ayahs), then 113: page 4 is 113:1
        ((ViewPager2) activity.findViewById(R.id.viewPager_horizontal)).setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("আল-ফালাক", activity.getSupportActionBar().getTitle().toString());
        assertTrue(AyahActivity.floatingButton.isOrWillBeShown());
        // The page change also brings back the seek bar that the timeout had hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seekbar_parent).getVisibility());
    }
}
