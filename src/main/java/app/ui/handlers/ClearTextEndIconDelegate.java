/*
 * Holds the field whose text the clear icon removes, and shows the icon only while that field has
 * text.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.EditText;

/**
 * End icon that clears the field (ClickHandler kind 0); ViewAnimationListener kinds 0 and 1 scale
 * and fade it.
 */
public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public EditText editText;

    /** The clear icon is offered only while there is text to clear. */
    public void refreshIconState() {
        // INVISIBLE keeps the icon's space, so the field's width does not jump when typing starts.
        endIconView.setVisibility(editText.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
