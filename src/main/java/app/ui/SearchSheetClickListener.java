/*
 * One click listener for two views of the search sheet, chosen by action: 0 closes the sheet (the
 * back arrow) and any other value starts the search (the search button).
 */
package app.ui;

import android.view.View;

public final class SearchSheetClickListener implements View.OnClickListener {
    public final int action;
    public final SearchDialogFragment dialog;

    public SearchSheetClickListener(SearchDialogFragment searchDialogFragment, int i) {
        this.action = i;
        this.dialog = searchDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dialog.dismiss();
                return;
            default:
                SearchDialogFragment.startSearch(this.dialog);
                return;
        }
    }
}
