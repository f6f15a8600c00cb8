/*
 * Walks the text once, taking each letter together with the marks that follow it. It picks at most
 * one rule colour from the letter, its marks or the letter after it, and lays a colour span over
 * the letter and its marks. The result is a SpannableString over the same text.
 */
package tajweed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.teldetra.taojihulquran.R;

/**
 * Colours the tajweed rules in plain Unicode Arabic (the ayah text carries no markup), with the
 * same colours the tajweed-rules screen explains. The text itself is returned unchanged.
 */
public final class TajweedFormatter {

    // letters after a saakin noon / tanween, per rule
    private static final String IKHFA = "\u062a\u062b\u062c\u062f\u0630\u0632\u0633\u0634\u0635\u0636\u0637\u0638\u0641\u0642\u0643";
    /**
     * Each table is searched with indexOf, so the order of letters inside a string does not
     * matter.
     */
    private static final String IDGHAM = "\u064a\u0646\u0645\u0648";
    private static final String IDGHAM_NO_GHUNNA = "\u0644\u0631";
    private static final String QALQALAH = "\u0642\u0637\u0628\u062c\u062f";

    private TajweedFormatter() {
    }

    /** Harakat, Quranic marks, tatweel and ZWNJ: never a letter of their own. */
    private static boolean isMark(char c) {
        // These are skipped as letters and are instead collected as part of the letter before
        // them.
        return (c >= '\u064b' && c <= '\u065f') || c == '\u0670' || (c >= '\u06d6' && c <= '\u06ed')
                || c == '\u0640' || c == '\u200c';
    }

    private static boolean isSukun(char c) {
        // U+06E1 stands for sukun in the Uthmani/Indo-Pak style texts
        return c == '\u0652' || c == '\u06e1';
    }

    public static CharSequence format(Context context, String text) {
        // A null text gives an empty spannable rather than failing.
        if (text == null) return new SpannableString("");
        SpannableString spannable = new SpannableString(text);
        int n = text.length();
        int i = 0;
        while (i < n) {
            char c = text.charAt(i);
            // A mark with no letter before it, at the start or after a space, is skipped and left
            // uncoloured.
            if (isMark(c) || Character.isWhitespace(c)) {
                i++;
                continue;
            }
            int end = i + 1;
            boolean shadda = false, sukun = false, vowel = false, tanween = false, iqlabMark = false;
            // Example: a letter at index 0 followed by two marks makes end 3, so any span covers
            // indices 0 to 2.
            while (end < n && isMark(text.charAt(end))) {
                char m = text.charAt(end);
                if (m == '\u0651') shadda = true;
                else if (isSukun(m)) sukun = true;
                else if (m >= '\u064b' && m <= '\u064d') tanween = true;
                else if (m >= '\u064e' && m <= '\u0650') vowel = true;
                else if (m == '\u06e2' || m == '\u06ed') iqlabMark = true;
                end++;
            }
            int color = 0;
            // The first matching branch wins: the shadda case beats the iqlab mark, which beats
            // the noon and tanween rules, which beat qalqalah.
            if ((c == '\u0646' || c == '\u0645') && shadda) {
                color = R.color.color_ghunna;
            } else if (iqlabMark) {
                color = R.color.color_iqlab;
            } else if (tanween || (c == '\u0646' && !vowel && !shadda)) {
                // a noon without a vowel is saakin even when the text leaves out its sukun
                char next = nextLetter(text, end, tanween);
                // At the end of the text nextLetter gives 0, which is in no table, so the noon or
                // tanween stays uncoloured.
                if (next == '\u0628') color = R.color.color_iqlab;
                else if (IKHFA.indexOf(next) >= 0) color = R.color.color_ikhfa;
                else if (IDGHAM.indexOf(next) >= 0) color = R.color.color_idgham;
                else if (IDGHAM_NO_GHUNNA.indexOf(next) >= 0) color = R.color.color_wakaf;
            } else if (sukun && QALQALAH.indexOf(c) >= 0) {
                color = R.color.color_qolqolah;
            }
            // color stays 0 when no rule matched; resource ids are nonzero, so 0 means no span.
            if (color != 0) {
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), i, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Jumping to end passes over the letter's own marks, so they are never treated as
            // letters.
            i = end;
        }
        return spannable;
    }

    /** The next letter from index from, across marks and the space between words; 0 at the end. */
    private static char nextLetter(String text, int from, boolean tanween) {
        int n = text.length();
        // Starts just past the current letter's marks and may cross into the next word.
        for (int j = from; j < n; j++) {
            char c = text.charAt(j);
            if (isMark(c) || Character.isWhitespace(c)) continue;
            // fathatan is written before a silent alif / alif maqsura ("كُفُوًا"): look past it
            if (tanween && (c == '\u0627' || c == '\u0649')) {
                // Only one such letter is passed over; a second one is returned as the next
                // letter.
                tanween = false;
                continue;
            }
            return c;
        }
        return 0;
    }
}
