/*
 * Text span that applies a fixed Typeface when text is drawn and measured. Kind 0, from the
 * typeface-only constructor, only sets the face, faking bold or italic for styles the old face had
 * but the new one lacks. Kind 1, from the context constructor, also sets the text size to a saved
 * preference times a static scale. The context and the scale are static, so the last kind-1 span
 * created sets them for every kind-1 span.
 */
package ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class StyledTypefaceSpan
        extends TypefaceSpan {
    public final Typeface typeface;
    public static Context appContext;
    public static double textScale;
    public final int kind;

    public StyledTypefaceSpan(final Typeface typeface) {
        super("");
        kind = 0;
        this.typeface = typeface;
    }

    public static void applyTypefaceWithScale(Paint paint, Typeface tf) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Style bits the old face had but the new one lacks, e.g. old BOLD_ITALIC (3) and new
        // ITALIC (2) give 1, so only bold is faked.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A -0.25 skew slants glyphs to imitate italic when the face has none.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
        // Overwrite font size from the saved preference
        int baseValue = 16;
        // A missing key yields 19; the 16 above survives only when the stored value is not an int.
        try {
            baseValue = PreferenceManager.getDefaultSharedPreferences(appContext)
                    .getInt("mMySeekBarBangla", 19);
        } catch (final ClassCastException cce) {
            // keep the default when the stored value is not an int
        }

        // E.g. 19 times a scale of 4.0 gives 76.0, which becomes the text size in pixels.
        double size = baseValue * textScale;
        // The string round trip turns the double into the float that setTextSize takes.
        String right = "" + size;

        paint.setTextSize(Float.parseFloat(right));
    }

    public static void applyTypeface(Paint paint, Typeface tf) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        switch (kind) {
            default:
                applyTypefaceWithScale(textPaint, typeface);
                break;
            case 0:
                applyTypeface(textPaint, typeface);
        }
    }

    @Override
    public final void updateMeasureState(final TextPaint textPaint) {
        switch (kind) {
            case 0:
                applyTypeface(textPaint, typeface);
                break;
            default:
                applyTypefaceWithScale(textPaint, typeface);
        }
    }

    public StyledTypefaceSpan(final Context aContext, final Typeface typeface) {
        super("");
        kind = 1;
        this.typeface = typeface;
        // Overwrites the shared context and scale used by every kind-1 span, so the scale is
        // always 4.0 after any such span exists.
        appContext = aContext;
        textScale = 4.0;
    }
}
