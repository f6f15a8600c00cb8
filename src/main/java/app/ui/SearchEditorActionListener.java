/*
 * Starts the fragment's search when the keyboard's search action is pressed in the text field.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchDialogFragment dialog;

    public SearchEditorActionListener(SearchDialogFragment searchDialogFragment) {
        this.dialog = searchDialogFragment;
    }

    /**
     * Action id 3 is EditorInfo.IME_ACTION_SEARCH; returning false for other actions leaves them
     * to default handling.
     */
    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i != 3) {
            return false;
        }
        SearchDialogFragment.startSearch(this.dialog);
        return true;
    }
}
