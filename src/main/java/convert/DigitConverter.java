/*
 * Strips a label down to its digits, in ASCII form.
 */
package convert;

/**
 * Turns a Bengali label back into the number it shows: "পারা ৩০" gives "30" and "পৃষ্ঠা ২৩" gives
 * "23". The dialogs' dropdown entries are written with app.util.AppUtils.formatNumber; this is the
 * way back, so the result can go to Integer.parseInt.
 */
public final class DigitConverter {

    /** Keeps only the digits, Bengali ones turned into ASCII; the words around them are dropped. */
    public final String toNumberString(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // U+09E6 to U+09EF are the ten Bengali digits, so subtracting U+09E6 gives 0-9. Digits
            // from separate groups run together ("12 and 3" gives "123"). A label with no digit
            // gives an empty string, which Integer.parseInt rejects.
            if (c >= '\u09e6' && c <= '\u09ef')
                out.append((char) ('0' + (c - '\u09e6')));
            else if (c >= '0' && c <= '9')
                out.append(c);
        }
        return out.toString();
    }
}
