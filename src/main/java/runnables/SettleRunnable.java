package runnables;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.teldetra.taojihulquran.topsheet.TopSheetBehavior;

/**
 * Steps a top sheet's settle animation once a frame and sets the target state when it ends.
 */
public final class SettleRunnable implements Runnable {
    public final TopSheetBehavior<?> behavior;
    public final View view;
    public final int targetState;
    public final int kind;

    public SettleRunnable(TopSheetBehavior<?> behavior, View view, int targetState, int kind) {
        this.behavior = behavior;
        this.view = view;
        this.targetState = targetState;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (behavior.dragHelper != null && behavior.dragHelper.continueSettling(true)) {
            ViewCompat.postOnAnimation(view, this);
        } else {
            behavior.setState(targetState);
        }
    }
}
