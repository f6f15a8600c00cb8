/*
 * Checks TajweedFormatter.format, which returns Spanned text with the same characters as its input
 * and ForegroundColorSpans marking tajweed rules. Each test feeds in a short Arabic phrase and
 * compares the span colour on one letter with the app's colour resource for the rule it expects.
 * The phrases cover rules inside a word and across a space, triggered by shadda, tanween, sukun or
 * a small mark. They also include one letter that must stay uncoloured, and null input.
 */
package tajweed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.teldetra.taojihulquran.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the formatter needs only resources, not the app's start-up
public class TajweedFormatterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Colour of the span covering the first occurrence of part in text (0 if none). */
    private int colourAt(String text, String part) {
        Spanned s = (Spanned) TajweedFormatter.format(context, text);
        // The formatter must not add, drop or reorder characters, otherwise the index found below
        // would point at the wrong letter in the spanned text.
        assertEquals(text, s.toString());
        // indexOf finds the first occurrence, so each phrase puts the letter under test first
        // where the rule applies.
        int at = text.indexOf(part);
        // Spans overlapping the single character at that index are returned, but only the first is
        // read. Where several coloured spans overlap, the result depends on their order.
        ForegroundColorSpan[] spans = s.getSpans(at, at + 1, ForegroundColorSpan.class);
        return spans.length == 0 ? 0 : spans[0].getForegroundColor();
    }

    private int colour(int id) {
        // Expected values come from the colour resources, so the tests follow the app's palette
        // instead of fixed numbers.
        return ContextCompat.getColor(context, id);
    }

    @Test
    public void ghunnahOnNoonWithShadda() {
        assertEquals(colour(R.color.color_ghunna), colourAt("\u0625\u0650\u0646\u0651\u064e\u0647\u064e\u0627", "\u0646"));
    }

    @Test
    public void ikhfaAcrossSpaceWithNoonWithoutSukun() {
        // "مِّن سِجِّيلٍ": the noon carries no mark, the next word starts with seen
        assertEquals(colour(R.color.color_ikhfa), colourAt("\u0645\u0651\u0650\u0646 \u0633\u0650\u062c\u0651\u0650\u064a\u0644\u064d", "\u0646"));
    }

    @Test
    public void idghamAcrossSpaceAfterTanween() {
        // "جُوعٍ وَآمَنَهُم"
        assertEquals(colour(R.color.color_idgham), colourAt("\u062c\u064f\u0648\u0639\u064d \u0648\u064e\u0622\u0645\u064e\u0646\u064e\u0647\u064f\u0645", "\u0639"));
    }

    @Test
    public void idghamWithoutGhunnahAcrossSpace() {
        // "يَكُن لَّهُ"
        assertEquals(colour(R.color.color_wakaf), colourAt("\u064a\u064e\u0643\u064f\u0646 \u0644\u0651\u064e\u0647\u064f", "\u0646"));
    }

    @Test
    public void iqlabAcrossSpaceAndByMark() {
        // "مِنۢ بَعْدِ" with U+0652 sukun, and "عَادٌۢ بِ" carrying the small high meem
        assertEquals(colour(R.color.color_iqlab), colourAt("\u0645\u0650\u0646\u0652 \u0628\u064e\u0639\u0652\u062f\u0650", "\u0646"));
        // Here the letter under test carries tanween followed by a small high meem. The first case
        // shows that a sukun on noon before a ba across the space gives the same colour.
        assertEquals(colour(R.color.color_iqlab), colourAt("\u0639\u064e\u0627\u062f\u064c\u06e2 \u0628\u0650", "\u062f"));
    }

    @Test
    public void qalqalahOnSukunAndTanweenPastSilentAlif() {
        // "لَمْ يَلِدْ": dal with sukun; "كُفُوًا أَحَدٌ": fathatan on waw, alif, then hamza -> no rule
        assertEquals(colour(R.color.color_qolqolah), colourAt("\u0644\u064e\u0645\u0652 \u064a\u064e\u0644\u0650\u062f\u06e1", "\u062f"));
        assertEquals(0, colourAt("\u0643\u064f\u0641\u064f\u0648\u064b\u0627 \u0623\u064e\u062d\u064e\u062f\u064c", "\u0648"));
    }

    @Test
    public void nullInputGivesEmptyText() {
        assertEquals("", TajweedFormatter.format(context, null).toString());
    }
}
