/*
 * Pairs the end icon view with an AutoCompleteTextView and toggles that view's suggestion popup.
 */
package app.ui.handlers;

import android.widget.AutoCompleteTextView;

/**
 * End icon that opens the field's dropdown list (ClickHandler kind 1); ViewAnimationListener's
 * default kind fades it.
 */
public final class DropdownMenuEndIconDelegate extends EndIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;

    /** Opens the list, or closes it when it is open. */
    public void showHideDropdown() {
        // Checking isPopupShowing first lets one icon do both: a tap while the list is open closes
        // it instead of opening it again.
        if (autoCompleteTextView.isPopupShowing()) {
            autoCompleteTextView.dismissDropDown();
        } else {
            autoCompleteTextView.showDropDown();
        }
    }
}
