/*
 * All fields are static and start null. postpone reads prefs and writes through editor, so both
 * must be set before it is called.
 */
package rating;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * The rating and welcome dialogs' state: MainActivity.onCreate fills it before building either
 * dialog, and ui.DialogClickListener's buttons read it when pressed.
 */
public final class RatingState {

    public static Activity activity;
    public static String packageName;
    /** The "apprater" prefs of the rating dialog. */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static Activity welcomeActivity;
    /** The "welcome_dialog" prefs of the welcome dialog. */
    public static SharedPreferences welcomePrefs;
    public static SharedPreferences.Editor welcomeEditor;

    /**
     * Shows the rating dialog again no sooner than {@code days} later: MainActivity adds
     * extra_days, in milliseconds, to the first-launch date.
     */
    public static void postpone(int days) {
        // For days = 3 this adds 3 × 86,400,000 = 259,200,000 ms to the stored total. The 24L
        // makes the product a long; in int arithmetic it would overflow from 25 days on.
        editor.putLong("extra_days", prefs.getLong("extra_days", 0L) + days * 24L * 60 * 60 * 1000);
        // commit writes synchronously, so the new total is stored before postpone returns.
        editor.commit();
    }
}
