/*
 * Robolectric tests for the search sheet that MainActivity's home FAB opens. The shared helper
 * builds the home screen, clicks the FAB, drains the activities started at launch, and returns the
 * sheet found by its "dialog" tag. One test checks that a trimmed term and the chosen search type
 * go to SearchActivity. The other checks that a blank field starts nothing and shows the error in
 * both the input layout and a toast.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;

import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.MainActivity;
import com.teldetra.taojihulquran.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchDialogFragmentTest {

    /** The home FAB opens the top sheet (ClickHandler 8); returns the sheet's fragment. */
    public static SearchDialogFragment openFromHome() {
        FragmentActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.mainFab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // what the home screen itself starts (the permission request) is not the sheet's doing
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The sheet is looked up by the tag "dialog", so it must be shown under that tag.
        return (SearchDialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void theSearchButtonStartsSearchActivityWithTheTermAndTheChosenType() {
        SearchDialogFragment sheet = openFromHome();
        Dialog dialog = sheet.getDialog();
        // Choosing the translation radio button makes the search type "translate".
        dialog.findViewById(R.id.radioTranslation).performClick();
        // Surrounding spaces are expected to be trimmed before the term is passed on.
        sheet.searchEditText.setText("  তিনি ");
        dialog.findViewById(R.id.searchButton).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("তিনি", started.getStringExtra("search_string"));
        assertEquals("translate", started.getStringExtra("search_type"));
    }

    @Test
    public void anEmptyFieldStartsNoSearchAndShowsTheError() {
        SearchDialogFragment sheet = openFromHome();
        sheet.searchEditText.setText("   ");
        // Uses the keyboard's search action instead of the button, so both paths go through the
        // same empty check.
        sheet.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String error = sheet.getString(R.string.err_msg_search);
        // The same error text must appear on the input layout and in a toast.
        assertEquals(error, sheet.editTextLayout.getError().toString());
        assertEquals(error, ShadowToast.getTextOfLatestToast());
    }
}
