/*
 * Robolectric tests for two click cases on the reader screen, AyahActivity, started with a surah
 * in list mode. The star on the first ayah row is clicked twice, and a separate BookmarkDb on the
 * same context checks that a bookmark row is added and then removed. The star's tag is expected to
 * switch between "filled" and "empty". The static reader FAB is expected to replace the list with
 * AyahHorizontalFragment and save "horizontal" as the pageView preference.
 */
package app.ui.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.AyahActivity;

import app.about.AyahHorizontalFragment;
import app.ayah.AyahViewHolder2;
import app.quran.data.BookmarkDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {

    /** The star on a reader row (case 4) saves the ayah, and a second click removes it again. */
    @Test
    public void theStarOnAReaderRowAddsThenRemovesTheBookmarkRow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AyahActivity.class);
        intent.putExtra("surah_id", 112L);
        intent.putExtra("whichList", "sura");
        AyahActivity activity = Robolectric.buildActivity(AyahActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.viewerRecyclerview);
        // Position 0 is the first ayah of surah 112.
        AyahViewHolder2 row = (AyahViewHolder2) list.findViewHolderForAdapterPosition(0);
        // A separate BookmarkDb on the same context reads the store the click writes to.
        BookmarkDb db = new BookmarkDb(activity);

        row.favourite.performClick();
        assertEquals(1, db.getBookmarks().size());
        assertEquals(112, db.getBookmarks().get(0).suraNo);
        // ayahNo is compared as a Long, so the first ayah is Long.valueOf(1).
        assertEquals(Long.valueOf(1), db.getBookmarks().get(0).ayahNo);
        // The tag records the star's state. It must toggle in step with the bookmark row.
        assertEquals("filled", row.favourite.getTag());

        row.favourite.performClick();
        // A second click on the same row must delete the bookmark, not add a duplicate.
        assertEquals(0, db.getBookmarks().size());
        assertEquals("empty", row.favourite.getTag());
    }
    /** The reader's fab (case 7) swaps the list for the pager and remembers the choice. */
    @Test
    public void theReadersFabSwitchesToTheHorizontalPager() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AyahActivity.class);
        intent.putExtra("surah_id", 1L);
        intent.putExtra("whichList", "sura");
        AyahActivity activity = Robolectric.buildActivity(AyahActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // floatingButton is a static field on AyahActivity. Idling afterwards completes the
        // fragment swap.
        AyahActivity.floatingButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.viewer_container)
                instanceof AyahHorizontalFragment);
        // The choice is saved in the default preferences under pageView, so the reader can reopen
        // in this mode.
        assertEquals("horizontal", PreferenceManager.getDefaultSharedPreferences(activity).getString("pageView", null));
    }
}
