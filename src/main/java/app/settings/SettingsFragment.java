package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import app.ui.handlers.ThemeChangeListener;
import app.util.AppUtils;

import com.teldetra.taojihulquran.ui.activity.MainActivity;


/**
 * Settings screen. It inflates preferences.xml, wires per-key listeners, and offers a menu item
 * that resets all settings.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int INDEX = 0;
    public AlertDialog.Builder resetDialog;
    public SharedPreferences preferences;

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != com.teldetra.taojihulquran.R.id.menu_reset_pref) {
            return false;
        }
        try {
            if (getActivity() != null) {
                // When detached, the previously built dialog is reused. If none exists, the
                // resulting exception is caught and printed below.
                this.resetDialog = new AlertDialog.Builder(getActivity(), com.teldetra.taojihulquran.R.style.CustomAlertDialog);
            }
            this.resetDialog.setTitle("সতর্কতা!");
            this.resetDialog.setMessage("সব সেটিংস রিসেট করা হবে!");
            // The positive button clears every stored setting through DialogClickListener kind 0.
            this.resetDialog.setPositiveButton("ঠিক আছে", new DialogClickListener(0, this));
            this.resetDialog.setNegativeButton("না থাক", new ui.DialogClickListener(5));
            this.resetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reset item counts as handled even when building the dialog failed.
        return true;
    }

    @Override
    public final void onPause() {
        if (getPreferenceManager().getSharedPreferences() != null) {
            // Unregistered here and registered in onResume. Keep the two paired so the fragment is never
            // registered more than once.
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onPause();
        setHasOptionsMenu(false);
    }

    @Override
    public final void onResume() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        super.onResume();
        if (getPreferenceManager().getSharedPreferences() != null) {
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(com.teldetra.taojihulquran.R.string.nav_settings);
            ((MainActivity) getActivity()).checkMenuItem(6);
        }
        MainActivity.drawerToggle.setDrawerIndicatorEnabled(true);
        if (MainActivity.mainFab.getVisibility() == 0) {
            MainActivity.mainFab.hide();
        }
    }

    // Inflates the preference screen from XML and wires the listeners of the individual preferences.
    @Override
    public final void onCreatePreferences(Bundle bundle, String str) {
        setPreferencesFromResource(com.teldetra.taojihulquran.R.xml.preferences, str);
            if (getActivity() != null) {
                this.preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            }
            Preference versionPreference = findPreference("version");
            AppUtils.toBanglaDigits("2.2");
            AppUtils.toBanglaDigits(String.valueOf(19));
            if (versionPreference != null) {
                // Each listener is attached only if its key exists in preferences.xml. Renaming a
                // key there silently drops its listener.
                versionPreference.setOnPreferenceClickListener(new PreferenceClickListener(this, 0));
            }
            Preference courtesyPreference = findPreference("courtesy");
            if (courtesyPreference != null) {
                courtesyPreference.setOnPreferenceClickListener(new PreferenceClickListener(this, 1));
            }
            // If the XML declares another type under this key, the cast throws ClassCastException.
            SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) findPreference("KeepScreenOn");
            if (switchPreferenceCompat != null) {
                switchPreferenceCompat.setOnPreferenceChangeListener(new PreferenceClickListener(this, 2));
            }
            ListPreference listPreference = (ListPreference) findPreference("themePref");
            if (listPreference != null) {
                listPreference.setOnPreferenceChangeListener(new ThemeChangeListener());
                return;
            }
            return;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        return false;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first ensures the menu holds only the items from menu_preferences.
        menu.clear();
        menuInflater.inflate(com.teldetra.taojihulquran.R.menu.menu_preferences, menu);
    }
}
