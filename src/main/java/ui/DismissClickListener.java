/*
 * Does nothing on click; its only effect is to consume the tap on the view it is set on.
 */
package ui;

import android.view.View;

/**
 * Set on the welcome dialog's content. It takes the click so that a tap on the text does
 * nothing; the dialog is closed only through its buttons (it is not cancelable).
 */
public final class DismissClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }
}
