/*
 * Drives the reader activity opened on surah 1 under Robolectric. Setup opens the overflow sheet
 * of the list row at adapter position 1. Each test then taps one sheet row by id and checks the
 * result: a chooser wrapping a send or mailto intent, the share card fragment filled from the row,
 * the translation preference switched off, or an image handed out through the app's content
 * provider. Every click is followed by draining the main looper, so posted work and fragment
 * transactions finish before anything is asserted.
 */
package interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.AyahActivity;

import app.about.AyahShareFragment;
import app.ayah.AyahViewHolder2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The overflow sheet of a row of the vertical reader (kind 2), in the reader opened on surah 1.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpAyahButtonListenerTest {

    private AyahActivity activity;
    /**
     * Arabic text exactly as the list row showed it, read before the sheet opens, so the share
     * card is compared with the row rather than with a fixed string.
     */
    private String arabicOfTheRow;

    @Before
    public void openTheSheetOfAyah1_2InTheReader() {
        // These extras pick surah 1 from the sura list. The asserted texts show that adapter
        // position 1 is ayah 1:2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AyahActivity.class);
        intent.putExtra("surah_id", 1L);
        intent.putExtra("whichList", "sura");
        activity = Robolectric.buildActivity(AyahActivity.class, intent).setup().get();
        // Without draining the looper the list may not be laid out yet, and
        // findViewHolderForAdapterPosition would then give null.
        idle();
        RecyclerView list = activity.findViewById(R.id.viewerRecyclerview);
        AyahViewHolder2 row = (AyahViewHolder2) list.findViewHolderForAdapterPosition(1);
        arabicOfTheRow = row.arabic.getText().toString();
        row.overflowMenu.performClick();
        idle();
    }

    private static void idle() {
        // Robolectric's paused main looper runs posted tasks only when told, so this runs
        // everything queued up to the current clock time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickSheetRow(int id) {
        // The sheet is found as the most recently shown dialog, so no other dialog may open
        // between setup and this call.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private Intent sharedIntent() {
        // Sharing goes through a chooser, and the intent that is actually sent is wrapped inside
        // it under EXTRA_INTENT. getNextStartedActivity consumes the recorded start, so each
        // started activity can be read only once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareSendsTheTranslationWithoutTagsOrFootnoteDigits() {
        clickSheetRow(R.id.share_translate);
        Intent send = sharedIntent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text must start with the surah name and chapter:verse in Bengali digits. The
        // screen-card test shows the same translation with a footnote digit 1, which must not
        // appear here.
        assertTrue(text, text.startsWith("আল-ফাতিহা ১:২ "));
        assertTrue(text, text.endsWith("সমস্ত প্রশংসা আল্লাহর, যিনি জগতসমূহের প্রতিপালক।"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reportStartsAMailNamingTheAyah() {
        clickSheetRow(R.id.report);
        Intent mail = sharedIntent();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("আল-ফাতিহা, \u0986\u09df\u09be\u09a4: ১:২"));
    }

    @Test
    public void screenShareShowsTheAyahOnTheShareCard() {
        clickSheetRow(R.id.screen_share);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.viewer_container)
                instanceof AyahShareFragment);
        assertEquals("আল-ফাতিহা, \u0986\u09df\u09be\u09a4: ২", text(R.id.shareTitleTV));
        assertEquals(arabicOfTheRow, text(R.id.shareArabicTv));
        // The share card keeps the footnote digit that the plain-text share removes.
        assertEquals("সমস্ত প্রশংসা আল্লাহর, যিনি জগতসমূহের প্রতিপালক1।", text(R.id.shareTranslateTV));
        assertTrue(text(R.id.shareTafseerTV).startsWith("হামদ (الْحَمْدُ) অর্থ"));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theTranslationToggleTurnsTheTranslationOffAndClosesTheSheet() {
        clickSheetRow(R.id.translateVisibility);
        assertFalse(androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("see_translation", true));
        // The test expects the sheet to be closed only after the clock has moved on 100 ms, so the
        // dismissal is scheduled rather than done during the click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theShareCardGoesOutAsAnImageThatTheReceiverCanOpen() {
        clickSheetRow(R.id.screen_share);
        activity.findViewById(R.id.shareImageButton).performClick();
        Intent send = sharedIntent();
        // The image has to come from the app's provider authority, and a query for its
        // OpenableColumns.SIZE must report more than zero bytes. That shows the file was written
        // before the intent was sent.
        android.net.Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.teldetra.taojihulquran.provider", image.getAuthority());
        try (android.database.Cursor file = activity.getContentResolver().query(image, null, null, null, null)) {
            file.moveToFirst();
            assertTrue(file.getLong(file.getColumnIndexOrThrow(android.provider.OpenableColumns.SIZE)) > 0);
        }
    }
}
