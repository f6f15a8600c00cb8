/*
 * Robolectric tests for the settings screen, opened from MainActivity's navigation menu. The theme
 * list, the keep-screen-on switch, and the text-settings row with its Arabic size slider and font
 * picker are driven the way their widgets would drive them. Each test then checks the default
 * SharedPreferences and the visible effect. The activity controller is kept, so one test can run
 * the activity through a stop and restart and check that the toolbar's reset item survives.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SettingsFragment settings;
    private SharedPreferences prefs;

    @Before
    public void openSettingsFromTheDrawer() {
        // The controller is kept in a field so the lifecycle test can drive pause through resume
        // again.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        shadowOf(Looper.getMainLooper()).idle();
        settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /** The text-settings row (TextViewPreference), laid out as the list shows it. */
    private View textRow() {
        // The list has no real size under Robolectric, so it is measured and laid out in a tall
        // 1080 by 20000 box. That binds every preference row as a child, and the text-settings row
        // is then found by its Arabic slider.
        RecyclerView list = settings.getListView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.seekbar_arabic) != null) return list.getChildAt(i);
        throw new AssertionError("no text-settings row");
    }

    @Test
    public void choosingTheDarkThemeSwitchesTheNightMode() {
        ListPreference theme = settings.findPreference("themePref");
        // what the list's dialog does with the tapped entry
        if (theme.callChangeListener("dark")) theme.setValue("dark");
        // The default night mode is process-wide, so this checks the listener's effect directly.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("dark", prefs.getString("themePref", null));
    }

    @Test
    public void theArabicSliderPreviewsTheSizeAndStoresItWhenReleased() {
        View row = textRow();
        SeekBar slider = row.findViewById(R.id.seekbar_arabic);
        // The listener is taken from the shadow so a full drag can be replayed. Setting the
        // progress alone would not run the start and stop callbacks.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(slider).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(slider);
        slider.setProgress(10);
        drag.onStopTrackingTouch(slider);

        TextView preview = row.findViewById(R.id.value_arabic);
        // The preview size in pixels is divided by scaledDensity to get it back in sp. Progress 10
        // is expected to give 30 sp.
        assertEquals(30f, preview.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        assertEquals("৩০", ((TextView) row.findViewById(R.id.tvNumberAr)).getText().toString());
        // The stored value is the size, 30, not the slider's progress of 10.
        assertEquals(30, prefs.getInt("mMySeekBarArabic", 0));
    }

    @Test
    public void aChosenFontIsStoredAndShownAsTheSummary() {
        View row = textRow();
        row.findViewById(R.id.selectFontLinear).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the second entry, index 1, of the font dialog's list.
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Amiri_Regular.ttf", prefs.getString("TEXT_FONT", null));
        // Both the font file name and its list index are stored.
        assertEquals(1, prefs.getInt("fontKey", 0));
        assertEquals("আমিরি", ((TextView) row.findViewById(R.id.selectFontValueText)).getText().toString());
    }

    @Test
    public void keepScreenOnSetsTheWindowFlag() {
        SwitchPreferenceCompat keepOn = settings.findPreference("KeepScreenOn");
        // The switch starts off, so one click turns it on.
        keepOn.performClick();
        assertTrue(prefs.getBoolean("KeepScreenOn", false));
        // The preference must also set FLAG_KEEP_SCREEN_ON on the activity's window, not only be
        // saved.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void theResetItemIsStillThereWhenTheScreenComesBack() {
        // Runs the activity through a full stop and restart so the toolbar menu is built again.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.menu_reset_pref));
    }
}
