/*
 * Shows a surah's introduction in a full-screen dialog. Arabic passages are drawn in the user's
 * chosen Quran font, and <b>…</b> passages are made bold with their tags removed. onCreate reads
 * the name and text from the fragment arguments. onCreateView builds the styled text from
 * revelationNote and keeps the toolbar, and onViewCreated then titles that toolbar from suraName.
 * onStart stretches the dialog window over the whole screen.
 */
package app.about;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import prefs.PreferenceHelper;

import com.teldetra.taojihulquran.R;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SurahIntroDialog extends DialogFragment {
    public Toolbar toolbar;
    public String revelationNote;
    public String suraName;

    public static final int defaultStyle = 0;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_sura_introduction, container, false);
        //toolbar
        toolbar = rootView.findViewById(R.id.toolbar);
        SharedPreferences prefs = PreferenceHelper.getPrefs(getActivity());
        // This is the reader's saved text size, 19 when nothing is saved, and the intro is shown
        // one sp smaller, so 18sp by default.
        int mSeekBarBangla = prefs.getInt("mMySeekBarBangla", 19);
        String customFonts = prefs.getString("TEXT_FONT", "Al_qalam_quran_majeed.ttf");

        TextView textView = rootView.findViewById(R.id.sura_introTV);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSeekBarBangla - 1);
        String arabicText = revelationNote;
        String fontPath;
        // Only the four listed font names get their own asset; any other saved name falls back to
        // fonts/uthmani.ttf.
        if (customFonts.matches("Al_qalam_quran_majeed.ttf")) {
            fontPath = "fonts/Al_qalam_quran_majeed.ttf";
        } else if (customFonts.matches("Amiri_Regular.ttf")) {
            fontPath = "fonts/Amiri_Regular.ttf";
        } else if (customFonts.matches("Me_Quran.ttf")) {
            fontPath = "fonts/Me_Quran.ttf";
        } else if (customFonts.matches("Noore_Huda.ttf")) {
            fontPath = "fonts/Noore_Huda.ttf";
        } else {
            fontPath = "fonts/uthmani.ttf";
        }
        Pattern arabicPattern = Pattern.compile("\\p{InArabic}+");
        Matcher arabicMatcher = arabicPattern.matcher("");

        Pattern boldPattern = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);

        SpannableStringBuilder ssb = new SpannableStringBuilder(revelationNote);
        // Arabic spans are set on the raw text while the tags are still in it; later deletions
        // inside the builder shift these spans along with the text they cover.
        arabicMatcher.reset(arabicText);
        while (arabicMatcher.find()) {
            ssb.setSpan(
                    new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(), fontPath)),
                    arabicMatcher.start(),
                    arabicMatcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        // bold the text between <b> tags and strip the tags
        boolean end = false;
        // Each pass rebuilds the matcher from the current text and handles only the first <b>…</b>
        // pair, because deleting tags changes every later offset. The loop stops once no pair is
        // left, and a pair whose content holds a '<' never matches.
        while (!end) {
            Matcher matcher = boldPattern.matcher(ssb.toString());
            if (matcher.find()) {
                ssb.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
                // The closing tag goes first so matcher.start() still points at the opening tag.
                // For "x<b>ab</b>" the match is 1..10; deleting 6..10 and then 1..4 leaves "xab",
                // with the bold span shrunk to "ab".
                ssb.delete(matcher.end() - 4, matcher.end());
                ssb.delete(matcher.start(), matcher.start() + 3);
            } else {
                end = true;
            }
        }

        textView.setText(ssb);
        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is shown as an embedded view rather than as a
        // dialog, so the window is only sized and animated in the dialog case.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(v -> SurahIntroDialog.this.dismiss());
        suraName = "সূরা " + suraName + " পরিচিতি";
        toolbar.setTitle(suraName);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(defaultStyle, R.style.AppTheme_FullScreenDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            suraName = bundle.getString("sura_name");
            revelationNote = bundle.getString("shane_nujul");
        }
    }
}
