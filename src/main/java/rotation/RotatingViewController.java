package rotation;

import android.view.View;

/**
 * Follows the rotation of a view (PreDrawListener checks it before each draw) and reacts when it
 * changes. Stands for the rotation tracking of Material's package-private FloatingActionButtonImpl.
 */
public abstract class RotatingViewController {
    public final View view;
    /** The rotation last seen, kept up to date by PreDrawListener. */
    public float rotation;

    public RotatingViewController(View view) {
        this.view = view;
        this.rotation = view.getRotation();
    }

    /** Called after rotation has been updated to the view's new rotation. */
    public abstract void onRotationChanged();
}
