/*
 * Robolectric tests of the bookmark tab: listing, removing and re-adding through the icon, undo
 * through the snackbar, delete-all with and without bookmarks, and opening the reader from a row.
 * Every test starts from the two bookmarks 1:2 and 114:6 saved by the @Before method. Results are
 * read back through the test's own BookmarkDb.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.AyahActivity;

import app.ayah.BookmarkViewHolder;
import app.quran.data.BookmarkDb;
import model.AyahItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The bookmark tab, hosted alone in a plain activity, over the real ayahbookmark database.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkFragmentTest {

    private AppCompatActivity activity;
    private BookmarkFragment fragment;
    private BookmarkDb db;

    @Before
    public void saveTwoBookmarksAndShowTheTab() {
        // Clears the singleton, so the tab does not reuse a database object tied to another test's
        // application.
        BookmarkDb.instance = null;
        db = new BookmarkDb(RuntimeEnvironment.getApplication());
        // Saved without a time, yet the first test still expects a non-empty time text on the row.
        db.addBookmark(new AyahItem(1, 2L, null));
        db.addBookmark(new AyahItem(114, 6L, null));
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new BookmarkFragment();
        // commitNow attaches the fragment synchronously; idle() then runs whatever it posted to
        // the main looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BookmarkViewHolder row(int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_bookmark);
        return (BookmarkViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private int rowCount() {
        // Counts attached row views, which equals the bookmark count while every row fits on
        // screen.
        return ((RecyclerView) activity.findViewById(R.id.recycler_view_bookmark)).getChildCount();
    }

    @Test
    public void listsTheSavedBookmarksWithSurahNameAndBengaliReference() {
        assertEquals(2, rowCount());
        // Row 0 holds 1:2 and row 1 holds 114:6; the reference uses Bengali digits.
        assertEquals("আল-ফাতিহা ১:২", row(0).title.getText().toString());
        assertTrue(row(1).title.getText().toString().endsWith(" ১১৪:৬"));
        assertTrue(row(0).time.getText().length() > 0);
    }

    @Test
    public void theIconRemovesTheBookmarkFromTheDatabaseAndTheList() {
        // The first row's icon removes 1:2, leaving only 114:6 in both the database and the list.
        row(0).favouriteButton.performClick();
        idle();
        assertEquals(1, db.getBookmarks().size());
        assertEquals(114, db.getBookmarks().get(0).suraNo);
        assertEquals(1, rowCount());
    }

    @Test
    public void aBookmarkRemovedElsewhereIsSavedAgainByItsIconAndTheSnackbarUndoesThat() {
        // the reader removed 1:2 while the tab was open: the row rebinds as not saved
        db.removeBookmark(new AyahItem(1, 2L, null));
        fragment.bookmarkAdapter.notifyDataSetChanged();
        idle();
        // After the rebind, the tag "empty" marks an ayah that is no longer saved.
        assertEquals("empty", row(0).favouriteButton.getTag());

        // With the tag empty, the same icon saves the ayah again instead of removing it.
        row(0).favouriteButton.performClick();
        idle();
        assertEquals(2, db.getBookmarks().size());
        // the snackbar's "Remove" action takes the bookmark out again
        View bar = findSnackbarAction(activity.getWindow().getDecorView());
        bar.performClick();
        idle();
        assertEquals(1, db.getBookmarks().size());
    }

    private static View findSnackbarAction(View view) {
        // Depth-first search of the view tree for the first TextView whose text is exactly Remove;
        // returns null if there is none.
        if (view instanceof TextView && "Remove".contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findSnackbarAction(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void deleteAllAsksFirstAndThenEmptiesTheTab() {
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete_all));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the menu item alone removes nothing; only the dialog's positive button does.
        assertEquals(2, db.getBookmarks().size());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, db.getBookmarks().size());
        // Both the database and the fragment's own list end up empty.
        assertEquals(0, fragment.bookmarks.size());
    }

    @Test
    public void deleteAllWithNothingSavedOnlySaysSo() {
        // After the first click removes 1:2, 114:6 moves up to row 0, so the second click on row 0
        // removes it too.
        row(0).favouriteButton.performClick();
        idle();
        row(0).favouriteButton.performClick();
        idle();
        assertEquals(0, db.getBookmarks().size());
        // With nothing saved, the item returns false, shows a toast and opens no dialog.
        assertFalse(fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete_all)));
        assertEquals("বুকমার্কে কোন \u0986\u09df\u09be\u09a4 নেই!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tappingABookmarkOpensTheReaderAtThatAyah() {
        row(1).cardView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AyahActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(114L, started.getLongExtra("surah_id", 0));
        assertEquals("sura", started.getStringExtra("whichList"));
        // Ayah 6 becomes LAST_READ_POSITION 5, its 0-based index in surah 114, and whichList is
        // set to sura.
        assertEquals(5, started.getIntExtra("LAST_READ_POSITION", -1));
    }
}
