/*
 * A text view that lets the user tap clickable spans in its text. setText keeps a reference to the
 * text whenever it is Spannable. onTouchEvent maps the touch point through the layout to a
 * character offset and looks for a ClickableSpan there: a press highlights the span and a release
 * fires its click. Touches that hit no span, and all touches while the text is not Spannable, fall
 * through to the normal TextView handling.
 */
package com.teldetra.taojihulquran;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Custom Textview to detect clicks and touches on ellipsize string.
 */
public class EllipsizeSpannableTextView extends AppCompatTextView {
    /**
     * Set only by setText; when it is null, onTouchEvent skips the span lookup entirely.
     */
    public Spannable spannableText;

    public EllipsizeSpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (this.spannableText == null)
            return super.onTouchEvent(event);
        final int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // The touch point is in view coordinates, but the layout has no padding or scroll, so
            // padding is removed and scroll is added; for example, a touch at x=50 with 16px left
            // padding and no scroll becomes layout x=34.
            x -= this.getTotalPaddingLeft();
            y -= this.getTotalPaddingTop();

            x += this.getScrollX();
            y += this.getScrollY();

            Layout layout = this.getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);

            // A zero-length range at the offset returns the spans that cover that one character;
            // if several overlap, only the first one is used.
            final ClickableSpan[] spans = this.spannableText.getSpans(offset, offset, ClickableSpan.class);

            if (spans.length != 0) {
                final ClickableSpan span = spans[0];
                if (action == MotionEvent.ACTION_UP)
                    span.onClick(this);
                else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(this.spannableText,
                            this.spannableText.getSpanStart(span),
                            this.spannableText.getSpanEnd(span));
                }
                // Consuming the event keeps super from also handling a press or release that a
                // span has taken; move and cancel events never reach this branch.
                return true;

            } else {
                // A press outside every span clears any highlight left by an earlier press on a
                // span.
                Selection.removeSelection(this.spannableText);
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public final void setText(final CharSequence text, final TextView.BufferType type) {
        super.setText(text, type);
        // Plain text drops the spans of the text it replaces.
        this.spannableText = null;
        if (text instanceof Spannable) {
            this.spannableText = (Spannable) text;
        }
    }
}
