/*
 * Pre-draw callback with two uses chosen by kind: kind 0 asks a CoordinatorLayout to recheck its
 * children, and any other kind watches a controller's view rotation. Each branch returns true, so
 * drawing always goes ahead.
 */
package coordinator;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import rotation.RotatingViewController;

public final class PreDrawListener
        implements ViewTreeObserver.OnPreDrawListener {

    public final Object target;
    public final int kind;

    public PreDrawListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called when the view tree is about to be drawn.
     */
    @Override
    public final boolean onPreDraw() {
        switch (kind) {
            default:
                RotatingViewController controller = (RotatingViewController) target;
                float rotation = controller.view.getRotation();
                // E.g. a stored 0 with the view at 90 stores 90 and fires onRotationChanged once;
                // the next frame at 90 fires nothing.
                if (controller.rotation != rotation) {
                    controller.rotation = rotation;
                    controller.onRotationChanged();
                }
                return true;
            case 0:
                ((CoordinatorLayout) target).onChildViewsChanged(0);
                return true;
        }
    }

}
