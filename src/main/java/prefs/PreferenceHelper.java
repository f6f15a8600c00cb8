/*
 * Two static helpers that reach the same default settings file, one returning the prefs object and
 * one the file's name.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's default settings file, the one preferences.xml writes: every screen reads its
 * display settings from it.
 */
public final class PreferenceHelper {

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    // The file name PreferenceManager gives the default settings, for getSharedPreferences(name, mode).
    public static String getPrefsName(Context context) {
        // For a package named a.b, this gives a.b_preferences.
        return context.getPackageName() + "_preferences";
    }
}
