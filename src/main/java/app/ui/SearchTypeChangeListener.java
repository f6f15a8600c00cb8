/*
 * Reacts to a change of the checked search-type radio button. It sets the fragment's searchType,
 * shows a fixed hint for that type, and saves the three checked flags and the hint to preferences,
 * which onCreateDialog reads back the next time the sheet opens.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teldetra.taojihulquran.R;

public final class SearchTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final SearchDialogFragment dialog;
    public final SharedPreferences.Editor editor;
    public final RadioButton arabicButton;
    public final RadioButton translationButton;
    public final RadioButton tafseerButton;

    public SearchTypeChangeListener(SearchDialogFragment searchDialogFragment, SharedPreferences.Editor editor, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3) {
        this.dialog = searchDialogFragment;
        this.editor = editor;
        this.arabicButton = radioButton;
        this.translationButton = radioButton2;
        this.tafseerButton = radioButton3;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = i;
        SearchDialogFragment searchDialogFragment = this.dialog;
        SharedPreferences.Editor editor = this.editor;
        // The branches are exclusive by id. Each writes all three flags: the checked button's from
        // its state and the other two as false, so at most one is restored as checked. An id
        // matching none, such as -1 when the group is cleared, changes nothing.
        if (i2 == R.id.radioQuran) {
            // The type value doubles as the preference key for this button and reaches
            // SearchActivity as search_type.
            searchDialogFragment.searchType = "arabicAyah";
            searchDialogFragment.hintsView.setText("\u0986\u09b0\u09ac\u09c0 \u0986\u09df\u09be\u09a4\u09c7 \u0996\u09c7\u09be\u0981\u099c\u09be \u09b9\u09ac\u09c7");
            editor.putBoolean("arabicAyah", this.arabicButton.isChecked());
            editor.putBoolean("translate", false);
            editor.putBoolean("tafseer", false);
            // The hint is read back from the view, so the stored text equals what is displayed.
            editor.putString("hint_text", searchDialogFragment.hintsView.getText().toString());
            // apply() saves asynchronously without blocking the UI thread.
            editor.apply();
        }
        if (i2 == R.id.radioTranslation) {
            searchDialogFragment.searchType = "translate";
            searchDialogFragment.hintsView.setText("\u09ac\u09be\u0982\u09b2\u09be \u0985\u09a8\u09c1\u09ac\u09be\u09a6\u09c7 \u0996\u09c7\u09be\u0981\u099c\u09be \u09b9\u09ac\u09c7");
            editor.putBoolean("translate", this.translationButton.isChecked());
            editor.putBoolean("arabicAyah", false);
            editor.putBoolean("tafseer", false);
            editor.putString("hint_text", searchDialogFragment.hintsView.getText().toString());
            editor.apply();
        }
        if (i2 == R.id.radioTafseer) {
            searchDialogFragment.searchType = "tafseer";
            searchDialogFragment.hintsView.setText("\u09a4\u09be\u09ab\u09b8\u09c0\u09b0\u09c7 \u0996\u09c7\u09be\u0981\u099c\u09be \u09b9\u09ac\u09c7");
            editor.putBoolean("tafseer", this.tafseerButton.isChecked());
            editor.putBoolean("arabicAyah", false);
            editor.putBoolean("translate", false);
            editor.putString("hint_text", searchDialogFragment.hintsView.getText().toString());
            editor.apply();
        }
    }
}
