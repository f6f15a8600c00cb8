/*
 * Stand-in for com.l4digital.fastscroll's FastScrollRecyclerView (not served by any registry this
 * project can reach): a RecyclerView whose right edge is a drag handle. Dragging there scrolls to
 * the same share of the list and, when the adapter is a FastScroller.SectionIndexer, shows that
 * position's section text in a bubble.
 */
package com.l4digital.fastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollRecyclerView extends RecyclerView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float edge;
    private CharSequence bubbleText;
    private float bubbleY;

    public FastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        edge = 24 * context.getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return isOnHandle(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bubbleText == null && !isOnHandle(e))
            return super.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            bubbleText = null;
        } else {
            int count = getAdapter().getItemCount();
            int position = Math.min(count - 1, Math.max(0, (int) (e.getY() / getHeight() * count)));
            scrollToPosition(position);
            bubbleY = e.getY();
            bubbleText = getAdapter() instanceof FastScroller.SectionIndexer
                    ? ((FastScroller.SectionIndexer) getAdapter()).getSectionText(position) : "";
        }
        invalidate();
        return true;
    }

    private boolean isOnHandle(MotionEvent e) {
        return e.getActionMasked() == MotionEvent.ACTION_DOWN && getAdapter() != null
                && getAdapter().getItemCount() > 0 && e.getX() >= getWidth() - edge;
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the section bubble is drawn here, always in dark grey and white, and no handle or
        // track is ever shown. The library's fast scroller instead draws a visible handle and
        // takes its colours from XML attributes.
        super.draw(canvas);
        if (bubbleText == null || bubbleText.length() == 0)
            return;
        String text = bubbleText.toString();
        float width = paint.measureText(text) + edge;
        float top = Math.max(0, Math.min(getHeight() - 2 * edge, bubbleY - edge));
        paint.setColor(Color.DKGRAY);
        canvas.drawRoundRect(getWidth() - 2 * edge - width, top, getWidth() - 2 * edge, top + 2 * edge, edge, edge, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, getWidth() - 2 * edge - width + edge / 2, top + edge + paint.getTextSize() / 3, paint);
    }

}
