/*
 * Applies the theme chosen in the settings list through ThemeHelper as soon as the choice changes.
 */
package app.ui.handlers;

import androidx.preference.Preference;

import com.teldetra.taojihulquran.app.ThemeHelper;

/**
 * The settings screen's theme list: the new choice is applied at once through the same helper
 * App applies the stored one with at start-up.
 */
public final class ThemeChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue is the chosen entry's value as a String; anything but light or dark takes
        // ThemeHelper's default branch.
        ThemeHelper.applyTheme((String) newValue);
        // true: the list stores the new value as well
        return true;
    }
}
