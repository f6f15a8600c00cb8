/*
 * Hosts the preference screen. onCreatePreferences inflates it from XML and hands individual
 * preferences to PreferenceClickListener or ThemeChangeListener. The options menu offers a reset,
 * which DialogClickListener carries out on the preferences field. onCreate and onResume turn the
 * options menu on and onPause turns it off, so the reset item shows only while this screen is in
 * front. onResume also registers this fragment as a shared preference listener, which onPause
 * removes, and retitles the host MainActivity's bar.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import app.ui.handlers.ThemeChangeListener;
import app.util.AppUtils;

import com.teldetra.taojihulquran.ui.activity.MainActivity;

import java.io.Serializable;

public class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int INDEX = 0;
    /**
     * Kept in a field so the reset dialog can be configured and shown; it is rebuilt on each reset
     * request while an activity exists.
     */
    public AlertDialog.Builder resetDialog;
    /**
     * Default shared preferences, set in onCreatePreferences when an activity is attached;
     * DialogClickListener kind 0 clears them on reset.
     */
    public SharedPreferences preferences;

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the reset item is handled here; returning false for other items lets the activity
        // or other fragments handle them.
        if (menuItem.getItemId() != com.teldetra.taojihulquran.R.id.menu_reset_pref) {
            return false;
        }
        try {
            if (getActivity() != null) {
                this.resetDialog = new AlertDialog.Builder(getActivity(), com.teldetra.taojihulquran.R.style.CustomAlertDialog);
            }
            this.resetDialog.setTitle("সতর্কতা!");
            this.resetDialog.setMessage("সব সেটিংস রিসেট করা হবে!");
            // The positive button receives this fragment, so DialogClickListener kind 0 can clear
            // preferences and go back.
            this.resetDialog.setPositiveButton("ঠিক আছে", new DialogClickListener(0, this));
            this.resetDialog.setNegativeButton("না থাক", new ui.DialogClickListener(5));
            this.resetDialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed, and the item is
            // still reported as handled.
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public final void onPause() {
        // Unregistering before super.onPause pairs with the registration in onResume, so changes
        // made while the screen is not in front are not delivered here.
        if (getPreferenceManager().getSharedPreferences() != null) {
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onPause();
        setHasOptionsMenu(false);
    }

    @Override
    public final void onResume() {
        // onPause took the menu away; the reset item comes back with the screen.
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        super.onResume();
        if (getPreferenceManager().getSharedPreferences() != null) {
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }
        // The cast assumes the host activity is MainActivity; the title and drawer updates run
        // only while the fragment is attached.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(com.teldetra.taojihulquran.R.string.nav_settings);
            ((MainActivity) getActivity()).checkMenuItem(6);
        }
        MainActivity.drawerToggle.setDrawerIndicatorEnabled(true);
        // 0 is View.VISIBLE, so the floating button is hidden only when it is showing.
        if (MainActivity.mainFab.getVisibility() == 0) {
            MainActivity.mainFab.hide();
        }
    }

    // Inflates the preference screen from XML and wires the listeners of the individual preferences.
    @Override
    public final void onCreatePreferences(Bundle bundle, String str) {
        PreferenceScreen preferenceScreen;
        PreferenceManager preferenceHelper = getPreferenceManager();
        // A null preference manager ends in the RuntimeException at the bottom instead of an
        // inflated screen.
        if (preferenceHelper != null) {
            Context context = requireContext();
            // e is true only while the XML is inflated and attached. Any pending editor d is
            // applied once before e is reset.
            // The parser is closed even when inflation throws.
            preferenceScreen = preferenceHelper.inflateFromResource(context, com.teldetra.taojihulquran.R.xml.preferences, null);
            // str is a root key. When it is given, the screen switches to that nested
            // PreferenceScreen; a key that names any other preference, or no preference at all,
            // throws IllegalArgumentException.
            if (str != null) {
                Preference subScreen = preferenceScreen.findPreference(str);
                if (subScreen instanceof PreferenceScreen) {
                    preferenceScreen = (PreferenceScreen) subScreen;
                } else {
                    throw new IllegalArgumentException("Preference object with key " + str + " is not a PreferenceScreen");
                }
            }
            // The old screen's n() runs only when switching to a different screen. Setting the
            // same screen again leaves X alone and posts nothing.
            // At most one message 1 is queued, so repeated calls collapse into one.
            setPreferenceScreen(preferenceScreen);
            if (getActivity() != null) {
                this.preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            }
            // Each lookup is null-checked, so a key missing from the XML leaves that preference
            // without a listener instead of crashing.
            Preference versionPreference = findPreference("version");
            AppUtils.formatNumber("2.2");
            AppUtils.formatNumber(String.valueOf(19));
            if (versionPreference != null) {
                // Kind 0 makes the version row open the web page in PreferenceClickListener; kind
                // 1 on the courtesy row shows the dialog.
                versionPreference.setOnPreferenceClickListener(new PreferenceClickListener(this, 0));
            }
            Preference courtesyPreference = findPreference("courtesy");
            if (courtesyPreference != null) {
                courtesyPreference.setOnPreferenceClickListener(new PreferenceClickListener(this, 1));
            }
            SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) findPreference("KeepScreenOn");
            if (switchPreferenceCompat != null) {
                // Kind 2 is registered only as a change listener, so it reaches
                // onPreferenceChange, which toggles the keep-screen-on flag from the switch's new
                // Boolean.
                switchPreferenceCompat.setOnPreferenceChangeListener(new PreferenceClickListener(this, 2));
            }
            ListPreference listPreference = (ListPreference) findPreference("themePref");
            if (listPreference != null) {
                listPreference.setOnPreferenceChangeListener(new ThemeChangeListener());
                return;
            }
            return;
        } else {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false would make the library reject the new value of any preference that has
        // this fragment as its change listener; this class registers it on none.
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
        // Clearing first keeps items added by the activity or by an earlier inflation from
        // appearing next to the reset item.
        menu.clear();
        menuInflater.inflate(com.teldetra.taojihulquran.R.menu.menu_preferences, menu);
    }
}
