/*
 * Feeds each frame of a ValueAnimator into the view held in an end-icon delegate's d field: kind 0
 * scales it on both axes, kind 1 fades it, and any other kind fades the view of a dropdown
 * delegate. The animator must produce Float values, because every case casts getAnimatedValue() to
 * Float.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects which icon animation this listener drives.
    public final int kind;
    /**
     * Must be a ClearTextEndIconDelegate for kinds 0 and 1 and a DropdownMenuEndIconDelegate for
     * any other kind, or the cast throws ClassCastException on the first frame.
     */
    public final EndIconDelegate target;

    public ViewAnimationListener(EndIconDelegate delegate, int i) {
        this.kind = i;
        this.target = delegate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                ClearTextEndIconDelegate scaleDelegate = (ClearTextEndIconDelegate) this.target;
                scaleDelegate.getClass();
                // The same value drives both X and Y scale, so the view keeps its proportions; a
                // value of 0.5 halves both dimensions around the view's pivot.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = scaleDelegate.d;
                view.setScaleX(floatValue);
                view.setScaleY(floatValue);
                return;
            case 1:
                ClearTextEndIconDelegate fadeDelegate = (ClearTextEndIconDelegate) this.target;
                fadeDelegate.getClass();
                fadeDelegate.d.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                DropdownMenuEndIconDelegate dropdownDelegate = (DropdownMenuEndIconDelegate) this.target;
                boolean staticFlag = DropdownMenuEndIconDelegate.s;
                dropdownDelegate.getClass();
                dropdownDelegate.d.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
