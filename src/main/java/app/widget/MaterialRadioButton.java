/*
 * Radio button that can tint its button with colors from the Material theme. The constructor wraps
 * the context in a theme overlay, applies an explicit tint from attribute index 0 when set and
 * reads the theme-colors flag from index 1. When that flag is on and no tint exists once the view
 * attaches, it builds and caches a four-state ColorStateList from colorControlActivated,
 * colorOnSurface and colorSurface.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.teldetra.taojihulquran.R;

import common.AppUtils;

import compat.ButtonTintCompat;

import styleable.Styleables;

import support.SupportUtils;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Rows match colors by index; a negative attribute means that state must be absent, and
     * ColorStateList uses the first row that matches, so the order matters.
     */
    public static final int[][] CHECKED_STATES =
            new int[][]{
                    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(
                SupportUtils.wrapThemeOverlay(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs);

        // Uses the view's own context so the style lookup below sees the overlay applied in the
        // super call.
        context = getContext();
        TypedArray a =
                SupportUtils.obtainStyledAttributes(
                        context,
                        attrs,
                        Styleables.MATERIAL_RADIO_BUTTON,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        if (a.hasValue(0)) {
            AppUtils.setButtonTintList(this, SupportUtils.getColorStateList(context, a, 0));
        }
        useMaterialThemeColors = a.getBoolean(1, false);
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on the first call and returned unchanged afterwards, so later theme changes do not
        // reach it.
        if (tintList == null) {
            int[] colors = new int[CHECKED_STATES.length];
            int colorControlActivated = SupportUtils.getThemeColor(this, R.attr.colorControlActivated);
            int colorOnSurface = SupportUtils.getThemeColor(this, R.attr.colorOnSurface);
            int colorSurface = SupportUtils.getThemeColor(this, R.attr.colorSurface);

            // Each entry combines colorSurface with a theme color at the given alpha: checked uses
            // the full activated color, unchecked 0.54 of on-surface, and both disabled states
            // 0.38.
            colors[0] = SupportUtils.layerColors(colorSurface, 1.0F, colorControlActivated);
            colors[1] = SupportUtils.layerColors(colorSurface, 0.54F, colorOnSurface);
            colors[2] = SupportUtils.layerColors(colorSurface, 0.38F, colorOnSurface);
            colors[3] = SupportUtils.layerColors(colorSurface, 0.38F, colorOnSurface);

            tintList = new ColorStateList(CHECKED_STATES, colors);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors) {
            // API 21 and later read the platform tint via ButtonTintCompat, older versions the
            // AppCompat tint; any tint already set, such as one from XML, wins over the theme
            // colors.
            if ((Build.VERSION.SDK_INT >= 21 ? ButtonTintCompat.getButtonTintList(this) : getSupportButtonTintList()) == null) {
                setUseMaterialThemeColors(true);
            }
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            AppUtils.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            AppUtils.setButtonTintList(this, null);
        }
    }
}
