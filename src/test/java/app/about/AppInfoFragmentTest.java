/*
 * Robolectric tests of the book-info screen opened from MainActivity's drawer: the eight-row intro
 * list, the section list a row opens, the intro pager a section opens, and back navigation. Each
 * test starts from the list the @Before method shows.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.IntroActivity;
import com.teldetra.taojihulquran.ui.activity.MainActivity;

import app.quran.data.AyahRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInfoFragmentTest {

    private MainActivity activity;

    @Before
    public void openBookInfoFromTheDrawer() {
        // the repository singleton would keep another test's application
        AyahRepository.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_book_info, 0);
        // Lets the posted navigation run, so shown() returns the book-info fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // what the home screen started on its own (the notification permission request)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void tapRow(RecyclerView list, int position) {
        // Measuring and laying out the list in a 10000-pixel-tall box creates every row, so
        // findViewHolderForAdapterPosition finds the tapped one.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idles after the tap, so the screen it opens is shown before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.intro_titleTV)).getText().toString();
    }

    @Test
    public void listsTheEightIntrosAndATapShowsThatIntrosSections() {
        AppInfoFragment appInfo = (AppInfoFragment) shown();
        // The list starts with eight intros, and the action bar shows the book-info title.
        assertEquals(8, appInfo.recyclerView.getAdapter().getItemCount());
        assertEquals("বই পরিচিতি", activity.getSupportActionBar().getTitle().toString());

        tapRow(appInfo.recyclerView, 0);

        IntroListFragment sections = (IntroListFragment) shown();
        // Row 0 opens intro id 1 and, in the next test, row 3 opens 4: one more than the row
        // position in both.
        assertEquals(1L, sections.introId);
        assertEquals("অনুরোধ", activity.getSupportActionBar().getSubtitle().toString());
        assertEquals(2, sections.recyclerView.getAdapter().getItemCount());
        assertEquals("পাঠকের প্রতি অনুরোধ", title(sections.recyclerView, 0));
        assertEquals("ভুল সংশোধনে সহযোগিতা", title(sections.recyclerView, 1));
    }

    @Test
    public void aSectionTapOpensTheIntroPagerAtThatSection() {
        tapRow(((AppInfoFragment) shown()).recyclerView, 3);
        tapRow(((IntroListFragment) shown()).recyclerView, 1);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        // The pager receives the intro's id and the tapped section's position, 1 for the second
        // row.
        assertEquals(4L, next.getLongExtra("intro_id", 0));
        assertEquals(1, next.getIntExtra("position", -1));
    }

    @Test
    public void backFromTheSectionsReturnsToTheBookInfoList() {
        tapRow(((AppInfoFragment) shown()).recyclerView, 0);
        // Pops synchronously, then idles for any work the return posts.
        activity.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof AppInfoFragment);
    }
}
