package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import app.ui.handlers.ThemeChangeListener;
import app.util.AppUtils;

import com.teldetra.taojihulquran.ui.activity.MainActivity;

import e.m_2;
import e.q;

import java.io.Serializable;

import ui.DialogButtonListener;

import y0.c0_2;
import y0.n_2;
import y0.u_2;
import y0.y_2;

/**
 * Settings screen. It inflates preferences.xml, wires per-key listeners, and offers a menu item
 * that resets all settings.
 */
public class SettingsFragment extends u_2 implements n_2, SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int DEFAULT_INDEX = 0;
    public q resetDialog;
    public SharedPreferences preferences;

    @Override
    public final boolean E(MenuItem menuItem) {
        if (menuItem.getItemId() != com.teldetra.taojihulquran.R.id.menu_reset_pref) {
            return false;
        }
        try {
            if (i() != null) {
                // When detached, the previously built dialog is reused. If none exists, the
                // resulting exception is caught and printed below.
                this.resetDialog = new q(i(), com.teldetra.taojihulquran.R.style.CustomAlertDialog);
            }
            this.resetDialog.f("সতর্কতা!");
            ((m_2) this.resetDialog.b).f = "সব সেটিংস রিসেট করা হবে!";
            // The positive button clears every stored setting through DialogClickListener kind 0.
            this.resetDialog.c("ঠিক আছে", new DialogClickListener(0, this));
            this.resetDialog.d("না থাক", new DialogButtonListener(5));
            this.resetDialog.h();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reset item counts as handled even when building the dialog failed.
        return true;
    }

    @Override
    public final void F() {
        if (V.e() != null) {
            // Unregistered here and registered in G. Keep the two paired so the fragment is never
            // registered more than once.
            V.e().unregisterOnSharedPreferenceChangeListener(this);
        }
        this.D = true;
        V(false);
    }

    @Override
    public final void G() {
        if (i() != null) {
            i().invalidateOptionsMenu();
        }
        this.D = true;
        if (V.e() != null) {
            V.e().registerOnSharedPreferenceChangeListener(this);
        }
        if (i() != null) {
            ((MainActivity) i()).o().A0(com.teldetra.taojihulquran.R.string.nav_settings);
            ((MainActivity) i()).checkMenuItem(6);
        }
        MainActivity.drawerToggle.b(true);
        if (MainActivity.mainFab.getVisibility() == 0) {
            MainActivity.mainFab.e(1);
        }
    }

    // Inflates the preference screen from XML and wires the listeners of the individual preferences.
    @Override
    public final void Z(String str) {
        PreferenceScreen preferenceScreen;
        // V is null before super.onCreate has run, and that case ends in the RuntimeException
        // below.
        c0_2 preferenceHelper = this.V;
        if (preferenceHelper != null) {
            Context context = R();
            // e is true only while the XML is inflated and attached. Any pending editor d is
            // applied once before e is reset.
            preferenceHelper.e = true;
            y_2 inflater = new y_2(context, preferenceHelper);
            XmlResourceParser xml = context.getResources().getXml(com.teldetra.taojihulquran.R.xml.preferences);
            Preference root;
            try {
                // The parser is closed even when inflation throws.
                root = inflater.c(xml);
            } finally {
                xml.close();
            }
            preferenceScreen = (PreferenceScreen) root;
            preferenceScreen.k(preferenceHelper);
            SharedPreferences.Editor editor = preferenceHelper.d;
            if (editor != null) {
                editor.apply();
            }
            preferenceHelper.e = false;
            // A non-null key selects a nested screen. Any other preference type under that key
            // throws IllegalArgumentException.
            if (str != null) {
                Preference subScreen = preferenceScreen.x(str);
                if (subScreen instanceof PreferenceScreen) {
                    preferenceScreen = (PreferenceScreen) subScreen;
                } else {
                    throw new IllegalArgumentException("Preference object with key " + str + " is not a PreferenceScreen");
                }
            }
            c0_2 preferenceHelper2 = this.V;
            PreferenceGroup currentScreen = preferenceHelper2.g;
            boolean changed = false;
            // The old screen's n() runs only when switching to a different screen. Setting the
            // same screen again leaves X alone and posts nothing.
            if (preferenceScreen != currentScreen) {
                if (currentScreen != null) {
                    currentScreen.n();
                }
                preferenceHelper2.g = preferenceScreen;
                changed = true;
            }
            if (changed && preferenceScreen != null) {
                this.X = true;
                if (this.Y) {
                    Handler handler = this.a0;
                    // At most one message 1 is queued, so repeated calls collapse into one.
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }
            if (i() != null) {
                this.preferences = c0_2.a(i());
            }
            Preference versionPreference = Y("version");
            AppUtils.formatNumber("2.2");
            AppUtils.formatNumber(String.valueOf(19));
            if (versionPreference != null) {
                // Each listener is attached only if its key exists in preferences.xml. Renaming a
                // key there silently drops its listener.
                versionPreference.f = new PreferenceClickListener(this, 0);
            }
            Preference courtesyPreference = Y("courtesy");
            if (courtesyPreference != null) {
                courtesyPreference.f = new PreferenceClickListener(this, 1);
            }
            // If the XML declares another type under this key, the cast throws ClassCastException.
            SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) Y("KeepScreenOn");
            if (switchPreferenceCompat != null) {
                switchPreferenceCompat.e = new PreferenceClickListener(this, 2);
            }
            ListPreference listPreference = (ListPreference) Y("themePref");
            if (listPreference != null) {
                listPreference.e = new ThemeChangeListener();
                return;
            }
            return;
        } else {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
    }

    @Override
    public final boolean d(Serializable serializable) {
        return false;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
    }

    @Override
    public final void y(Bundle bundle) {
        super.y(bundle);
        V(true);
    }

    @Override
    public final void z(Menu menu, MenuInflater menuInflater) {
        // Clearing first ensures the menu holds only the items from menu_preferences.
        menu.clear();
        menuInflater.inflate(com.teldetra.taojihulquran.R.menu.menu_preferences, menu);
    }
}
