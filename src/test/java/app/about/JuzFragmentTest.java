/*
 * Robolectric tests for the juz tab, each hosting the fragment in a plain AppCompatActivity. Every
 * test starts by waiting for the list's adapter to appear, because the list is filled after a
 * background load. Rows are reached by scrolling to them, clicking them and idling the main
 * looper. The started intent is then read from the application shadow. The tests cover expanding a
 * juz into quarter rows, the extras handed to the reader, ignoring a quarter clicked after its juz
 * collapses, and the go-to-page menu item.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.taojihulquran.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class JuzFragmentTest {

    /** Shows the juz tab and waits for SurahOpener's background load to reach the list. */
    private JuzFragment showJuzTab() throws InterruptedException {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is applied before setup() so the activity's views are inflated with the app's
        // styles.
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        JuzFragment fragment = new JuzFragment();
        // commitNow() adds the fragment synchronously, so its view and recyclerView already exist
        // when the polling loop first reads them.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A ten-second deadline bounds the wait. If the load never arrives, the loop ends and the
        // caller fails on a null adapter instead of hanging.
        long end = SystemClock.uptimeMillis() + 10000;
        while (fragment.recyclerView.getAdapter() == null && SystemClock.uptimeMillis() < end) {
            // The sleep gives the background load real time to run. idle() then runs whatever it
            // posted back to the main looper, which is where the adapter gets set.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle after the adapter appears lets the list finish laying out its first rows.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Scrolls to the position and idles before the lookup. findViewHolderForAdapterPosition
     * returns null for a row that has not been laid out, so without this scroll the deep rows used
     * here, such as 29 and 31, would not be reachable.
     */
    private RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void juzListShowsThirtyGroups() throws Exception {
        RecyclerView list = showJuzTab().recyclerView;
        assertEquals(30, list.getAdapter().getItemCount());
        // Position 29 is the last of the 30 groups. Its label is expected in Bengali digits.
        assertEquals("পারা ৩০", ((TextView) row(list, 29).itemView.findViewById(R.id.para_text)).getText().toString());
    }

    @Test
    public void expandingJuz30AndTappingAQuarterOpensTheReaderOnThatJuz() throws Exception {
        RecyclerView list = showJuzTab().recyclerView;
        row(list, 29).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // juz 30's three quarter rows follow its group row
        assertEquals(33, list.getAdapter().getItemCount());
        // After the expansion, position 29 is juz 30's group row, 30 is its first quarter and 31
        // its second.
        row(list, 31).itemView.performClick();
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.teldetra.taojihulquran.ui.activity.AyahActivity", intent.getComponent().getClassName());
        assertEquals("juz", intent.getStringExtra("whichList"));
        assertEquals(30L, intent.getLongExtra("item_id", 0));
        // the second quarter starts at surah 113, the fifth ayah of the juz
        assertEquals(113L, intent.getLongExtra("surah_id", 0));
        // The reader position is zero-based, so the fifth ayah is index 4.
        assertEquals(4, intent.getIntExtra("LAST_READ_POSITION", -1));
    }

    @Test
    public void aQuarterTappedWhileItsJuzFoldsUpOpensNothing() throws Exception {
        RecyclerView list = showJuzTab().recyclerView;
        row(list, 29).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This quarter view is captured while the juz is expanded. The click at the end of the
        // test then reaches a row that is already being removed.
        View quarter = row(list, 31).itemView;
        // folded again; the list has not laid the change out yet
        list.findViewHolderForAdapterPosition(29).itemView.performClick();
        quarter.performClick();
        // Nothing may be started: a click from a row that no longer belongs to the list must be
        // dropped.
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void goToPageMenuOpensTheDialog() throws Exception {
        JuzFragment fragment = showJuzTab();
        // The menu is built by hand from the fragment's own onCreateOptionsMenu, so the test does
        // not depend on how the host activity shows menus.
        androidx.appcompat.view.menu.MenuBuilder menu = new androidx.appcompat.view.menu.MenuBuilder(fragment.getActivity());
        fragment.onCreateOptionsMenu(menu, new androidx.appcompat.view.SupportMenuInflater(fragment.getActivity()));
        // A true result means the fragment handled the item itself.
        assertTrue(fragment.onOptionsItemSelected(menu.findItem(R.id.menu_go_to_page)));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
