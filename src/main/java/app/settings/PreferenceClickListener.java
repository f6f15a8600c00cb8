/*
 * Serves preference callbacks for a SettingsFragment, with kind choosing what a click does. Kind 0
 * opens a web page in a viewing app. Any other kind shows an informational dialog inflated from a
 * custom layout. The change callback ignores kind and turns the keep-screen-on window flag on or
 * off.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.teldetra.taojihulquran.R;

import java.io.Serializable;

public final class PreferenceClickListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final int kind;

    public PreferenceClickListener(SettingsFragment settingsFragment, int i) {
        kind = i;
        fragment = settingsFragment;
    }

    @Override // y0.o_2
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = fragment;
        switch (kind) {
            case 0:
                // If no activity can open the first URL, startActivity throws and a second URL
                // with a language parameter is tried; a failure of that second try is not caught.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                try {
                    settingsFragment.startActivity(intent);
                } catch (Exception unused) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=en"));
                    settingsFragment.startActivity(intent);
                }
                // Returning false leaves the click open to the preference's own default handling.
                return false;
            default:
                Context context = settingsFragment.getActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
                builder.setTitle("\u0995\u09c3\u09a4\u099c\u09cd\u099e\u09a4\u09be \u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09b0");
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
                View view = null;
                // When the inflater service is missing, view stays null and the dialog shows only
                // its title and button.
                if (layoutInflater != null) {
                    view = layoutInflater.inflate(R.layout.custom_courtasy_dialog, (ViewGroup) null);
                }
                builder.setView(view);
                builder.setNegativeButton("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", new ui.DialogClickListener(5));
                builder.show();
                return false;
        }
    }

    @Override // y0.n_2
    public final boolean onPreferenceChange(Preference preference, Object serializable) {
        SettingsFragment settingsFragment = fragment;
        // The new value is cast to Boolean, so this listener fits only a two-state preference such
        // as the KeepScreenOn switch. The flag change is skipped when the fragment has no
        // activity.
        if (((Boolean) serializable).booleanValue()) {
            if (settingsFragment.getActivity() != null) {
                settingsFragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else if (settingsFragment.getActivity() != null) {
            settingsFragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Returning true lets the preference library save the new switch state.
        return true;
    }

    public final SettingsFragment fragment;
}
