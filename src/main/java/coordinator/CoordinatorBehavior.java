/*
 * Base set of per-child callbacks for a CoordinatorLayout, where every query returns false and
 * every notification does nothing, so a subclass overrides only the hooks it needs. The typed
 * nested-scroll entry points (accepted, start, stop) pass through to narrower hooks only when type
 * is 0, and refuse or ignore every other type. onNestedPreScroll is the one default that changes
 * its input: it claims the whole offered scroll. LayoutParams calls the attach and detach hooks
 * when it installs or swaps a behavior.
 */
package coordinator;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Interaction behavior plugin for child views of {@link CoordinatorLayout}.
 * All callbacks do nothing by default.
 */
public abstract class CoordinatorBehavior {

    /**
     * Default constructor for instantiating CoordinatorBehaviors
     */
    public CoordinatorBehavior() {
    }

    /**
     * Returning false means the child supplies no dodge rectangle and the rect argument is left
     * untouched.
     */
    public boolean getInsetDodgeRect(View child, Rect rect) {
        return false;
    }

    /**
     * Called when the CoordinatorBehavior has been attached to a LayoutParams.
     */
    public void onAttachedToLayoutParams(LayoutParams params) {
    }

    /**
     * Called when the CoordinatorBehavior has been detached from its holding
     * LayoutParams.
     */
    public void onDetachedFromLayoutParams() {
    }

    public boolean isDirty(View parent, View child) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout parent, View child,
                                  int parentWidthMeasureSpec, int widthUsed,
                                  int parentHeightMeasureSpec) {
        return false;
    }

    public void onDependentViewRemoved(CoordinatorLayout parent, View child) {
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout,
                                                   View child,
                                                   Rect rectangle, boolean immediate) {
        return false;
    }

    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout,
                                   View child, View dependency) {
        return false;
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout,
                                         View child, MotionEvent event) {
        return false;
    }

    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View child,
                                MotionEvent ev) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout layout, View child,
                                 int layoutDirection) {
        return false;
    }

    public boolean onNestedPreFling(View target) {
        return false;
    }

    public void onNestedScrollAcceptedInternal(View coordinatorLayout, View child,
                                               int nestedScrollAxes, int[] consumed) {
    }

    /**
     * Forwards to {@link #onNestedScrollAcceptedInternal} only for type 0.
     */
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout,
                                       View child, View dependency, int axes,
                                       int nestedScrollAxes, int[] consumed, int type) {
        // The arguments shift: child goes into the hook's coordinatorLayout parameter, dependency
        // into its child parameter, and coordinatorLayout and axes are dropped.
        if (type == 0)
            onNestedScrollAcceptedInternal(child, dependency, nestedScrollAxes, consumed);
    }

    /**
     * Adds dx and dy to the consumed amounts.
     */
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child,
                                  int type,
                                  int dx, int dy, int[] consumed) {
        // consumed needs at least two slots; e.g. consumed {0, 0} with dx 5 and dy -3 becomes {5,
        // -3}, so the whole delta is reported as used.
        consumed[0] = consumed[0] + dx;
        consumed[1] = consumed[1] + dy;
    }

    public void onRestoreInstanceState(View parent, Parcelable state) {
    }

    /**
     * Returns an empty state; see {@link #onRestoreInstanceState(View, Parcelable)}.
     */
    public Parcelable onSaveInstanceState(View child) {
        // Saving returns the shared empty marker, so no behavior data is carried across a restore
        // unless a subclass overrides both methods.
        return View.BaseSavedState.EMPTY_STATE;
    }

    public boolean acceptsNestedScrollAxes(int axes) {
        return false;
    }

    /**
     * Asks {@link #acceptsNestedScrollAxes(int)} only for type 0.
     */
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       View child, View target,
                                       View directTargetChild, int axes,
                                       int type) {
        // Any type other than 0 is refused without asking acceptsNestedScrollAxes.
        if (type == 0)
            return acceptsNestedScrollAxes(axes);
        return false;
    }

    public void onStopNestedScrollInternal(View coordinatorLayout, View child) {
    }

    /**
     * Forwards to {@link #onStopNestedScrollInternal(View, View)} only for type 0.
     */
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout,
                                   View child, View target,
                                   int type) {
        // Only child and target reach the hook, in the hook's coordinatorLayout and child slots.
        if (type == 0) onStopNestedScrollInternal(child, target);
    }

    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public CoordinatorBehavior(int ignored) {
    }
}
