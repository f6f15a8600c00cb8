/*
 * Character span that paints text with a LinearGradient of the rainbow_black colors, rotated 90
 * degrees and shifted sideways by offset times the gradient width. As an UpdateAppearance span,
 * its changing look is redrawn when the text is. The gradient is created on the first draw; later
 * draws only replace its local matrix.
 */
package app.about;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.fragment.app.FragmentActivity;

import com.teldetra.taojihulquran.R;

public final class RainbowSpan extends CharacterStyle implements UpdateAppearance {

    public final int[] colors;

    public LinearGradient gradient = null;

    public final Matrix matrix = new Matrix();

    public float offset = 0F;

    public RainbowSpan(FragmentActivity context) {
        colors = context.getResources().getIntArray(R.array.rainbow_black);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setStyle(Paint.Style.FILL);
        float textSize = tp.getTextSize();
        // One text size per color, e.g. 7 colors at 48 px give a 336 px band; MIRROR tiling
        // reflects it back and forth beyond that.
        float width = colors.length * textSize;
        if (gradient == null) {
            gradient =
                    new LinearGradient(0F, 0F, 0F, width, colors, null, Shader.TileMode.MIRROR);
        }
        float localOffset = offset;
        matrix.reset();
        matrix.setRotate(90F);
        matrix.postTranslate(width * localOffset, 0F);
        gradient.setLocalMatrix(matrix);
        tp.setShader(gradient);
    }
}
