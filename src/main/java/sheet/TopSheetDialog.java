/*
 * Places the dialog's window at the top edge, full width, with no title bar.
 */
package sheet;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog whose content hangs from the top of the screen, full width: the search sheet.
 * Touching outside it or pressing back closes it.
 */
public final class TopSheetDialog extends AppCompatDialog {

    public TopSheetDialog(Context context) {
        super(context);
        // Requested in the constructor because window features must be set before any content view
        // is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start, so the window takes this gravity and size each time the dialog is
        // shown.
        getWindow().setGravity(Gravity.TOP);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
