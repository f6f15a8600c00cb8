/*
 * Holds a TextPaint styled by a TextAppearanceStyle and caches one measured text width until the
 * appearance changes. applyAppearance updates the paint and marks the width dirty;
 * measureTextWidth measures again only while it is dirty. After each change, the weakly referenced
 * AppearanceListener is notified, and callbacks are skipped if it has been collected.
 */
package app.textlayout;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import appearance.TextAppearanceStyle;

import callbacks.TextFontCallback;

import java.lang.ref.WeakReference;

/**
 * Manages text appearance state and width measurement.
 */
public final class TextAppearanceHelper {

    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      public final TextFontCallback fontCallback =
            new TextFontCallback(1, this);
    public TextAppearanceStyle appearance;
      /**
       * Starts dirty so the first measure call computes a width.
       */
      public boolean widthDirty = true;
      public float measuredWidth;
      public WeakReference viewRef = new WeakReference(null);

    public TextAppearanceHelper(AppearanceListener view) {
          viewRef = new WeakReference(view);
      }
    
    public final float measureTextWidth(String text) {
          // Once the cache is clean, the stored width is returned whatever string is passed. Only
          // applyAppearance with a different style marks it dirty again.
          if (!widthDirty) return measuredWidth;
          float w = text == null ? 0f : paint.measureText((CharSequence) text, 0, text.length());
          measuredWidth = w;
          widthDirty    = false;
          return w;
      }
    
    public final void applyAppearance(TextAppearanceStyle appearance, Context context) {
          // This is a reference comparison, so re-applying the same style object returns early and
          // fires no listener callbacks.
          if (this.appearance == appearance) return;
          this.appearance = appearance;
          if (appearance != null) {
                appearance.updateMeasureState(context, paint, fontCallback);
                AppearanceListener v = (AppearanceListener) viewRef.get();
                // The view's drawable state is copied into the paint between the measure-state and
                // draw-state updates.
                if (v != null) paint.drawableState = v.getState();
                appearance.updateDrawState(context, paint, fontCallback);
                widthDirty = true;
            }
          // The listener is notified even when the new appearance is null, though the paint and
          // width cache are left as they were.
          AppearanceListener v = (AppearanceListener) viewRef.get();
          if (v != null) {
                v.onAppearanceChanged();
                v.onStateChange(v.getState());
            }
      }
}
