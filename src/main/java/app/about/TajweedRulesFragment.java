/*
 * Builds the tajweed rules screen, where six rule descriptions each sit beside a tajweed-formatted
 * example and a play button. onCreateView inflates the layout and gives every Arabic run in each
 * rule string a typeface span and a colour span. It then wires each play button to a
 * TajweedRuleClickListener with an index from 0 to 5. playRule creates a MediaPlayer, stores it in
 * the static currentPlayer and flips the button image states. markSelected and onPause stop and
 * release that player, and both only act while it is playing.
 */
package app.about;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.TypefaceUtils;
import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.MainActivity;

import ui.StyledTypefaceSpan;
import tajweed.TajweedFormatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fragment's host must be MainActivity, because onResume casts the activity and uses its
 * static drawerToggle and mainFab.
 */
public class TajweedRulesFragment extends Fragment {
    /**
     * The six play buttons are assigned in onCreateView, so they stay null until the view is
     * created.
     */
    public ImageView ghunnaView;
    public ImageView ikhfaView;
    public ImageView idghamView;
    public ImageView wakfView;
    public ImageView iqlabView;
    public ImageView qolqalahView;
    /**
     * This player is static, so every instance of the fragment and the static markSelected share
     * it; it is null before any playback and after a release.
     */
    public static MediaPlayer currentPlayer;

    /**
     * Each set turns on exactly one of play or pause and negates the other two; playRule gives the
     * tapped button pausedStateSet and the other five playingStateSet.
     */
    public static final int[] playingStateSet = new int[] { R.attr.state_play, -R.attr.state_pause, -R.attr.state_stop };
    public static final int[] pausedStateSet = new int[] { -R.attr.state_play, R.attr.state_pause, -R.attr.state_stop };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu would not be invoked, and items added elsewhere
        // would stay on this screen.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_tajweed, container, false);

        // Initialize play buttons
        ghunnaView = (ImageView) rootView.findViewById(R.id.gunna_play);
        ikhfaView = (ImageView) rootView.findViewById(R.id.ikhfa_play);
        idghamView = (ImageView) rootView.findViewById(R.id.idgham_play);
        wakfView = (ImageView) rootView.findViewById(R.id.wakf_play);
        iqlabView = (ImageView) rootView.findViewById(R.id.iqlab_play);
        qolqalahView = (ImageView) rootView.findViewById(R.id.qolqolah_play);

        // Set click listeners for play buttons of recitations
        ghunnaView.setOnClickListener(new TajweedRuleClickListener(this, 0));
        ikhfaView.setOnClickListener(new TajweedRuleClickListener(this, 1));
        idghamView.setOnClickListener(new TajweedRuleClickListener(this, 2));
        wakfView.setOnClickListener(new TajweedRuleClickListener(this, 3));
        iqlabView.setOnClickListener(new TajweedRuleClickListener(this, 4));
        qolqalahView.setOnClickListener(new TajweedRuleClickListener(this, 5));

        // Create typeface object for the texts specified by the app.
        final Typeface appTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Al_qalam_quran_majeed.ttf");
        // \p{InArabic} matches characters of the Unicode Arabic block, and + makes each maximal
        // run one match; two Arabic words separated by a space give two matches, because the space
        // is outside the block.
        final Pattern arabicPattern = Pattern.compile("\\p{InArabic}+");
        // A single matcher serves all six rule strings; each section calls reset with new input
        // instead of building a new matcher.
        Matcher arabicMatcher = arabicPattern.matcher("");

        // Tajweed Ghunna
        TextView ghunna = (TextView) rootView.findViewById(R.id.ghunna);
        // The same resource string feeds both the SpannableString and the matcher, so the match
        // offsets index straight into the spannable.
        SpannableString ghunnaRule = new SpannableString(getString(R.string.ghunnah_rule));
        arabicMatcher.reset(getString(R.string.ghunnah_rule));
        while (arabicMatcher.find()) {
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end is also drawn in the
            // Arabic typeface.
            ghunnaRule.setSpan(new StyledTypefaceSpan(getContext(), appTypeface), arabicMatcher.start(), arabicMatcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // For ghunna, iqlab and qolqolah the colour span ends at end() + 1, so it also covers
            // the character after the run; ikhfa, idgham and wakaf colour the run only.
            ghunnaRule.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ghunna)), arabicMatcher.start(), arabicMatcher.end() + 1, 0);
        }
        ghunna.setText(ghunnaRule);

        TextView ghunnaExample = (TextView) rootView.findViewById(R.id.ghunnaExample);
        // TajweedFormatter.format produces the example's styled text, and the next line sets the
        // font for the whole view rather than for single runs.
        ghunnaExample.setText(TajweedFormatter.format(getContext(), "\u0625\u0650\u0646\u0651\u064e\u0647\u064e\u0627 \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645 \u0645\u0651\u064f\u0624\u0652\u0635\u064e\u062f\u064e\u0629\u064c "));
        ghunnaExample.setTypeface(TypefaceUtils.load(getContext().getAssets(), "fonts/Al_qalam_quran_majeed.ttf"));

        // Tajweed Ikhfa
        TextView ikhfa = (TextView) rootView.findViewById(R.id.ikhfa);
        SpannableString ikhfaRule = new SpannableString(getString(R.string.ikhfa_rule));
        arabicMatcher.reset(getString(R.string.ikhfa_rule));
        while (arabicMatcher.find()) {
            ikhfaRule.setSpan(new StyledTypefaceSpan(getContext(), appTypeface), arabicMatcher.start(), arabicMatcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ikhfaRule.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ikhfa)), arabicMatcher.start(), arabicMatcher.end(), 0);
        }
        ikhfa.setText(ikhfaRule);

        TextView ikhfaExample = (TextView) rootView.findViewById(R.id.ikhfaExample);
        ikhfaExample.setText(TajweedFormatter.format(getContext(), "\u062a\u064e\u0631\u0652\u0645\u0650\u064a\u0647\u0650\u0645 \u0628\u0650\u062d\u0650\u062c\u064e\u0627\u0631\u064e\u0629\u064d \u0645\u0651\u0650\u0646 \u0633\u0650\u062c\u0651\u0650\u064a\u0644\u064d"));
        ikhfaExample.setTypeface(TypefaceUtils.load(getContext().getAssets(), "fonts/Al_qalam_quran_majeed.ttf"));

        // Tajweed idgham
        TextView idgham = (TextView) rootView.findViewById(R.id.idgham);
        SpannableString idghamRule = new SpannableString(getString(R.string.idhgam_rule));
        arabicMatcher.reset(getString(R.string.idhgam_rule));
        while (arabicMatcher.find()) {
            idghamRule.setSpan(new StyledTypefaceSpan(getContext(), appTypeface), arabicMatcher.start(), arabicMatcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            idghamRule.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_idgham)), arabicMatcher.start(), arabicMatcher.end(), 0);

        }
        idgham.setText(idghamRule);

        TextView idghamExample = (TextView) rootView.findViewById(R.id.idghamExample);
        idghamExample.setText(TajweedFormatter.format(getContext(), " \u0627\u0644\u0651\u064e\u0630\u0650\u064a \u0623\u064e\u0637\u0652\u0639\u064e\u0645\u064e\u0647\u064f\u0645 \u0645\u0651\u0650\u0646 \u062c\u064f\u0648\u0639\u064d \u0648\u064e\u0622\u0645\u064e\u0646\u064e\u0647\u064f\u0645 \u0645\u0651\u0650\u0646\u0652 \u062e\u064e\u0648\u0652\u0641\u064d"));
        idghamExample.setTypeface(TypefaceUtils.load(getContext().getAssets(), "fonts/Al_qalam_quran_majeed.ttf"));

        // Tajweed wakaf
        TextView wakaf = (TextView) rootView.findViewById(R.id.wakaf);
        // The wakaf views are filled from the idghamwoghunnah_rule string and coloured with
        // color_wakaf.
        SpannableString wakafRule = new SpannableString(getString(R.string.idghamwoghunnah_rule));
        arabicMatcher.reset(getString(R.string.idghamwoghunnah_rule));
        while (arabicMatcher.find()) {
            wakafRule.setSpan(new StyledTypefaceSpan(getContext(), appTypeface), arabicMatcher.start(), arabicMatcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            wakafRule.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_wakaf)), arabicMatcher.start(), arabicMatcher.end(), 0);
        }
        wakaf.setText(wakafRule);

        TextView wakafExample = (TextView) rootView.findViewById(R.id.wakafExample);
        wakafExample.setText(TajweedFormatter.format(getContext(), "\u0648\u064e\u0644\u064e\u0645\u0652 \u064a\u064e\u0643\u064f\u0646 \u0644\u0651\u064e\u0647\u064f \u0643\u064f\u0641\u064f\u0648\u064b\u0627 \u0623\u064e\u062d\u064e\u062f\u064c"));
        wakafExample.setTypeface(TypefaceUtils.load(getContext().getAssets(), "fonts/Al_qalam_quran_majeed.ttf"));

        // Tajweed iqlab
        TextView iqlab = (TextView) rootView.findViewById(R.id.iqlab);
        SpannableString iqlabRule = new SpannableString(getString(R.string.iqlab_rule));
        arabicMatcher.reset(getString(R.string.iqlab_rule));
        while (arabicMatcher.find()) {
            iqlabRule.setSpan(new StyledTypefaceSpan(getContext(), appTypeface), arabicMatcher.start(), arabicMatcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            iqlabRule.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_iqlab)), arabicMatcher.start(), arabicMatcher.end() + 1, 0);
        }
        iqlab.setText(iqlabRule);

        TextView iqlabExample = (TextView) rootView.findViewById(R.id.iqlabExample);
        iqlabExample.setText(TajweedFormatter.format(getContext(), "\u0643\u064e\u0630\u0651\u064e\u0628\u064e\u062a\u0652 \u062b\u064e\u0645\u064f\u0648\u062f\u064f \u0648\u064e\u0639\u064e\u0627\u062f\u064c\u06e2 \u0628\u0650\u0627\u0644\u0652\u0642\u064e\u0627\u0631\u0650\u0639\u064e\u0629\u0650"));
        iqlabExample.setTypeface(TypefaceUtils.load(getContext().getAssets(), "fonts/Al_qalam_quran_majeed.ttf"));

        // Tajweed qolqolah
        TextView qolqolah = (TextView) rootView.findViewById(R.id.qolqolah);
        SpannableString qolqolahRule = new SpannableString(getString(R.string.qolqolah_rule));
        arabicMatcher.reset(getString(R.string.qolqolah_rule));
        while (arabicMatcher.find()) {
            qolqolahRule.setSpan(new StyledTypefaceSpan(getContext(), appTypeface), arabicMatcher.start(), arabicMatcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            qolqolahRule.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_qolqolah)), arabicMatcher.start(), arabicMatcher.end() + 1, 0);
        }
        qolqolah.setText(qolqolahRule);

        TextView qolqolahExample = (TextView) rootView.findViewById(R.id.qolqolahExample);
        qolqolahExample.setText(TajweedFormatter.format(getContext(), "\u0644\u064e\u0645\u0652 \u064a\u064e\u0644\u0650\u062f\u0652 \u0648\u064e\u0644\u064e\u0645\u0652 \u064a\u064f\u0648\u0644\u064e\u062f\u0652"));
        qolqolahExample.setTypeface(TypefaceUtils.load(getContext().getAssets(), "fonts/Al_qalam_quran_majeed.ttf"));

        return rootView;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu removes any items that the activity or earlier fragments added, so
        // this screen shows no options.
        menu.clear();
    }

    /**
     * The tapped button goes first and the other five follow in any order, because they all get
     * the same state; resId names the audio resource to play.
     */
    public final void playRule(int resId, ImageView mainPlay, ImageView otherPlay1, ImageView otherPlay2,
            ImageView otherPlay3, ImageView otherPlay4, ImageView otherPlay5) {
        // MediaPlayer.create prepares the player synchronously and returns null if the resource
        // cannot be opened, which is why both later uses are guarded.
        currentPlayer = MediaPlayer.create(getActivity(), resId);
        if (currentPlayer != null) {
            currentPlayer.start();
        }
        // Update UI
        mainPlay.setImageState(pausedStateSet, true);
        otherPlay1.setImageState(playingStateSet, true);
        otherPlay2.setImageState(playingStateSet, true);
        otherPlay3.setImageState(playingStateSet, true);
        otherPlay4.setImageState(playingStateSet, true);
        otherPlay5.setImageState(playingStateSet, true);
        if (currentPlayer != null) {
            // The completion listener receives the tapped button, so that button's state can be
            // reset when playback ends.
            currentPlayer.setOnCompletionListener(new ImageStateCompletionListener(mainPlay));
        }
    }

    /**
     * Stops, resets and releases the shared player in that order, then nulls it so later calls and
     * onPause skip it. The given view gets playingStateSet only if a player was actually playing.
     * A player that exists but is not playing is left untouched.
     */
    public static void markSelected(ImageView infoImageView) {
        if (currentPlayer != null && currentPlayer.isPlaying()) {
            currentPlayer.stop();
            currentPlayer.reset();
            currentPlayer.release();
            currentPlayer = null;
            infoImageView.setImageState(playingStateSet, true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getActivity is null while the fragment is detached; the cast assumes the host is
        // MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.tajweed);
            ((MainActivity) getActivity()).checkMenuItem(5);
        }

        // drawerToggle and mainFab are static fields of MainActivity that are used without null
        // checks, so they must be set before this fragment resumes.
        MainActivity.drawerToggle.setDrawerIndicatorEnabled(true);
        // Only when the button is visible
        if (MainActivity.mainFab.getVisibility() == View.VISIBLE) {
            MainActivity.mainFab.hide();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen stops and frees a player that is still playing, and clearing the
        // reference stops markSelected from touching the released object.
        if (currentPlayer != null && currentPlayer.isPlaying()) {
            currentPlayer.stop();
            currentPlayer.reset();
            currentPlayer.release();
            currentPlayer = null;
        }
    }
}
