/*
 * Checks under Robolectric that a NumberRangeInputFilter, set as an EditText's only filter, drops
 * any appended text that would push the field's number past the maximum given as a string, or that
 * is a lone zero or a letter, while Bengali digits are accepted.
 */
package filters;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumberRangeInputFilterTest {

    private static EditText field(String max) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[] {new NumberRangeInputFilter(max)});
        return field;
    }

    @Test
    public void aDigitTakingTheNumberPastTheMaximumIsRefused() {
        EditText ayah = field("286");
        ayah.append("28");
        // With 28 already typed, this digit would give 287, which is over 286, so the whole append
        // is dropped and the text stays 28.
        ayah.append("7");
        assertEquals("28", ayah.getText().toString());
        // 286 equals the maximum and is accepted, so the bound is inclusive.
        ayah.append("6");
        assertEquals("286", ayah.getText().toString());
    }

    @Test
    public void zeroAndLettersAreRefusedButBengaliDigitsPass() {
        EditText sura = field("114");
        sura.append("0");
        sura.append("a");
        assertEquals("", sura.getText().toString());
        sura.append("\u09e7\u09e7\u09ea");
        assertEquals("\u09e7\u09e7\u09ea", sura.getText().toString());
    }
}
