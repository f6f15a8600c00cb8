/*
 * Handles taps inside a TextViewPreference. Kind 0 opens the Arabic font picker. Kinds 1 and 2,
 * and any other kind as tajweed, flip a checkbox, update the matching preview and save the new
 * flag. Each toggle reads the checkbox's current state, inverts it and writes that same value
 * through the shared editor, so the stored flag follows the box.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.teldetra.taojihulquran.preferences.TextViewPreference;

import tajweed.TajweedFormatter;

public final class TextViewClickListener implements View.OnClickListener {
    public final int kind;

    public TextViewClickListener(TextViewPreference textViewPreference, int i) {
        kind = i;
        this.preference = textViewPreference;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextViewPreference textViewPreference = this.preference;
        switch (kind) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(textViewPreference.getContext());
                builder.setTitle("আরবি ফন্ট");
                builder.setPositiveButton("বাতিল করুন", new ui.DialogClickListener(6));
                // The saved fontKey, or 0 when it was never set, preselects the current font, and
                // pendingValue keeps that index on the preference. A tap on a row reaches
                // DialogClickListener kind 1, which saves the new font and dismisses the dialog.
                int fontKey = textViewPreference.prefs.getInt("fontKey", 0);
                textViewPreference.pendingValue = fontKey;
                builder.setSingleChoiceItems(textViewPreference.options, fontKey, new ui.DialogClickListener(7));
                builder.setSingleChoiceItems(textViewPreference.options, textViewPreference.pendingValue, new DialogClickListener(1, textViewPreference));
                builder.show();
                return;
            case 1:
                if (textViewPreference.translateCheckbox.isChecked()) {
                    textViewPreference.translateCheckbox.setChecked(false);
                    // 8 is View.GONE, so hidden translation text takes no space in the preview; 0
                    // in the other branch is View.VISIBLE.
                    textViewPreference.banglaValue.setVisibility(8);
                    textViewPreference.prefsEditor.putBoolean("see_translation", false);
                } else {
                    textViewPreference.translateCheckbox.setChecked(true);
                    textViewPreference.banglaValue.setVisibility(0);
                    textViewPreference.prefsEditor.putBoolean("see_translation", true);
                }
                textViewPreference.prefsEditor.apply();
                return;
            case 2:
                if (textViewPreference.tafseerCheckbox.isChecked()) {
                    textViewPreference.tafseerCheckbox.setChecked(false);
                    // The tafseer preview hides and shows the same way, and its state is stored
                    // under see_tafseer.
                    textViewPreference.tafseerValue.setVisibility(8);
                    textViewPreference.prefsEditor.putBoolean("see_tafseer", false);
                } else {
                    textViewPreference.tafseerCheckbox.setChecked(true);
                    textViewPreference.tafseerValue.setVisibility(0);
                    textViewPreference.prefsEditor.putBoolean("see_tafseer", true);
                }
                textViewPreference.prefsEditor.apply();
                return;
            default:
                // Turning tajweed off restores the plain alhamduText, and turning it on replaces
                // it with TajweedFormatter's version of that same text, so formatting always
                // starts from the unformatted source.
                if (textViewPreference.tajweedCheckbox.isChecked()) {
                    textViewPreference.tajweedCheckbox.setChecked(false);
                    textViewPreference.arabicValue.setText(textViewPreference.alhamduText);
                    textViewPreference.prefsEditor.putBoolean("see_tajweed", false);
                } else {
                    textViewPreference.tajweedCheckbox.setChecked(true);
                    textViewPreference.arabicValue.setText(TajweedFormatter.format(textViewPreference.getContext(), textViewPreference.alhamduText));
                    textViewPreference.prefsEditor.putBoolean("see_tajweed", true);
                }
                textViewPreference.prefsEditor.apply();
                return;
        }
    }

    public final TextViewPreference preference;
}
