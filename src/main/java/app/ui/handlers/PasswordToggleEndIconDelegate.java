/*
 * Keeps the password icon's activated state in line with how the field draws its text.
 */
package app.ui.handlers;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * End icon that shows or hides a password field's text (ClickHandler kind 2).
 */
public final class PasswordToggleEndIconDelegate extends EndIconDelegate {
    public EditText editText;

    /** The icon is activated while the password is shown in plain text. */
    public void refreshIconState() {
        // Any transformation other than PasswordTransformationMethod, including none, counts as
        // text shown.
        endIconView.setActivated(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
