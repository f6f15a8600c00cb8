/*
 * Static helpers shared by adapters and dialogs: Bengali digits, dp to pixels, the texts a report
 * mail starts and ends with, and padding and margin setters that change one axis and keep the
 * other.
 */
package app.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's small helpers: Bengali digits and sizes in pixels.
 */
public final class AppUtils {

    /**
     * Private: the class holds only static members and is never instantiated.
     */
    private AppUtils() {
    }

    /**
     * Colour matrix that inverts a logo's colours (alpha kept), so dark art stays visible on the
     * night theme's dark background.
     */
    public static final float[] DARK_MODE_MATRIX = {
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0};

    /** The text with each ASCII digit replaced by its Bengali digit. */
    public static String formatNumber(String text) {
        // Each ASCII digit maps to U+09E6, Bengali zero, plus its value: "114" becomes three
        // Bengali digits. Every other character is copied unchanged.
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray())
            out.append(c >= '0' && c <= '9' ? (char) ('\u09e6' + (c - '0')) : c);
        return out.toString();
    }

    public static int dpToPx(int dp) {
        // Uses the system's display density rather than a context's. At density 2.625, 1 dp is
        // 2.625 px, which rounds to 3.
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

    /** Sets a view's top and bottom padding (px), keeping its side padding: the readers' row spacing. */
    public static void setTopBottomPadding(View view, int top, int bottom) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), bottom);
    }

    /** Sets a view's left and right padding (px), keeping its top and bottom padding. */
    public static void setHorizontalPadding(View view, int left, int right) {
        view.setPadding(left, view.getPaddingTop(), right, view.getPaddingBottom());
    }

    /** Sets a view's top and bottom margin (px), keeping its side margins. */
    public static void setMargins(View view, int top, int bottom) {
        // The cast needs MarginLayoutParams, so the view must already be in a parent whose params
        // carry margins. setLayoutParams is called again so the view is laid out with the new
        // values.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = top;
        params.bottomMargin = bottom;
        view.setLayoutParams(params);
    }
}
