package app.util;

import android.content.res.Resources;

/**
 * The app's small helpers: Bengali digits and sizes in pixels.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** The text with each ASCII digit replaced by its Bengali digit. */
    public static String toBanglaDigits(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray())
            out.append(c >= '0' && c <= '9' ? (char) ('\u09e6' + (c - '0')) : c);
        return out.toString();
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Ends a report mail's subject: the version the about screen shows, so a report names it. */
    public static String getAppVersion() {
        return " (v2.2_19)";
    }

    /** Starts a report mail's text: the app's store page, then the ayah the report is about. */
    public static String getAppLink() {
        return "https://play.google.com/store/apps/details?id=com.teldetra.taojihulquran\n\n";
    }
}
