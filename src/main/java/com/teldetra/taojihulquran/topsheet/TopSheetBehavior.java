/*
 * Positions a sheet anchored to the top of a CoordinatorLayout and moves it between expanded (top
 * at 0), collapsed (top at collapsedOffset, so peekHeight pixels show), hidden (top at minus its
 * height), dragging and settling. onLayoutChild must run first: it creates dragHelper, computes
 * collapsedOffset and stores weak references to the sheet and to the first ScrollingChild inside
 * it, which the touch and nested-scroll callbacks read. Touch gestures go through
 * onInterceptTouchEvent and onTouchEvent into the DragHelper. Nested scrolls from the scrolling
 * child shift the sheet directly, and when they stop a target state is chosen and reached either
 * through a posted SettleRunnable or at once through setState.
 */
package com.teldetra.taojihulquran.topsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.datepicker.i_2;

import sheet.SavedState;
import sheet.SheetDialog;

import views.ScrollingChild;
import views.ViewApiHelper;
import views.ViewHelper;

import java.lang.ref.WeakReference;

import drag.DragHelper;

import callbacks.DragCallback;
import coordinator.CoordinatorBehavior;
import runnables.SettleRunnable;
import styleable.SheetAttrs;

public class TopSheetBehavior<V extends View> extends CoordinatorBehavior {
  /**
   * In shouldSettle, the projected distance past collapsedOffset, measured in peek heights, must
   * exceed this fraction for the sheet to hide.
   */
  private static final float HIDE_THRESHOLD = 0.5f;
  /**
   * Turns the y velocity in px/s into a projected offset in shouldSettle; for example, 1000 px/s
   * adds 100 px.
   */
  private static final float HIDE_FRICTION = 0.1f;
  public static final int STATE_COLLAPSED = 4;

  /**
   * Handed to the DragHelper when onLayoutChild creates it.
   */
  public final DragCallback dragCallback = new DragCallback(this, 1);
  /**
   * Starts collapsed, because 4 is STATE_COLLAPSED.
   */
  public int state = 4;
  /**
   * Top offset of the collapsed sheet relative to where the parent laid it out; recomputed on
   * every layout.
   */
  public int collapsedOffset;
  public int peekHeight;
  public boolean hideable;
  /**
   * Pointer that went down on the scrolling child, or -1 (INVALID_POINTER_ID) when there is none;
   * getYVelocity reads the velocity for this id.
   */
  public int activePointerId;
  /**
   * Y of the last down event; later moves are compared with it against the drag helper's touch
   * slop.
   */
  public int initialY;
  public boolean touchingScrollingChild;
  public float maxVelocity;
  public VelocityTracker velocityTracker;
  public DragHelper dragHelper;
  public WeakReference<View> viewRef;
  public WeakReference<View> scrollingChildRef;
  /**
   * True for a gesture that began outside both the scrolling child and the sheet, so the rest of
   * that gesture is neither intercepted nor consumed.
   */
  public boolean ignoreEvents;
  public boolean nestedScrolling;
  /**
   * Last nested-scroll delta: positive moved the sheet up, negative moved it down; its sign picks
   * the target in onStopNestedScrollInternal.
   */
  public int lastDy;
  public i_2 dialogHelper;

  public TopSheetBehavior() {
  }

  public TopSheetBehavior(Context context, AttributeSet attrs) {
    super(0);
    TypedArray a = context.obtainStyledAttributes(attrs, SheetAttrs.behaviorLayout);

    // Negative sizes are clamped to 0; collapsedOffset is derived from this again in onLayoutChild
    // once the sheet has a height.
    peekHeight = Math.max(0, a.getDimensionPixelSize(9, 0));
    if (viewRef != null && viewRef.get() != null) {
      collapsedOffset = Math.max(-viewRef.get().getHeight(),-(viewRef.get().getHeight() - peekHeight));
    }
    hideable = a.getBoolean(8, false);
    a.getBoolean(12, false);

    a.recycle();

    final ViewConfiguration configuration = ViewConfiguration.get(context);
    // Upper bound on the velocity computed in getYVelocity.
    maxVelocity = configuration.getScaledMaximumFlingVelocity();
  }

  @Override
  public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
    if (!child.isShown()) {
      return false;
    }
    int action = event.getActionMasked();

    // A new gesture drops the previous pointer and the old velocity samples.
    if (action == MotionEvent.ACTION_DOWN) {
      activePointerId = -1;
      if (velocityTracker != null) {
        velocityTracker.recycle();
        velocityTracker = null;
      }
    }

    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(event);
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        int touchX = (int) event.getX();
        initialY = (int) event.getY();
        // Depends on onLayoutChild having set scrollingChildRef; a down on the scrolling child
        // records its pointer so the child can keep the gesture.
        View scroll = scrollingChildRef.get();
        if (scroll != null && parent.isPointInChildBounds(scroll, touchX, initialY)) {
          activePointerId = event.getPointerId(event.getActionIndex());
          touchingScrollingChild = true;
        }
        // Ignore the gesture only when the down hit neither the scrolling child nor the sheet
        // itself.
        ignoreEvents = activePointerId == MotionEvent.INVALID_POINTER_ID &&
            !parent.isPointInChildBounds(child, touchX, initialY);
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        touchingScrollingChild = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        // The ignored gesture ends here; clearing the flag lets the next gesture be judged afresh.
        if (ignoreEvents) {
          ignoreEvents = false;
          return false;
        }
        break;
      default:
        break;
    }
    if (!ignoreEvents && dragHelper.shouldInterceptTouchEvent(event)) {
      return true;
    }
    // Also intercepts a move made outside the scrolling child once it has travelled past the touch
    // slop, unless a drag is already running.
    View scroll = scrollingChildRef.get();
    return (action == MotionEvent.ACTION_MOVE) && (scroll != null) && !ignoreEvents &&
        (state != STATE_DRAGGING) &&
        !parent.isPointInChildBounds(scroll, (int) event.getX(),
            (int) event.getY()) &&
        (Math.abs(initialY - event.getY()) > dragHelper.touchSlop);
  }

  @Override
  public final boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
    if (!child.isShown()) {
      return false;
    }
    int action = event.getActionMasked();
    // While dragging, a new down is consumed without resetting the tracker, so the drag in
    // progress is not disturbed.
    if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
      return true;
    }
    if (dragHelper != null) {
      dragHelper.processTouchEvent(event);
      if (action == MotionEvent.ACTION_DOWN) {
        activePointerId = -1;
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
      }
      // Record the velocity
      if (velocityTracker == null) {
        velocityTracker = VelocityTracker.obtain();
      }
      velocityTracker.addMovement(event);
      // Capture the sheet once the touch slop is passed
      if (action == MotionEvent.ACTION_MOVE && !ignoreEvents) {
        if (Math.abs(initialY - event.getY()) > dragHelper.touchSlop) {
          dragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
        }
      }
    }
    // Consumes the event unless the gesture began outside the sheet and the scrolling child.
    return !ignoreEvents;
  }

  @Override
  public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    if (ViewApiHelper.getFitsSystemWindows(parent) && !ViewApiHelper.getFitsSystemWindows(child)) {
      child.setFitsSystemWindows(true);
    }
    // Read before the parent's layout so a sheet that is dragging or settling can be put back
    // where it was.
    int savedTop = child.getTop();
    // First let the parent lay it out
    parent.onLayoutChild(child, layoutDirection);
    // Offset the top sheet
    int parentHeight = parent.getHeight();
    // With height 600 and peekHeight 100 this is max(-600, -500) = -500, leaving 100 px visible;
    // peekHeight 0 gives -600.
    collapsedOffset = Math.max(-child.getHeight(), -(child.getHeight()-peekHeight));
    // Offsets are relative to where the parent placed the child: expanded leaves it there, hidden
    // lifts it by its full height, collapsed by collapsedOffset.
    if (state == STATE_EXPANDED) {
      ViewHelper.offsetTopAndBottom(child, 0);
    } else if (hideable && state == STATE_HIDDEN) {
      ViewHelper.offsetTopAndBottom(child, -child.getHeight());
    } else if (state == STATE_COLLAPSED) {
      ViewHelper.offsetTopAndBottom(child, collapsedOffset);
    } else if (state == STATE_DRAGGING || state == STATE_SETTLING) {
      ViewHelper.offsetTopAndBottom(child, savedTop - child.getTop());
    }
    // Created once and reused across layouts.
    if (dragHelper == null) {
      dragHelper = new DragHelper(parent.getContext(), parent, dragCallback);
    }

    // Both references are refreshed on each layout, so a replaced scrolling child is picked up.
    viewRef = new WeakReference<>(child);
    scrollingChildRef = new WeakReference<>(findScrollingChild(child));
    return true;
  }

  /**
   * Resets the per-scroll bookkeeping at the start of each nested scroll and accepts only vertical
   * ones.
   */
  @Override
  public final boolean acceptsNestedScrollAxes(int axes) {
    lastDy = 0;
    nestedScrolling = false;
    return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
  }


  @Override
  public final void onStopNestedScrollInternal(View target, View child) {
    int top = target.getTop();
    int targetState;
    // A target already at top 0 is marked expanded (3) even when no nested scroll moved it.
    if (top == 0) {
      setState(3);
      return;
    }
    // Only a nested scroll from the tracked scrolling child that actually moved the sheet is
    // settled.
    if (child != scrollingChildRef.get() || !nestedScrolling) {
      return;
    }
    int currentTop = target.getTop();
    int targetY;
    // Last move down expands; otherwise a hideable sheet past the hide threshold hides; with no
    // last delta the nearer end wins; otherwise it collapses.
    if (lastDy < 0) {
      targetY = 0;
      targetState = STATE_EXPANDED;
    } else if (hideable && shouldSettle(target, getYVelocity())) {
      targetY = -(target.getHeight());
      targetState = STATE_HIDDEN;
    } else if (lastDy == 0) {
      // With collapsedOffset -500 and top -300, the distances are 200 and 300, so it collapses;
      // ties also collapse.
      if (Math.abs(currentTop - collapsedOffset) <= Math.abs(currentTop - 0)) {
        targetY = collapsedOffset;
        targetState = STATE_COLLAPSED;
      } else {
        targetY = 0;
        targetState = STATE_EXPANDED;
      }
    } else {
      targetY = collapsedOffset;
      targetState = STATE_COLLAPSED;
    }
    // True means the view still has to travel, so the SettleRunnable drives the animation on later
    // frames; false means it is already there.
    if (dragHelper.smoothSlideViewTo(target, target.getLeft(), targetY)) {
      setState(STATE_SETTLING);
      SettleRunnable settleRunnable =
          new SettleRunnable(this, target, targetState, 5);
      ViewApiHelper.postOnAnimation(target, settleRunnable);
    } else {
      setState(targetState);
    }
    nestedScrolling = false;
  }

  /**
   * True for the scrolling child in every state except expanded.
   */
  @Override
  public final boolean isDirty(View target) {
    return target == scrollingChildRef.get() && state != STATE_EXPANDED;
  }

  @Override
  public final void onNestedScrollAcceptedInternal(View coordinatorLayout, View topSheet, int dy,
      int[] consumed) {
    View scroll = scrollingChildRef.get();
    if (topSheet != scroll) {
      return;
    }

    // The view passed as coordinatorLayout is the one moved, and topSheet is the one checked
    // against the scrolling child.
    int currentTop = coordinatorLayout.getTop();
    int newTop = currentTop - dy;
    // Moves the sheet up only once the target cannot scroll further in that direction itself.
    if (dy > 0 && !topSheet.canScrollVertically(1)) { // Scrolling Up

      // With top -450, collapsedOffset -500 and dy 80, newTop is -530, so only 50 is consumed and
      // the sheet stops collapsed at -500.
      if (newTop < collapsedOffset && !hideable) {
        consumed[1] = currentTop - collapsedOffset;
        ViewHelper.offsetTopAndBottom(coordinatorLayout, -consumed[1]);
        setState(STATE_COLLAPSED);
      } else {
        consumed[1] = dy;
        ViewHelper.offsetTopAndBottom(coordinatorLayout, -dy);
        setState(STATE_DRAGGING);
      }

    } else if (dy < 0) { // Scrolling Down
      // With top -30 and dy -50, newTop is 20, so consumed[1] is -30 and the offset of +30 lands
      // the sheet expanded at 0.
      if (newTop < 0) {
        consumed[1] = dy;
        ViewHelper.offsetTopAndBottom(coordinatorLayout, -dy);
        setState(STATE_DRAGGING);
      } else {
        consumed[1] = currentTop -0;
        ViewHelper.offsetTopAndBottom(coordinatorLayout, -consumed[1]);
        setState(STATE_EXPANDED);
      }
    }
    coordinatorLayout.getTop();
    View child = viewRef.get();
    if (child != null && dialogHelper != null) {
    }
    // Recorded for onStopNestedScrollInternal, which only acts when nestedScrolling is true.
    lastDy = dy;
    nestedScrolling = true;
  }

  @Override
  public final void onRestoreInstanceState(View child, Parcelable state) {
    SavedState topSheetState = (SavedState) state;
    topSheetState.getSuperState();
    // No gesture or animation survives a restore, so transient states come back as collapsed.
    if (topSheetState.state == STATE_DRAGGING || topSheetState.state == STATE_SETTLING) {
      this.state = STATE_COLLAPSED;
    } else {
      this.state = topSheetState.state;
    }
  }

  @Override
  public final Parcelable onSaveInstanceState(View child) {
    // Only the state is saved, on top of an empty super state.
    return new SavedState(View.BaseSavedState.EMPTY_STATE,
        state);
  }

  public static final int STATE_DRAGGING = 1;
  public static final int STATE_SETTLING = 2;

  public static final int STATE_EXPANDED = 3;

  public static final int STATE_HIDDEN = 5;

  public final boolean shouldSettle(View child, float yvel) {
    final int height = child.getTop();
    // A sheet showing more than its collapsed amount is never hidden.
    if (height > collapsedOffset) {
      return false;
    }
    final float newTop = child.getTop() + yvel * HIDE_FRICTION;
    // With collapsedOffset -500, peekHeight 100, top -520 and yvel -400: newTop is -560, ratio
    // 0.6, so it hides; with peekHeight 0 the float division gives Infinity, or NaN (false) at
    // zero distance.
    final float threshold = Math.abs(newTop - collapsedOffset) / (float) peekHeight;
    return threshold > HIDE_THRESHOLD;
  }

  /**
   * Depth-first search that returns the first ScrollingChild, the view itself included, or null if
   * there is none.
   */
  public final View findScrollingChild(View view) {
    if (view instanceof ScrollingChild) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0, count = group.getChildCount(); i < count; i++) {
        View scrollingChild = findScrollingChild(group.getChildAt(i));
        if (scrollingChild != null) {
          return scrollingChild;
        }
      }
    }
    return null;
  }

  float getYVelocity() {
    // Velocity in pixels per second, capped at maxVelocity.
    velocityTracker.computeCurrentVelocity(1000, maxVelocity);
    return velocityTracker.getYVelocity(activePointerId);
  }

  public final void setState(int state) {
    // Repeating the current state does nothing, so the dialog is dismissed only on entering
    // hidden.
    if (this.state == state) {
      return;
    }
    this.state = state;
    View topSheet = viewRef.get();
    if (topSheet != null) {
      // Entering hidden dismisses the SheetDialog reached through dialogHelper, but only while the
      // sheet view is still referenced.
      if (state == STATE_HIDDEN && dialogHelper != null) {
        ((SheetDialog) dialogHelper.b).dismiss();
      }
    }
  }
}
