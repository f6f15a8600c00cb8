/*
 * A frame that inflates a bottom-sheet layout and sends every child added to it into the inner
 * LinearLayout container. The constructor reads the colour, duration, direction and fab size from
 * styled attributes, then colours the container and sets its gravity. Once setFab has supplied the
 * button, expandFab hides it and runs a circular reveal of this view from the button's centre.
 * When the reveal ends, it notifies the listener set through setFabAnimationEndListener. setFab
 * must be called before expandFab, because expandFab reads the button's position and size.
 */
package com.teldetra.taojihulquran;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ui.AttrIds;
import ui.SearchQueryListener;

public class SheetLayout extends FrameLayout {
    /**
     * Fab diameter in dp, 56 when the attribute is absent; getFabSizePx turns it into pixels for
     * the reveal's starting radius.
     */
    public int fabSizeDp;
    public LinearLayout container;
    /**
     * Reveal duration in milliseconds, 350 when the attribute is absent.
     */
    public int animationDuration;
    public Button fab;
    public SearchQueryListener fabAnimationEndListener;

    public SheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The container is still null while this inflation runs, so the addView overrides pass the
        // inflated layout to the frame itself; only later children are redirected into the
        // container.
        inflate(getContext(), R.layout.bottom_sheet_layout, this);
        container = (LinearLayout) findViewById(R.id.ft_container);

        TypedValue value = new TypedValue();
        // The theme's colorPrimary becomes the default background, and a colour attribute set in
        // XML overrides it.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);

        int color = value.data;
        int direction = 1;
        // Reads the attributes by position in AttrIds.styleableIds: 0 is duration, 1 is colour, 2
        // is direction and 3 is fab size. Each one that is absent keeps the default passed here.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, AttrIds.styleableIds, 0, 0);
        try {
            color = ta.getColor(1, color);
            animationDuration = ta.getInteger(0, 350);
            direction = ta.getInteger(2, direction);
            fabSizeDp = ta.getInteger(3, 56);
        } finally {
            ta.recycle();
        }
        setColor(color);

        // Direction 0 aligns children to the start and 1 (the default) centres them; any other
        // value aligns them to the end.
        switch(direction){
            case 0: //start
                container.setGravity(Gravity.START | Gravity.CENTER_VERTICAL );
                break;
            case 1: //center
                container.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                break;
            default: //end
                container.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
        }
    }

    public void setFab(Button button){
        fab = button;
    }

    /**
     * Hides the fab and reveals the sheet as a circle growing from the fab's centre, starting at
     * the fab's own size; the listener hears when the circle covers the sheet. The sheet may still
     * be GONE (no size yet), so sizes and places are taken from the parent it fills.
     */
    public void expandFab() {
        View parent = (View) getParent();
        int[] sheetLocation = new int[2];
        int[] fabLocation = new int[2];
        parent.getLocationInWindow(sheetLocation);
        fab.getLocationInWindow(fabLocation);
        // Gives the fab's centre relative to the parent; for example, a parent at window (0,100)
        // and a 56px fab at (300,700) give a centre of (328,628).
        int centerX = fabLocation[0] - sheetLocation[0] + fab.getWidth() / 2;
        int centerY = fabLocation[1] - sheetLocation[1] + fab.getHeight() / 2;
        fab.setVisibility(View.INVISIBLE);
        Animator reveal = ViewAnimationUtils.createCircularReveal(this, centerX, centerY,
                getFabSizePx() / 2f, (float) Math.hypot(parent.getWidth(), parent.getHeight()));
        reveal.setDuration(animationDuration);
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (fabAnimationEndListener != null) {
                    fabAnimationEndListener.onFabAnimationEnd();
                }
            }
        });
        reveal.start();
    }

    private int getFabSizePx(){
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        // Converts dp using the physical horizontal density over 160; for example, xdpi 320 and
        // 56dp give 112px.
        return Math.round(metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT * fabSizeDp);
    }

    @Override
    public final void addView(View child) {
        // The container is null only during the constructor's inflation, so after construction
        // every child ends up inside the container; the other overloads follow the same rule.
        if (container != null) {
            container.addView(child);
        } else {
            super.addView(child);
        }
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (container != null) {
            container.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        if (container != null) {
            container.addView(child, params);
        } else {
            super.addView(child, params);
        }
    }

    @Override
    public final void addView(View child, int width, int height) {
        if (container != null) {
            container.addView(child, width, height);
        } else {
            super.addView(child, width, height);
        }
    }

    /**
     * This needs the container, which is why the constructor calls it only after findViewById has
     * assigned it.
     */
    public void setColor(int color) {
        container.setBackgroundColor(color);
    }

    /**
     * The listener may stay null, because expandFab checks for null before calling it.
     */
    public void setFabAnimationEndListener(SearchQueryListener eventEndListener) {
        fabAnimationEndListener = eventEndListener;
    }
}
