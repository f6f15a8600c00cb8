/*
 * A preference whose custom layout shows sample Arabic, Bengali translation and tafseer text
 * together with controls for their size, font and visibility. onBindViewHolder reads the current
 * values from the default SharedPreferences and applies them to the sample views. It then attaches
 * TextSizeChangeListener and TextViewClickListener instances, each given this preference and an
 * index that picks the control it serves. The public view, checkbox and editor fields are replaced
 * on every bind, so they always point at the currently bound row.
 */
package com.teldetra.taojihulquran.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.teldetra.taojihulquran.R;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import app.settings.TextSizeChangeListener;
import app.settings.TextViewClickListener;

import tajweed.TajweedFormatter;

import app.util.AppUtils;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;

/**
 * Preference for manage content views with SeekBar.
 */
public class TextViewPreference extends Preference {
    public int pendingValue;
    public TextView tafseerValue;
    public TextView arabicValue;
    public TextView banglaValue;
    public TextView banglaNumber;
    public TextView selectFontValue;
    public TextView arabicNumber;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public MaterialCheckBox translateCheckbox;
    public MaterialCheckBox tafseerCheckbox;
    public MaterialCheckBox tajweedCheckbox;
    public String alhamduText;
    /**
     * Defaults in sp, matching the fallbacks used in the getInt calls when nothing has been stored
     * yet.
     */
    public int arabicTextSize = 27;
    public int banglaTextSize = 19;

    /**
     * Bengali labels for the four Quran fonts, in the same order as the font files checked in
     * onBindViewHolder.
     */
    public final String[] options = {
            "আল কালাম কুরআন মাজীদ",
            "আমিরি",
            "উছমান তাহা নাসখ",
            "মি কুরআন"
    };

    public TextViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.text_view_preference);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        prefsEditor = prefs.edit();
        View itemView = holder.itemView;
        // The row as a whole ignores taps, so only the inner rows that get listeners below
        // respond.
        itemView.setClickable(false);

        /* Arabic Text View Settings */
        SeekBar mySeekBarArabic = (SeekBar) holder.findViewById(R.id.seekbar_arabic);
        mySeekBarArabic.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN));
        arabicTextSize = prefs.getInt("mMySeekBarArabic", 27);
        mySeekBarArabic.setMax(20);
        // The bar shows size minus 20, so progress 0–20 stands for sizes 20–40; the default of 27
        // puts the thumb at 7.
        mySeekBarArabic.setProgress(arabicTextSize - 20);

        arabicValue = (TextView) itemView.findViewById(R.id.value_arabic);
        arabicValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getInt("mMySeekBarArabic", 27));

        /*
        * Change Quran font
        * */
        String TEXT_FONT_ITEM = prefs.getString("TEXT_FONT", "Al_qalam_quran_majeed.ttf");
        // matches treats the stored name as a regular expression that must cover the whole string.
        // Any name not listed falls through to the Al Qalam font, the same as the default.
        if (TEXT_FONT_ITEM.matches("Al_qalam_quran_majeed.ttf")) {
            CalligraphyUtils.applyFontToTextView(getContext(), arabicValue, "fonts/AlQalam.ttf");
        } else if (TEXT_FONT_ITEM.matches("Amiri_Regular.ttf")) {
            CalligraphyUtils.applyFontToTextView(getContext(), arabicValue, "fonts/Amiri_Regular.ttf");
        } else if (TEXT_FONT_ITEM.matches("uthman.otf")) {
            CalligraphyUtils.applyFontToTextView(getContext(), arabicValue, "fonts/uthman.otf");
        } else if (TEXT_FONT_ITEM.matches("Me_Quran.ttf")) {
            CalligraphyUtils.applyFontToTextView(getContext(), arabicValue, "fonts/Me_Quran.ttf");
        } else {
            CalligraphyUtils.applyFontToTextView(getContext(), arabicValue, "fonts/AlQalam.ttf");
        }

        arabicNumber = (TextView) itemView.findViewById(R.id.tvNumberAr);
        // Shows the current size as a number, formatted by AppUtils.formatNumber.
        arabicNumber.setText(AppUtils.formatNumber(String.valueOf(arabicTextSize)));

        mySeekBarArabic.setOnSeekBarChangeListener(new TextSizeChangeListener(this, 0));

        /* Bangla Text View Settings */
        SeekBar mySeekBarBangla = (SeekBar) holder.findViewById(R.id.seekbar_bengali);
        mySeekBarBangla.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN));
        banglaTextSize = prefs.getInt("mMySeekBarBangla", 19);
        mySeekBarBangla.setMax(15);
        // The bar shows size minus 15, so progress 0–15 stands for sizes 15–30; the default of 19
        // puts the thumb at 4.
        mySeekBarBangla.setProgress(banglaTextSize - 15);

        banglaValue = (TextView) itemView.findViewById(R.id.value_bengali);
        // The translation sample is shown unless see_translation has been switched off, since it
        // defaults to true.
        if (prefs.getBoolean("see_translation", true)) {
            banglaValue.setVisibility(View.VISIBLE);

        } else {
            banglaValue.setVisibility(View.GONE);
        }
        // The translation sample is drawn 1sp above the stored size and the tafseer sample 2sp
        // below it; a stored 19 gives 20sp and 17sp.
        banglaValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getInt("mMySeekBarBangla", 19) + 1);


        /* Tafser Text View */
        tafseerValue = (TextView) itemView.findViewById(R.id.value_tafseer);
        if (prefs.getBoolean("see_tafseer", true)) {
            tafseerValue.setVisibility(View.VISIBLE);

        } else {
            tafseerValue.setVisibility(View.GONE);
        }
        tafseerValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getInt("mMySeekBarBangla", 19) - 2);

        banglaNumber = (TextView) itemView.findViewById(R.id.tvNumberBn);
        banglaNumber.setText(AppUtils.formatNumber(String.valueOf(banglaTextSize)));

        mySeekBarBangla.setOnSeekBarChangeListener(new TextSizeChangeListener(this, 1));

        /* Select Font type */
        LinearLayout SelectFontLinear = (LinearLayout) itemView.findViewById(R.id.selectFontLinear);
        selectFontValue = (TextView) itemView.findViewById(R.id.selectFontValueText);
        // The stored font label is read under the key exactly as spelled here; without it, the Al
        // Qalam label from resources is shown.
        selectFontValue.setText(prefs.getString("slect_font_summary",
                getContext().getString(R.string.al_qalam_quran_majeed)));

        // Indices 0–3 tell TextViewClickListener which row was tapped: font choice, translation,
        // tafseer or tajweed.
        SelectFontLinear.setOnClickListener(new TextViewClickListener(this, 0));

        /* Show translation */
        translateCheckbox = (MaterialCheckBox) itemView.findViewById(R.id.translate_Checkbox);
        translateCheckbox.setChecked(prefs.getBoolean("see_translation", true));
        LinearLayout SeeTranslateLinear = (LinearLayout) itemView.findViewById(R.id.SeeTranslateLinear);

        SeeTranslateLinear.setOnClickListener(new TextViewClickListener(this, 1));

        /* Show tafseer */
        tafseerCheckbox = (MaterialCheckBox) itemView.findViewById(R.id.tafseer_Checkbox);
        tafseerCheckbox.setChecked(prefs.getBoolean("see_tafseer", true));
        LinearLayout seeTafseerLinear = (LinearLayout) itemView.findViewById(R.id.seeTafseerLinear);

        seeTafseerLinear.setOnClickListener(new TextViewClickListener(this, 2));

        /* Show Tajweed */
        boolean seeTajweed = prefs.getBoolean("see_tajweed", false);
        alhamduText = getContext().getString(R.string.alhamdu_ar);
        tajweedCheckbox = (MaterialCheckBox) itemView.findViewById(R.id.tajweed_Checkbox);
        if (seeTajweed) {
            // With see_tajweed on, the sample goes through TajweedFormatter; otherwise the plain
            // string is shown. Tajweed is off by default.
            arabicValue.setText(TajweedFormatter.format(getContext(), alhamduText));
        } else {
            arabicValue.setText(alhamduText);
        }
        // Every checkbox reads its stored flag with the same default used for the matching
        // visibility or text, so the controls and samples agree even before anything has been
        // saved.
        tajweedCheckbox.setChecked(prefs.getBoolean("see_tajweed", false));
        LinearLayout SeeTajWeedLinear = (LinearLayout) itemView.findViewById(R.id.SeeTajWeedLinear);

        SeeTajWeedLinear.setOnClickListener(new TextViewClickListener(this, 3));

    }
}
