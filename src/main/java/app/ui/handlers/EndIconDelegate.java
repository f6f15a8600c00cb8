package app.ui.handlers;

import android.view.View;

/**
 * What an icon at the end of a text field does to the field (clear it, open its dropdown, show or
 * hide a password). Material's own EndIconDelegate classes are package-private; ClickHandler kinds
 * 0-2 and ViewAnimationListener work on these.
 */
public abstract class EndIconDelegate {
    /** The icon view at the end of the field. */
    public View endIconView;
}
