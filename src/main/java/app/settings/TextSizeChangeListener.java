/*
 * Turns the two text-size seek bars of a TextViewPreference into live preview sizes and saved
 * values. Kind 0 drives the Arabic preview; any other kind drives the bangla and tafseer previews.
 * Sizes follow the bar while it is dragged, and only the final value is written when the drag
 * ends.
 */
package app.settings;

import android.widget.SeekBar;

import app.util.AppUtils;

import com.teldetra.taojihulquran.preferences.TextViewPreference;

public final class TextSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;

    public TextSizeChangeListener(TextViewPreference textViewPreference, int i) {
        kind = i;
        this.preference = textViewPreference;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        TextViewPreference textViewPreference = this.preference;
        switch (kind) {
            case 0:
                // Progress starts at zero, so 20 is added: progress 10 gives an Arabic size of 30,
                // which is both shown and stored.
                int arabicSize = i + 20;
                textViewPreference.arabicTextSize = arabicSize;
                textViewPreference.arabicValue.setTextSize(arabicSize);
                textViewPreference.arabicNumber.setText(AppUtils.formatNumber(String.valueOf(textViewPreference.arabicTextSize)));
                return;
            default:
                // Offset 15 with fixed steps around it: progress 5 gives 20 as the stored size, 21
                // for the bangla preview and 18 for the tafseer preview.
                int banglaSize = i + 15;
                textViewPreference.banglaTextSize = banglaSize;
                textViewPreference.banglaValue.setTextSize(banglaSize + 1);
                textViewPreference.banglaNumber.setText(AppUtils.formatNumber(String.valueOf(textViewPreference.banglaTextSize)));
                textViewPreference.tafseerValue.setTextSize(textViewPreference.banglaTextSize - 2);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        TextViewPreference textViewPreference = this.preference;
        switch (kind) {
            case 0:
                // Stores the offset size, not the raw progress, so 30 rather than 10 in the
                // example above. Writing only at the end of a drag avoids one write per drag step.
                textViewPreference.prefsEditor.putInt("mMySeekBarArabic", textViewPreference.arabicTextSize).apply();
                return;
            default:
                textViewPreference.prefsEditor.putInt("mMySeekBarBangla", textViewPreference.banglaTextSize).apply();
                return;
        }
    }

    public final TextViewPreference preference;
}
