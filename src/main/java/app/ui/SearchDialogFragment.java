/*
 * Shows a top sheet where the user types search text, chooses with radio buttons what to search,
 * and starts the search with the button or the keyboard's search action. Starting the search opens
 * SearchActivity with the text and the type. The small listener classes each hold this fragment
 * and work through its public fields. SearchTypeChangeListener sets searchType and the hint, and
 * SearchTextWatcher calls validateInput after each edit. SearchSheetClickListener and
 * SearchEditorActionListener call startSearch or dismiss the sheet. The radio state and hint are
 * read from and written to shared preferences.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.SearchActivity;

import prefs.PreferenceHelper;

import sheet.TopSheetDialog;

public class SearchDialogFragment extends DialogFragment {
    /**
     * Static, so the last searched text outlives any one fragment instance; onDismiss resets it to
     * null.
     */
    public static String lastSearchText;
    public MaterialButton searchButton;
    public TopSheetDialog dialog;
    public RadioGroup searchTypeGroup;
    /**
     * Starts null and is assigned only by SearchTypeChangeListener when the checked radio button
     * changes; it is sent as search_type.
     */
    public String searchType;
    public TextInputLayout editTextLayout;
    public TextInputEditText searchEditText;
    public TextView hintsView;

    /**
     * Shared entry point for the button and the keyboard action. It stores the trimmed text, so
     * whitespace-only input counts as empty. Empty input triggers validateInput's error plus a
     * toast; otherwise it opens SearchActivity with search_string and search_type.
     */
    public static void startSearch(SearchDialogFragment searchDialogFragment) {
        lastSearchText = searchDialogFragment.searchEditText.getText().toString().trim();
        Bundle bundle = new Bundle();
        bundle.putString("search_string", lastSearchText);
        bundle.putString("search_type", searchDialogFragment.searchType);
        if (lastSearchText.isEmpty()) {
            searchDialogFragment.validateInput();
            Toast.makeText(searchDialogFragment.getActivity(), searchDialogFragment.getString(R.string.err_msg_search), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(searchDialogFragment.getActivity(), SearchActivity.class);
            intent.putExtras(bundle);
            searchDialogFragment.startActivity(intent);
        }
    }

    /**
     * Builds the TopSheetDialog, restores the radio state and hint from preferences, wires the
     * listeners to the inflated view, and shows the sheet before returning it.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = null;
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
        if (layoutInflater != null) {
            view = layoutInflater.inflate(R.layout.sheet_content, null);
        }
        TopSheetDialog topSheetDialog = new TopSheetDialog(getActivity());
        this.dialog = topSheetDialog;
        topSheetDialog.getWindow().getAttributes().windowAnimations = R.style.TopSheetDialogTheme;
        // This layout is replaced by the inflated view in setContentView(view) below, which is the
        // one carrying the wired listeners.
        this.dialog.setContentView(R.layout.sheet_content);
        SharedPreferences preferences = PreferenceHelper.getPrefs(getActivity());
        SharedPreferences.Editor editor = preferences.edit();
        this.searchTypeGroup = (RadioGroup) view.findViewById(R.id.radioSearchType);
        RadioButton radioButton = (RadioButton) view.findViewById(R.id.radioQuran);
        // Each button is restored from its own key; with nothing saved yet, the defaults check
        // only the first one.
        radioButton.setChecked(preferences.getBoolean("arabicAyah", true));
        RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.radioTranslation);
        radioButton2.setChecked(preferences.getBoolean("translate", false));
        RadioButton radioButton3 = (RadioButton) view.findViewById(R.id.radioTafseer);
        radioButton3.setChecked(preferences.getBoolean("tafseer", false));
        this.hintsView = (TextView) view.findViewById(R.id.search_hints);
        // Shows the hint last saved by SearchTypeChangeListener; the default is the same text that
        // listener sets for the first radio button.
        this.hintsView.setText(preferences.getString("hint_text", "\u0986\u09b0\u09ac\u09c0 \u0986\u09df\u09be\u09a4\u09c7 \u0996\u09c7\u09be\u0981\u099c\u09be \u09b9\u09ac\u09c7"));
        // The listener gets the editor so it can save each change right away.
        this.searchTypeGroup.setOnCheckedChangeListener(new SearchTypeChangeListener(this, editor, radioButton, radioButton2, radioButton3));
        this.editTextLayout = (TextInputLayout) view.findViewById(R.id.editTextLayout);
        TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(R.id.searchEditText);
        this.searchEditText = textInputEditText;
        textInputEditText.addTextChangedListener(new SearchTextWatcher(this, textInputEditText));
        this.searchButton = (MaterialButton) view.findViewById(R.id.searchButton);
        ((ImageView) view.findViewById(R.id.backArrow)).setOnClickListener(new SearchSheetClickListener(this, 0));
        this.searchButton.setOnClickListener(new SearchSheetClickListener(this, 1));
        this.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.dialog.setContentView(view);
        this.dialog.show();
        return this.dialog;
    }

    /**
     * Returns false when the trimmed text is empty, after setting the error, requesting focus and
     * shaking the field. Otherwise it turns the error display off and returns true.
     */
    public final boolean validateInput() {
        if (this.searchEditText.getText().toString().trim().isEmpty() || this.searchEditText.getText().toString().length() < 1) {
            this.editTextLayout.setError(getString(R.string.err_msg_search));
            if (this.searchEditText.requestFocus()) {
                // The keyboard is forced visible only if the field actually took focus.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            this.editTextLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
            return false;
        }
        this.editTextLayout.setErrorEnabled(false);
        return true;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Resets the static text and hides the keyboard, undoing the always-visible mode that
        // validateInput may have set.
        lastSearchText = null;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Log.d("debug", "onAttach Called");
    }
}
