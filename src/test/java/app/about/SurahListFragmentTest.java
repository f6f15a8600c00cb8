/*
 * Robolectric tests for the surah list tab. Before each test, setup hosts the fragment and builds
 * its options menu by hand to get the SearchView. The shared fields hold the activity, the
 * fragment and that SearchView for every test. Tests type into the SearchView, which filters the
 * list, and then read row texts or click rows. They also check the number shown in Bengali digits,
 * number and name matching, the extras passed to the reader, and the FAB's last-read sheet round
 * trip.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.taojihulquran.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SurahListFragmentTest {

    private AppCompatActivity activity;
    private SurahListFragment fragment;
    private SearchView searchView;

    @Before
    public void showSurahTab() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        fragment = new SurahListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling runs the work the fragment posts while it is being created, so the list is filled
        // before any test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // The toolbar's search item, built from the fragment's own menu.
        MenuBuilder menu = new MenuBuilder(activity);
        fragment.onCreateOptionsMenu(menu, new SupportMenuInflater(activity));
        // Setting a query on this SearchView goes through the listener the fragment attached in
        // onCreateOptionsMenu. That is how the search() helper drives the filtering.
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
    }

    /**
     * Reads a row without scrolling, so it only works for rows already on screen. Every test here
     * uses position 0.
     */
    private String rowText(int position, int id) {
        RecyclerView.ViewHolder holder = fragment.recyclerView.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private void search(String text) {
        // submit is false, so only the text-change path runs and the list filters as it would
        // while typing.
        searchView.setQuery(text, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsAll114SurahsWithBengaliNumberAndName() {
        assertEquals(114, fragment.recyclerView.getAdapter().getItemCount());
        // The surah number is shown in Bengali digits, so surah 1 reads as ১.
        assertEquals("১", rowText(0, R.id.suraNo));
        assertEquals("আল-ফাতিহা", rowText(0, R.id.suraName));
        assertEquals("সূচনা", rowText(0, R.id.name_meaning));
        assertEquals("মাক্কী, আয়াত - ৭", rowText(0, R.id.ayah_count));
    }

    @Test
    public void searchByNameNarrowsTheListAndAnEmptyQueryShowsAllAgain() {
        search("বাকারা");
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals("২", rowText(0, R.id.suraNo));
        // An empty query must restore the full list of 114, not leave it filtered.
        search("");
        assertEquals(114, fragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void searchByNumberMatchesTheNumberInAsciiOrBengaliDigits() {
        // "11" is matched inside the number, not as a whole number.
        search("11");
        // 11 and 110..114
        assertEquals(6, fragment.recyclerView.getAdapter().getItemCount());
        // The same matching applies to Bengali digits. With all three digits given, only surah 112
        // is left.
        search("১১২");
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals("১১২", rowText(0, R.id.suraNo));
    }

    @Test
    public void tappingAFilteredRowOpensTheReaderOnThatSurah() {
        search("112");
        // After filtering, adapter position 0 holds surah 112. The click must open 112, not
        // whatever sat at index 0 of the unfiltered list, which is surah 1.
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.teldetra.taojihulquran.ui.activity.AyahActivity", intent.getComponent().getClassName());
        assertEquals(112L, intent.getLongExtra("surah_id", 0));
        assertEquals("sura", intent.getStringExtra("whichList"));
        // A surah opened from the list starts at its first ayah, index 0.
        assertEquals(0, intent.getIntExtra("LAST_READ_POSITION", -1));
        assertNotNull(intent.getStringExtra("name_bengali"));
        assertNotNull(intent.getStringExtra("meaning_bengali"));
    }

    @Test
    public void fabGrowsIntoTheSheetThenOpensTheLastReadPlaceAndComesBack() {
        View sheet = fragment.getView().findViewById(R.id.bottom_sheet);
        // fab is a static field on SurahListFragment. The test clicks it directly.
        SurahListFragment.fab.performClick();
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertTrue(SurahListFragment.fab.getVisibility() != View.VISIBLE);
        // Advancing the clock one second runs the delayed step that starts the reader for a
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // With nothing saved in this test's preferences, the last-read place is expected to be
        // surah 1.
        assertEquals(1L, intent.getLongExtra("surah_id", 0));
        // Calling onActivityResult directly stands for the reader returning, with request code 1
        // and result 0 (RESULT_CANCELED). Afterwards the sheet is expected to be hidden again.
        fragment.onActivityResult(1, 0, null);
        assertEquals(View.GONE, sheet.getVisibility());
    }
}
