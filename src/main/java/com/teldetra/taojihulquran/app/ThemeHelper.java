/*
 * Maps the theme preference string to one of AppCompat's night modes and sets it as the default
 * for the whole app.
 */
package com.teldetra.taojihulquran.app;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies the "themePref" setting (the values of the settings screen's theme list). App calls it
 * at start-up and the settings screen when the choice changes, so both set the same night mode.
 */
public final class ThemeHelper {

    public static final String LIGHT_MODE = "light";
    public static final String DARK_MODE = "dark";
    public static final String DEFAULT_MODE = "default";

    public static void applyTheme(String themePref) {
        // A null themePref throws NullPointerException, because a switch on a String calls
        // hashCode. Any other string, including DEFAULT_MODE, which has no case of its own, takes
        // the default branch.
        switch (themePref) {
            case LIGHT_MODE:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case DARK_MODE:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                // "default" follows the system's dark theme, which exists from Android 10; before
                // that the nearest system signal is battery saver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                else
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                break;
        }
    }
}
