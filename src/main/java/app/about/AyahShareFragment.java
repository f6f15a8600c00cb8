/*
 * Builds a shareable card for one ayah. onCreate copies the title, Arabic, translation and tafseer
 * strings from the arguments into public fields. onCreateView lays them out using sizes and a font
 * from preferences, a random starting background, superscripted digits in the translation and bold
 * white <b> runs in the tafseer. The views and the color and gradient indices are public because
 * ShareClickListener and ShareCheckedListener read and change them directly on each swatch tap or
 * switch change. onResume locks the host drawer and onPause unlocks it.
 */
package app.about;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import prefs.PreferenceHelper;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.AyahActivity;
import com.teldetra.taojihulquran.ui.activity.MainActivity;

import app.util.AppUtils;
import tajweed.TajweedFormatter;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
    Shows an ayah on a colored card that can be shared as an image.
    The user can pick a solid or gradient background and toggle tajweed colors,
    centered text and the tafseer.
*/

public class AyahShareFragment extends Fragment {
    /**
     * Filled from the fragment arguments in onCreate, which runs before onCreateView; any of them
     * may stay null, and a null translate or tafseer hides that section.
     */
    public String title, arabic, translate, tafseer;

    public TextView titleView;
    public TextView arabicView;
    public TextView translateView, tafseerView;
    public View translateDivider, tafseerDivider;
    /**
     * Root of the card whose background the swatches change; ShareClickListener sets either a
     * color or a gradient drawable on it.
     */
    public LinearLayout imageShareParent;
    public ViewGroup contentView;

    public View solidColorView;
    public View gradientView;

    public final static int INITIAL_STATE = 0;
    /**
     * Next position in colors for the solid swatch; it starts at 0 whatever random color is shown
     * first, so the first solid tap shows colors[0].
     */
    public int colorIndex = INITIAL_STATE;
    /**
     * Next position in gradients and gradientShadows; ShareClickListener reads both arrays at this
     * same index, so they must keep the same length and order.
     */
    public int gradientIndex = INITIAL_STATE;

    public final int[] gradients = new int[]{
            R.drawable.grd_1,
            R.drawable.grd_2,
            R.drawable.grd_3,
            R.drawable.grd_4,
            R.drawable.grd_5,
            R.drawable.grd_6,
            R.drawable.grd_7,
            R.drawable.grd_8
    };

    /**
     * Swatch backgrounds paired by index with gradients; each is cast to GradientDrawable after
     * loading so its stroke can mark the selection.
     */
    public final int[] gradientShadows = new int[]{
            R.drawable.grd_s1,
            R.drawable.grd_s2,
            R.drawable.grd_s3,
            R.drawable.grd_s4,
            R.drawable.grd_s5,
            R.drawable.grd_s6,
            R.drawable.grd_s7,
            R.drawable.grd_s8
    };


    /**
     * RGB hex without a leading '#', which every caller prepends before Color.parseColor.
     */
    public final String[] colors = new String[]{
            "5C2B29", "614A19", "635D19",
            "345920", "16504B", "2D555E",
            "1E3A5F", "42275E", "5B2245",
            "442F19", "3C3F43"
    };

    @Override
    public final View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentShare = inflater.inflate(R.layout.fragment_share_ayah, container, false);

        // Content ViewGroup of the host activity
        contentView = getActivity().findViewById(android.R.id.content);

        titleView = fragmentShare.findViewById(R.id.shareTitleTV);
        arabicView = fragmentShare.findViewById(R.id.shareArabicTv);
        translateView = fragmentShare.findViewById(R.id.shareTranslateTV);
        tafseerView = fragmentShare.findViewById(R.id.shareTafseerTV);
        translateDivider = fragmentShare.findViewById(R.id.translate_divider);
        tafseerDivider = fragmentShare.findViewById(R.id.tafseer_divider);

        imageShareParent = fragmentShare.findViewById(R.id.imageShareParentLinear);

        Button shareImageBtn = fragmentShare.findViewById(R.id.shareImageButton);

        MaterialCheckBox switchTajweed = fragmentShare.findViewById(R.id.tajweed_switch);
        MaterialCheckBox switchCenter = fragmentShare.findViewById(R.id.centerText_switch);
        MaterialCheckBox switchTafseer = fragmentShare.findViewById(R.id.tafseer_switch);

        solidColorView = fragmentShare.findViewById(R.id.solidColor);
        gradientView = fragmentShare.findViewById(R.id.gradientColor);

        Random random = new Random();
        // One random entry paints both the card and the solid swatch, so the swatch matches the
        // card when the screen opens.
        int color = Color.parseColor("#" + colors[random.nextInt(colors.length)]);

        Random gradients_random = new Random();
        int gradient = gradients[gradients_random.nextInt(gradients.length)];

        imageShareParent.setBackgroundColor(color);

        // The cast requires the swatch's layout background to be a shape drawable; setColor and
        // setStroke then change that drawable in place.
        GradientDrawable solidColorDrawable = (GradientDrawable) solidColorView.getBackground();
        solidColorDrawable.setColor(color);

        // The gradient swatch gets its own random shadow, picked independently of the card's
        // color.
        gradientView.setBackgroundResource(gradientShadows[new Random().nextInt(gradientShadows.length)]);

        GradientDrawable gradientColorDrawable = (GradientDrawable) gradientView.getBackground();
        // A transparent stroke here and a visible stroke on the solid swatch mark solid as the
        // active choice at start.
        gradientColorDrawable.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.transparentColor));

        solidColorDrawable.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.strokeColor));

        // Kind 0 steps through solid colors and kind 1 through gradients; both get the two swatch
        // drawables so each tap can move the highlight stroke.
        solidColorView.setOnClickListener(new ShareClickListener(this, solidColorDrawable, gradientColorDrawable, 0));

        gradientView.setOnClickListener(new ShareClickListener(this, solidColorDrawable, gradientColorDrawable, 1));

        SharedPreferences prefs = PreferenceHelper.getPrefs(getActivity());
        boolean tajweedEnable = prefs.getBoolean("see_tajweed", false);
        boolean translateVisible = prefs.getBoolean("see_translation", true);
        boolean tafseerVisible = prefs.getBoolean("see_tafseer", true);

        String textFont = prefs.getString("TEXT_FONT", "Al_qalam_quran_majeed.ttf");
        // Arabic size defaults to 27 sp and the other size to 19 sp, which gives title 20,
        // translation 17 and tafseer 15 sp through the offsets below.
        int progress = prefs.getInt("mMySeekBarArabic", 27);
        int progress2 = prefs.getInt("mMySeekBarBangla", 19);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress2 + 1);
        arabicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
        translateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress2 - 2);
        tafseerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress2 - 4);

        // Font path is reused below for the Arabic parts of the tafseer
        String fontPath;
        // String.matches needs the whole stored value to match; any value other than the three
        // known names falls back to the uthmani font.
        if (textFont.matches("Al_qalam_quran_majeed.ttf")) {
            fontPath = "fonts/Al_qalam_quran_majeed.ttf";
            arabicView.setTypeface(TypefaceUtils.load(getActivity().getAssets(), "fonts/Al_qalam_quran_majeed.ttf"));
        } else if (textFont.matches("Amiri_Regular.ttf")) {
            fontPath = "fonts/Amiri_Regular.ttf";
            arabicView.setTypeface(TypefaceUtils.load(getActivity().getAssets(), "fonts/Amiri_Regular.ttf"));
        } else if (textFont.matches("Me_Quran.ttf")) {
            fontPath = "fonts/Me_Quran.ttf";
            arabicView.setTypeface(TypefaceUtils.load(getActivity().getAssets(), "fonts/Me_Quran.ttf"));
        } else {
            fontPath = "fonts/uthmani.ttf";
            arabicView.setTypeface(TypefaceUtils.load(getActivity().getAssets(), "fonts/uthmani.ttf"));
        }

        titleView.setText(title);

        //Share feature for arabic using quran script colors---------------------------------------------------------
        if (tajweedEnable) {
            // Tajweed coloring replaces the plain text only when the stored preference is on; the
            // tajweed switch later redoes this from the same field.
            arabicView.setText(TajweedFormatter.format(getActivity(), arabic));
        } else {
            arabicView.setText(arabic);
        }
        //Share feature for arabic using quran script colors ends---------------------------------------------------

        //Share feature for superscripted english number-in-translate--------------------------------------------------------
        Pattern pattern = Pattern.compile("\\d+");
        // The Matcher is created on an empty string and reset onto the stripped text, so digits
        // are found in the text actually displayed.
        Matcher matcher = pattern.matcher("");

        // For Translation
        if (translate != null && translateVisible) {
            translateView.setVisibility(View.VISIBLE);
            translateDivider.setVisibility(View.VISIBLE);

            // Tags are removed before matching so span offsets line up with the displayed string;
            // for "see 12 and 3" the spans cover "12" and "3".
            String html = translate.replaceAll("<[^>]*>", "");
            SpannableStringBuilder ssb;
            ssb = new SpannableStringBuilder(html);

            matcher.reset(html);

            while (matcher.find()) {
                // Superscript the digits
                ssb.setSpan(new SuperscriptSpan(), matcher.start(), matcher.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // Shrink, color and bold the digits
                ssb.setSpan(new RelativeSizeSpan(0.75f), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Each digit run gets four separate spans; the superscript and bold spans are
                // inclusive at both ends and the size and color spans exclusive, which only
                // matters if text is later inserted at a run's edge.
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.white)),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ssb.setSpan(new StyleSpan(Typeface.BOLD),
                        matcher.start(), matcher.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            translateView.setText(ssb);
        } else {
            translateView.setVisibility(View.GONE);
            translateDivider.setVisibility(View.GONE);
        }
        //Share feature for superscripted english number-in-translate ends----------------------------------------------------

        //Share feature for tafseer with coloured <b> html string ------------------------------------------------------
        Pattern hadithPattern = Pattern.compile("\\p{InArabic}+");
        // From here to the end of the method the name arabic refers to this Matcher, hiding the
        // arabic field.
        Matcher arabic = hadithPattern.matcher("");

        if (tafseer != null) {
            tafseerView.setVisibility(View.VISIBLE);
            tafseerDivider.setVisibility(View.VISIBLE);

            String html = tafseer;
            SpannableStringBuilder ssb;
            ssb = new SpannableStringBuilder(html);

            arabic.reset(html);

            while (arabic.find()) {
                // Each run of Arabic-block characters in the tafseer gets the same font file
                // chosen for the ayah, loaded once per run.
                ssb.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(), fontPath)),
                        arabic.start(), arabic.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Each pass matches against the current text, because the previous pass deleted tags
            // and shifted every later offset.
            boolean done = false;
            while (!done) {
                // Bold content may not contain '<', so nested or unclosed tags stay as literal
                // text and end the loop.
                final Pattern pattern_ = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
                final Matcher matcher_ = pattern_.matcher(ssb.toString());

                if (matcher_.find()) {
                    // The spans cover the whole match including both tags; the deletions below
                    // shrink them to the inner text.
                    ssb.setSpan(new StyleSpan(Typeface.BOLD),
                            matcher_.start(), matcher_.end(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    );

                    ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.white)),
                            matcher_.start(), matcher_.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The closing tag is removed first so matcher_.start() still points at the
                    // opening tag; for "a <b>x</b>", start 2 and end 10 delete 6 to 10, then 2 to
                    // 5, leaving "a x" with both spans on "x".
                    ssb.delete(matcher_.end() - 4, matcher_.end());
                    ssb.delete(matcher_.start(), matcher_.start() + 3);
                } else {
                    done = true;
                }
            }

            // Text is set before the visibility check so the tafseer switch can reveal it later
            // without rebuilding the spans.
            tafseerView.setText(ssb);

            if (tafseerVisible) {
                tafseerView.setVisibility(View.VISIBLE);
                tafseerDivider.setVisibility(View.VISIBLE);
            } else {
                tafseerView.setVisibility(View.GONE);
                tafseerDivider.setVisibility(View.GONE);
            }
        } else {
            tafseerView.setVisibility(View.GONE);
            tafseerDivider.setVisibility(View.GONE);
        }
        //Share feature for tafseer ends----------------------------------------------------------------------

        switchTajweed.setChecked(prefs.getBoolean("see_tajweed", false));

        //Switch listeners------------------------------------------------------------------------------
        switchTajweed.setOnCheckedChangeListener(new ShareCheckedListener(0, this));

        // The centering switch starts unchecked each time; nothing here reads or writes a
        // preference for it.
        switchCenter.setOnCheckedChangeListener(new ShareCheckedListener(1, this));

        // State is set before the listener is attached, so restoring it does not fire
        // ShareCheckedListener.
        switchTafseer.setChecked(prefs.getBoolean("see_tafseer", true));
        switchTafseer.setOnCheckedChangeListener(new ShareCheckedListener(2, this));
        //Switch listeners ends------------------------------------------------------------------------

        shareImageBtn.setOnClickListener(new ActionClickListener(this, 1) );

        return fragmentShare;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // read the values passed in the arguments
        if (getArguments() != null) {
            title = getArguments().getString("title");
            arabic = getArguments().getString("arabic");
            translate = getArguments().getString("translate");
            tafseer = getArguments().getString("tafseer");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getActivity is null once the fragment is detached; the cast assumes the host is an
        // AppCompatActivity with a support action bar.
        if (getActivity() != null) {
            AppCompatActivity ayahActivity = (AppCompatActivity) getActivity();
            ayahActivity.getSupportActionBar().setTitle(R.string.ayah_share);

            // ShareTitleRunnable is posted to the main looper, so it runs after the current resume
            // work finishes rather than inside this call.
            new Handler(Looper.getMainLooper()).post(new ShareTitleRunnable(this));
        }

        // The drawer fields are static on MainActivity and stay null until that activity sets
        // them, which is why each use is guarded.
        if (MainActivity.drawerLayout != null) {
            MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            MainActivity.drawerToggle.setDrawerIndicatorEnabled(false);
            // let this fragment handle the drawer toggle's navigation click
            MainActivity.drawerToggle.setToolbarNavigationClickListener(new ActionClickListener(this, 0));
        }

        // The floating button is hidden only if it is currently shown; nothing in this fragment
        // shows it again.
        if (AyahActivity.floatingButton != null && AyahActivity.floatingButton.isShown()) {
            AyahActivity.floatingButton.hide();
        }
    }

    @Override
    public void onPause() {
        // Only the lock mode is reset here; the drawer indicator and navigation listener set in
        // onResume are left as they are.
        super.onPause();
        // unlock the drawer again
        if (MainActivity.drawerLayout != null)
            MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
