/*
 * Re-runs the fragment's input check after every edit of the search field. The error therefore
 * clears as soon as non-blank text is typed and comes back when the field is emptied; the other
 * two callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.teldetra.taojihulquran.R;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchDialogFragment dialog;
    public final View searchField;

    public SearchTextWatcher(SearchDialogFragment dialog, TextInputEditText searchField) {
        this.dialog = dialog;
        this.searchField = searchField;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The id check limits validation to the search field in case this watcher is attached
        // elsewhere.
        if (this.searchField.getId() == R.id.searchEditText) {
            String searchText = SearchDialogFragment.lastSearchText;
            this.dialog.validateInput();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
