/*
 * Robolectric tests for the actions behind MainActivity's drawer items. A drawer selection posts a
 * runnable, so each test calls onNavigationItemSelected and then idles the main looper. Intents
 * the activity starts on its own at launch are drained first, so the next started intent belongs
 * to the action under test. The tests cover reopening the saved last-read place and the
 * jump-to-ayah dialog.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.AyahActivity;
import com.teldetra.taojihulquran.ui.activity.MainActivity;

import android.widget.AutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActionRunnableTest {

    private static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the startup work MainActivity posts, so anything it starts has already been
        // queued before a test drains it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A tap on a drawer item: MainActivity posts the item's MenuActionRunnable. */
    private static void choose(MainActivity activity, int itemId) {
        // Calls the listener directly with the real menu item. The idle that follows runs the
        // runnable it posts.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next intent started through the application, or null when none is left.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void continueReadingReopensTheSavedSurahAtTheSavedAyah() {
        MainActivity activity = main();
        // what the reader's onPause leaves behind after surah 112 was read down to its fourth ayah
        activity.getSharedPreferences("last_read_surah", 0).edit()
                .putLong("surah_id", 112L).putInt("LAST_READ_POSITION", 3).commit();
        // Drains intents queued during startup, so started() afterwards returns only the menu
        // action's intent.
        while (started() != null) { }

        choose(activity, R.id.nav_last_read);

        Intent intent = started();
        assertEquals(AyahActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(112L, intent.getLongExtra("surah_id", 0));
        // The saved zero-based position goes through unchanged, so 3 is the fourth ayah.
        assertEquals(3, intent.getIntExtra("LAST_READ_POSITION", -1));
        assertEquals("sura", intent.getStringExtra("whichList"));
    }

    @Test
    public void jumpToAyahOpensTheReaderAtTheChosenSurahAndAyah() {
        MainActivity activity = main();
        while (started() != null) { }

        choose(activity, R.id.nav_jump_ayah);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        pick(dialog.findViewById(R.id.autoCompleteTextView), 0);        // ১. the first surah
        pick(dialog.findViewById(R.id.autoCompleteTextViewAyah), 4);    // ayah ৫
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent intent = started();
        assertEquals(AyahActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1L, intent.getLongExtra("surah_id", 0));
        // The ayah dropdown entry at index 4 becomes reader position 4.
        assertEquals(4, intent.getIntExtra("LAST_READ_POSITION", -1));
        assertFalse(dialog.isShowing());
    }

    /** What tapping a dropdown entry does: its text goes into the field, then the item click runs. */
    private static void pick(AutoCompleteTextView field, int position) {
        // setText with filtering turned off puts the entry's text in without reopening the
        // dropdown. The listener is then called with the position as both position and id, and a
        // null parent, so the code under test must not rely on the parent.
        field.setText((CharSequence) field.getAdapter().getItem(position), false);
        field.getOnItemClickListener().onItemClick(null, field, position, position);
    }
}
