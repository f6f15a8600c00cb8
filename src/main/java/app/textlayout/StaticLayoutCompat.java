/*
 * Builds a StaticLayout from a text, a paint and a width, with options set through public fields
 * between construction and build(). On API 23 and later it configures a StaticLayout.Builder.
 * Below that it calls a StaticLayout constructor looked up once by reflection, with the result
 * cached in static fields shared by all instances. Reflection or construction failures surface as
 * LayoutBuildException.
 */
package app.textlayout;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

// ─── Compatibility wrapper: StaticLayout ──────────────────────────────────────
public final class StaticLayoutCompat {

      /**
       * Exclusive end of the text to lay out. It starts at the full length and is clamped in
       * build() to the possibly ellipsized text.
       */
      public int textEnd;
      public Layout.Alignment alignment;
      public TextUtils.TruncateAt ellipsize;
      public boolean includePad;
    public final int width;
    /**
     * Chooses the RTL or LTR direction heuristic, and for single-line text on API 23+ switches
     * alignment to ALIGN_OPPOSITE.
     */
    public boolean isRtl;
    public int maxLines;
      public float spacingAdd;
      public float spacingMultiplier;
      public int breakStrategy;
      public CharSequence text;
    public final TextPaint paint;
    /**
     * Set only after the reflective lookup succeeds; because it is static, the lookup runs once
     * per process for all instances.
     */
    public static boolean reflectionResolved;
    public static TextDirectionHeuristic defaultTextDirection;
      /**
       * Break strategy each new instance starts with; the value depends on the SDK level.
       */
      public static final int defaultBreakStrategy =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                  ? 1 : 0;
    public static Constructor staticLayoutConstructor;

    public StaticLayoutCompat(CharSequence text, TextPaint paint, int width) {
          this.text       = text;
          this.paint      = paint;
          this.width      = width;
          this.textEnd    = text.length();
          this.alignment  = Layout.Alignment.ALIGN_NORMAL;
          this.maxLines   = Integer.MAX_VALUE;
          this.spacingAdd = 0f;
          this.spacingMultiplier = 1f;
          this.breakStrategy = defaultBreakStrategy;
          this.includePad = true;
          this.ellipsize  = null;
      }
    
    public final StaticLayout build() throws LayoutBuildException {
          if (text == null) text = "";
          int mWidth    = Math.max(0, width);
          CharSequence s = text;
    
          int ml = maxLines;
          TextPaint p = paint;
    
          // Single-line text is ellipsized to the width before layout, using the ellipsize mode
          // field. For example, a string wider than mWidth comes back shortened.
          if (ml == 1) {
                s = TextUtils.ellipsize(s, p, (float) mWidth, ellipsize);
            }
    
          // Ellipsizing can shorten s, so textEnd is capped at the new length to stay inside the
          // text passed to the layout.
          textEnd = Math.min(s.length(), textEnd);
    
          if (Build.VERSION.SDK_INT >= 23) {
                // This overwrites the alignment field itself, so the change persists on this
                // instance after build().
                if (isRtl && maxLines == 1) alignment = Layout.Alignment.ALIGN_OPPOSITE;
                StaticLayout.Builder b = android.support.v4.media.e_2.d(s, textEnd, p, mWidth);
                android.support.v4.media.e_2.p(b, alignment);
                android.support.v4.media.e_2.s(b, includePad);
                android.support.v4.media.e_2.q(b,
                      isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
                if (ellipsize != null) android.support.v4.media.e_2.r(b, ellipsize);
                android.support.v4.media.e_2.o(b, maxLines);
                if (spacingAdd != 0f || spacingMultiplier != 1f)
                      android.support.v4.media.e_2.n(b, spacingAdd, spacingMultiplier);
                // breakStrategy is passed only when more than one line is allowed.
                if (maxLines > 1) android.support.v4.media.e_2.x(b, breakStrategy);
                return b.build();
            }
    
          if (!reflectionResolved) {
                try {
                      boolean isBidi = Build.VERSION.SDK_INT >= 23 && isRtl;
                      defaultTextDirection = isBidi ? TextDirectionHeuristics.RTL
                            : TextDirectionHeuristics.LTR;
                      staticLayoutConstructor = StaticLayout.class.getDeclaredConstructor(
                            CharSequence.class, int.class, int.class, TextPaint.class, int.class,
                            Layout.Alignment.class, TextDirectionHeuristic.class,
                            float.class, float.class, boolean.class, TextUtils.TruncateAt.class,
                            int.class, int.class);
                      // The constructor is reached through getDeclaredConstructor, so access is
                      // opened before newInstance is called.
                      staticLayoutConstructor.setAccessible(true);
                      reflectionResolved = true;
                  } catch (Exception ex) {
                      throw new LayoutBuildException(ex);
                  }
            }
            try {
                  Constructor ctor = staticLayoutConstructor;
                  if (ctor == null) throw new NullPointerException();
                  TextDirectionHeuristic direction = defaultTextDirection;
                  if (direction == null) throw new NullPointerException();
                  // Argument order: text with range 0 to textEnd, paint, width, alignment, the
                  // cached direction, multiplier 1f, add 0f, includePad, a null ellipsize mode,
                  // mWidth as ellipsis width, and maxLines.
                  return (StaticLayout) ctor.newInstance(
                        s, 0, textEnd, p, mWidth, alignment,
                        direction,
                        1f, 0f, includePad, null, mWidth, maxLines);
              } catch (Exception ex) {
                  // Any reflective or constructor failure, including the null checks above, is
                  // wrapped in LayoutBuildException.
                  throw new LayoutBuildException(ex);
              }
        }
}
