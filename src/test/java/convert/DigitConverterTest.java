/*
 * Checks that DigitConverter.toNumberString turns the go-to dialog's juz and page labels into
 * plain ASCII digit strings that Integer.parseInt can read, with the label word dropped.
 */
package convert;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DigitConverterTest {

    @Test
    public void dropdownLabelsGiveBackTheirNumber() {
        // the juz and page entries of the go-to-page dialog, as Integer.parseInt must read them
        assertEquals("30", new DigitConverter().toNumberString("\u09aa\u09be\u09b0\u09be \u09e9\u09e6"));
        assertEquals("23", new DigitConverter().toNumberString("\u09aa\u09c3\u09b7\u09cd\u09a0\u09be \u09e8\u09e9"));
    }
}
