/*
 * Seeds the rating prompt's preferences so that starting MainActivity shows the rating dialog. It
 * then taps the dialog's neutral ("later") button and checks that the choice stores a postponement
 * of ten launches and three days, held in milliseconds.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.teldetra.taojihulquran.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogClickListenerTest {

    @Test
    public void ratingDialogLater_postponesByTenLaunchesAndThreeDays() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("apprater", 0);
        // The 10th launch, more than five days after the first: MainActivity shows the rating dialog.
        prefs.edit().putLong("launch_count", 9).putLong("date_firstlaunch", 1L).commit();
        // The date_firstlaunch of 1 ms after the epoch makes the current time well past any day
        // threshold.
        Robolectric.buildActivity(MainActivity.class).setup();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The click's work is drained from the main looper before the preferences are read, so any
        // posted write has already happened.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(10L, prefs.getLong("extra_launches", 0));
        // 3 days × 24 h × 60 min × 60 s × 1000 ms = 259,200,000 ms.
        assertEquals(3L * 24 * 60 * 60 * 1000, prefs.getLong("extra_days", 0));
    }
}
