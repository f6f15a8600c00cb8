/*
 * Tints surface-colored backgrounds according to elevation. The constructor reads from the context
 * theme, once, whether the overlay is enabled, along with its colors. compositeOverlay returns the
 * input color unchanged unless the overlay is enabled and the color, passed through d_2.d with
 * 255, matches the theme's surface color.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;

import b0.d_2;

import com.teldetra.taojihulquran.R;

import z3.e_2;

public final class ElevationOverlay {
    /**
     * Math.round of 5.1 gives 5, which is passed with the accent color to d_2.d.
     */
    public static final int OVERLAY_ALPHA_SCALE = (int) Math.round(5.1000000000000005);
    public final int accentColor;
    public final float density;
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlay(Context context) {
        boolean enabled = e_2.j1(context, R.attr.elevationOverlayEnabled, false);
        int overlay = e_2.Z(context, R.attr.elevationOverlayColor, 0);
        int accent = e_2.Z(context, R.attr.elevationOverlayAccentColor, 0);
        int surface = e_2.Z(context, R.attr.colorSurface, 0);
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.overlayEnabled = enabled;
        this.overlayColor = overlay;
        this.accentColor = accent;
        this.surfaceColor = surface;
        this.density = displayDensity;
    }

    public final int compositeOverlay(int color, float elevation) {
        if (this.overlayEnabled && d_2.d(color, 255) == this.surfaceColor) {
            float fraction;
            float displayDensity = this.density;
            // A non-positive density or elevation gives a fraction of 0. Otherwise, with elevation
            // 8 and density 2, log1p(4) is about 1.61; times 4.5 plus 2 gives about 9.24, so the
            // fraction is about 0.092.
            if (displayDensity <= 0.0f || elevation <= 0.0f) {
                fraction = 0.0f;
            } else {
                // Overlay strength grows with the logarithm of the elevation in dp, capped at 100%.
                fraction = Math.min(((float) Math.log1p(elevation / displayDensity)) * 4.5f + 2.0f, 100.0f) / 100.0f;
            }
            int alpha = Color.alpha(color);
            int overlaid = e_2.I0(d_2.d(color, 255), fraction, this.overlayColor);
            // The accent step runs only for a positive fraction and a non-zero accent color;
            // otherwise the blended color is used as is.
            if (fraction > 0.0f && this.accentColor != 0) {
                alpha = d_2.b(d_2.d(this.accentColor, OVERLAY_ALPHA_SCALE), overlaid);
            } else {
                alpha = overlaid;
            }
            return d_2.d(alpha, Color.alpha(color));
        }
        return color;
    }
}
