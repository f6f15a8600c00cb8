package callbacks;

import android.view.View;

import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.teldetra.taojihulquran.topsheet.TopSheetBehavior;

import runnables.SettleRunnable;

/**
 * The drag rules of a top sheet: it may be dragged between fully hidden (minus its height, when
 * hideable) or collapsed and expanded (top 0), and is released to the rest position the fling
 * points at.
 */
public final class DragCallback extends ViewDragHelper.Callback {
    public final TopSheetBehavior<?> behavior;
    public final int kind;

    public DragCallback(TopSheetBehavior<?> behavior, int kind) {
        this.behavior = behavior;
        this.kind = kind;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        if (behavior.state == TopSheetBehavior.STATE_DRAGGING || behavior.touchingScrollingChild) {
            return false;
        }
        // An expanded sheet whose content can still scroll up leaves the gesture to the content.
        if (behavior.state == TopSheetBehavior.STATE_EXPANDED && behavior.activePointerId == pointerId) {
            View scroll = behavior.scrollingChildRef.get();
            if (scroll != null && scroll.canScrollVertically(-1)) {
                return false;
            }
        }
        return behavior.viewRef != null && behavior.viewRef.get() == child;
    }

    @Override
    public void onViewDragStateChanged(int state) {
        if (state == ViewDragHelper.STATE_DRAGGING) {
            behavior.setState(TopSheetBehavior.STATE_DRAGGING);
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        int top;
        int targetState;
        // A top sheet opens downwards, so a downward fling expands and an upward one collapses
        // or, past the threshold, hides.
        if (yvel > 0) {
            top = 0;
            targetState = TopSheetBehavior.STATE_EXPANDED;
        } else if (behavior.hideable && behavior.shouldSettle(releasedChild, yvel)) {
            top = -releasedChild.getHeight();
            targetState = TopSheetBehavior.STATE_HIDDEN;
        } else if (yvel == 0f) {
            int currentTop = releasedChild.getTop();
            if (Math.abs(currentTop - behavior.collapsedOffset) <= Math.abs(currentTop)) {
                top = behavior.collapsedOffset;
                targetState = TopSheetBehavior.STATE_COLLAPSED;
            } else {
                top = 0;
                targetState = TopSheetBehavior.STATE_EXPANDED;
            }
        } else {
            top = behavior.collapsedOffset;
            targetState = TopSheetBehavior.STATE_COLLAPSED;
        }
        if (behavior.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top)) {
            behavior.setState(TopSheetBehavior.STATE_SETTLING);
            ViewCompat.postOnAnimation(releasedChild, new SettleRunnable(behavior, releasedChild, targetState, 5));
        } else {
            behavior.setState(targetState);
        }
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return MathUtils.clamp(top, behavior.hideable ? -child.getHeight() : behavior.collapsedOffset, 0);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return child.getLeft();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return behavior.hideable ? child.getHeight() : -behavior.collapsedOffset;
    }
}
