/*
 * Robolectric tests for the tajweed rules screen, opened through MainActivity's navigation menu as
 * a user would. Each rule view plays its own raw clip through the fragment's static currentPlayer.
 * The tests check three things: that only one player lives at a time, that the tapped button takes
 * the pause drawable state and gives it back when its clip completes, and that leaving the screen
 * releases the player. The rule text and its example are checked for coloured spans.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TajweedRulesFragmentTest {

    private MainActivity activity;
    private TajweedRulesFragment rules;

    @Before
    public void openTajweedRulesFromTheDrawer() {
        // every clip is a known 300 ms sound to the player stand-in
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // The media info provider is set before the activity is built, so every player the
        // fragment creates gets a 300 ms duration.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_tajweed_rules, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found in main_container, where the navigation action placed it.
        rules = (TajweedRulesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * True when the button's current drawable state includes state_pause, which is the marker
     * these tests use for "playing".
     */
    private static boolean paused(ImageView button) {
        for (int state : button.getDrawableState())
            if (state == R.attr.state_pause) return true;
        return false;
    }

    /**
     * Casts the text to Spanned and returns the colour of the first ForegroundColorSpan. A view
     * with plain text, or with no such span, makes the test fail here.
     */
    private static int firstColour(TextView view) {
        Spanned text = (Spanned) view.getText();
        return text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void showsEachRuleWithItsColourAndAColouredExample() {
        View root = rules.getView();
        assertEquals(ContextCompat.getColor(activity, R.color.color_ghunna), firstColour(root.findViewById(R.id.ghunna)));
        assertEquals(ContextCompat.getColor(activity, R.color.color_qolqolah), firstColour(root.findViewById(R.id.qolqolah)));
        // the example is tajweed-coloured: its ghunna (the doubled noon) in the ghunna colour
        assertEquals(ContextCompat.getColor(activity, R.color.color_ghunna), firstColour(root.findViewById(R.id.ghunnaExample)));
    }

    @Test
    public void aTapPlaysThatRulesSoundAndMovesTheSelection() {
        rules.ikhfaView.performClick();
        MediaPlayer ikhfa = TajweedRulesFragment.currentPlayer;
        // getSourceResId shows which raw resource the player was created from.
        assertEquals(R.raw.ikhfa, shadowOf(ikhfa).getSourceResId());
        assertTrue(ikhfa.isPlaying());
        assertTrue(paused(rules.ikhfaView));

        rules.ghunnaView.performClick();
        assertEquals(R.raw.ghunna, shadowOf(TajweedRulesFragment.currentPlayer).getSourceResId());
        // Tapping a second rule must end the first player, moving it to END, so two clips never
        // play at once.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ikhfa).getState());
        assertTrue(paused(rules.ghunnaView));
        // The pause state moves with the selection, so the previous button goes back to play.
        assertFalse(paused(rules.ikhfaView));
    }

    @Test
    public void theButtonTurnsBackToPlayWhenTheClipEnds() {
        rules.qolqalahView.performClick();
        // Fires the completion listener directly instead of waiting out the 300 ms clip.
        shadowOf(TajweedRulesFragment.currentPlayer).invokeCompletionListener();
        assertFalse(paused(rules.qolqalahView));
    }

    @Test
    public void leavingTheScreenStopsTheSound() {
        rules.wakfView.performClick();
        MediaPlayer wakf = TajweedRulesFragment.currentPlayer;
        // Navigating home replaces the fragment. Its teardown is expected to release the player
        // and clear the static field.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(wakf).getState());
        assertNull(TajweedRulesFragment.currentPlayer);
    }
}
