/*
 * A Robolectric test for the go-to-page dialog shown over a plain AppCompatActivity. It picks a
 * juz and a page from the two dropdowns and confirms. It then checks that the reader is started in
 * page mode with the page number, surah and juz, and that the dialog closes.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.teldetra.taojihulquran.ui.activity.AyahActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GoToPageDialogTest {

    /** What tapping a dropdown entry does: its text goes into the field, then the item click runs. */
    static void pick(AutoCompleteTextView field, int position) {
        field.setText((CharSequence) field.getAdapter().getItem(position), false);
        field.getOnItemClickListener().onItemClick(null, field, position, position);
    }

    @Test
    public void lastPageOfJuz30OpensTheReaderOnPage604() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GoToPageDialog goToPage = new GoToPageDialog(activity);
        goToPage.showDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // Index 29 in the first dropdown is juz 30.
        pick(goToPage.pageEditText, 29);    // পারা ৩০
        // The second dropdown counts pages within the chosen juz, so index 22 is its 23rd page.
        pick(goToPage.ayahEditText, 22);    // পৃষ্ঠা ২৩, the juz's last page
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AyahActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("page", intent.getStringExtra("whichList"));
        // The juz-relative choice must become the absolute page number 604.
        assertEquals(604, intent.getIntExtra("page_no", 0));
        // The surah expected on that page is 112.
        assertEquals(112L, intent.getLongExtra("surah_id", 0));
        assertEquals(30L, intent.getLongExtra("item_id", 0));
        assertFalse(dialog.isShowing());
    }
}
