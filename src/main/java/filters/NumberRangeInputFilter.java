/*
 * Checks each edit by building the text it would produce and parsing that text.
 */
package filters;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit through only when the field's whole text afterwards is a number from 1 to max (114
 * surahs, 286 ayahs in the longest surah). Integer.parseInt reads Bengali digits too. Deleting is
 * never refused: returning "" refuses an insertion but lets a deletion stand.
 */
public final class NumberRangeInputFilter implements InputFilter {
    public final int max;

    public NumberRangeInputFilter(String max) {
        // max is parsed once here; a string that is not a number throws at construction.
        this.max = Integer.parseInt(max);
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The proposed text is what comes before the replaced range, then the new characters, then
        // what follows it. With dest "11", typing "5" at the end gives "115", which is over 114
        // and refused. Typing "0" before "5" gives "05", which parses to 5 and is let through.
        String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        try {
            int number = Integer.parseInt(text);
            if (number >= 1 && number <= max)
                return null;
        } catch (NumberFormatException e) {
            // not a number: refused like one out of range
        }
        return "";
    }
}
