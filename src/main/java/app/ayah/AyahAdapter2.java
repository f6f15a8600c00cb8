/*
 * Turns a list of AyahItem objects into RecyclerView rows, each showing the formatted ayah number,
 * the Arabic text, a translation and a tafseer. Every bind rereads SharedPreferences through
 * PreferenceHelper for font, text sizes, justification and which sections to show, then builds
 * styled spans over the translation and tafseer text. Bookmark state comes from a linear scan of
 * BookmarkDb and is recorded both as the icon and as a "filled" or "empty" view tag.
 * onCreateViewHolder captures the activity's content root into contentView, which
 * AyahMenuListener2 uses as its Snackbar parent, and that listener also reads the public share
 * fields when a menu item is clicked.
 */
package app.ayah;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import prefs.PreferenceHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.about.AyahShareFragment;
import app.quran.data.BookmarkDb;

import com.l4digital.fastscroll.FastScroller;
import com.teldetra.taojihulquran.R;

import interaction.JumpAyahButtonListener;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.CalligraphyUtils;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.AyahItem;

import tajweed.TajweedFormatter;

import ui.AyahLinkSpan;

import app.util.AppUtils;

/**
 * Adapter that provides the views for individual ayahs.
 * View holder pattern is used to display ayahs.
 */
public final class AyahAdapter2 extends RecyclerView.Adapter implements FastScroller.SectionIndexer {

    /**
     * Must be an Activity, since onCreateViewHolder casts it to reach the window's content view.
     */
    public final Context context;
    /**
     * Raw list whose elements are cast to AyahItem; a null list gives an item count of zero.
     */
    public final ArrayList items;
    public final BookmarkDb bookmarks;
    /**
     * Share payload read by AyahMenuListener2: header and translate build the copied text, while
     * title, arabic, translate and tafseerText become the share fragment's arguments.
     */
    public String header;
    public String arabic;
    public String translate;
    public String tafseerText;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String shareFooter;
    public String title;
    /**
     * Root content view of the activity, refreshed on each onCreateViewHolder and used as the
     * Snackbar parent when a report mail cannot be started.
     */
    public ViewGroup contentView;
    /**
     * Fragment and transaction are created by the menu listener's share action and kept here.
     */
    public AyahShareFragment viewerFragment;
    public FragmentTransaction viewerTransaction;


    /**
     * Opens a BookmarkDb on the activity context; every bookmark lookup in onBindViewHolder goes
     * through it.
     */
    public AyahAdapter2(FragmentActivity activity, ArrayList ayahs) {
        this.context = activity;
        this.items = ayahs;
        this.bookmarks = new BookmarkDb(this.context);
    }

    /**
     * Fast-scroll bubble text: the row's ayah number passed through AppUtils.formatNumber, the
     * same value shown as the row title.
     */
    @Override
    public final String getSectionText(int position) {
        return AppUtils.formatNumber(String.valueOf(((AyahItem) this.items.get(position)).ayahNo));
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        return arrayList == null ? 0 : arrayList.size();
    }

    /**
     * The position argument indexes items directly, and the holder is cast to the AyahViewHolder2
     * made by onCreateViewHolder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AyahViewHolder2 ayahViewHolder = (AyahViewHolder2) viewHolder;
        AyahItem ayahItem = (AyahItem) this.items.get(position);


        Context context2 = this.context;

        String ayahNumber = AppUtils.formatNumber(String.valueOf(ayahItem.ayahNo));

        ayahViewHolder.title.setText(ayahNumber);


        // prefs and prefsEditor are fetched again on every bind, so preference changes show up as
        // rows are rebound.
        prefs = PreferenceHelper.getPrefs(this.context);
        prefsEditor = prefs.edit();


        // Defaults when nothing is stored: the Al_qalam font, Arabic size 27 sp and Bengali size
        // 19 sp.
        String preferrablefont = prefs.getString("TEXT_FONT", "Al_qalam_quran_majeed.ttf");
        int arabicTextSize = prefs.getInt("mMySeekBarArabic", 27);
        int banglaTextSize = prefs.getInt("mMySeekBarBangla", 19);

        // All non-Arabic sizes derive from the Bengali setting: with the default 19 the title is
        // 14 sp, the translation 20 sp and the tafseer 17 sp.
        ayahViewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaTextSize - 5);
        ayahViewHolder.arabic.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicTextSize);
        ayahViewHolder.translate.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaTextSize + 1);
        ayahViewHolder.tafseer.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaTextSize - 2);

        boolean jus1 = prefs.getBoolean("see_justification", true);

        // setJustificationMode exists only from API 29 (Q), so older devices keep the default
        // layout whatever the preference says.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (jus1) {
                ayahViewHolder.arabic.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                ayahViewHolder.translate.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                ayahViewHolder.tafseer.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            } else {
                ayahViewHolder.arabic.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
                ayahViewHolder.translate.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
                ayahViewHolder.tafseer.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
            }
        }


        boolean see_translation = prefs.getBoolean("see_translation", true);

        // Hiding the translation pads the Arabic line by 8 dp above and below, but only for the
        // Al_qalam font.
        if (!see_translation) {
            ayahViewHolder.translate.setVisibility(View.GONE);
            if (preferrablefont.matches("Al_qalam_quran_majeed.ttf")) {
                AppUtils.setTopBottomPadding(ayahViewHolder.arabic, AppUtils.dpToPx(8), AppUtils.dpToPx(8));
            }
        }


        // Maps the stored font name to an asset path; any name outside the three known ones falls
        // back to uthmani.ttf. The path is reused below for Arabic runs inside the tafseer.
        String typefaceArabicPath;

        if (preferrablefont.matches("Al_qalam_quran_majeed.ttf")) {
            // In this branch the Arabic view gets AlQalam.ttf while tafseer spans use
            // Al_qalam_quran_majeed.ttf; in the other branches both paths are the same.
            CalligraphyUtils.applyFontToTextView(context2, ayahViewHolder.arabic, "fonts/AlQalam.ttf");
            typefaceArabicPath = "fonts/Al_qalam_quran_majeed.ttf";
        } else if (preferrablefont.matches("Amiri_Regular.ttf")) {
            typefaceArabicPath = "fonts/Amiri_Regular.ttf";
            CalligraphyUtils.applyFontToTextView(context2, ayahViewHolder.arabic, "fonts/Amiri_Regular.ttf");
        } else if (preferrablefont.matches("Me_Quran.ttf")) {
            typefaceArabicPath = "fonts/Me_Quran.ttf";
            CalligraphyUtils.applyFontToTextView(context2, ayahViewHolder.arabic, "fonts/Me_Quran.ttf");
        } else {
            typefaceArabicPath = "fonts/uthmani.ttf";
            CalligraphyUtils.applyFontToTextView(context2, ayahViewHolder.arabic, "fonts/uthmani.ttf");
        }


        // Tajweed formatting applies only when the preference is on and Arabic text exists;
        // otherwise the plain string is set.
        boolean tajweed = PreferenceHelper.getPrefs(ayahViewHolder.adapter.context).
                getBoolean("see_tajweed", false);
        Context holderContext = ayahViewHolder.adapter.context;

        if (tajweed && ayahItem.arabic != null) {
            ayahViewHolder.arabic.setText(TajweedFormatter.format(holderContext, ayahItem.arabic));
        } else {
            ayahViewHolder.arabic.setText(ayahItem.arabic);
        }

        ayahViewHolder.title.setTypeface(TypefaceUtils.load(holderContext.getAssets(), "fonts/Kalpurush.ttf"), Typeface.BOLD);
        ayahViewHolder.title.setTextColor(ContextCompat.getColor(holderContext, R.color.textViewColorDim));


        // landPa finds verse references written with Bengali digits around a spaced colon, such as
        // "২ : ২৫". superM finds runs of ASCII digits, since \d without UNICODE_CHARACTER_CLASS
        // does not match Bengali digits.
        Pattern landPa = Pattern.compile("-?[০-৯]+ : -?[০-৯]+");
        Matcher superM = Pattern.compile("\\d+").matcher("");

        int bookmarked = 0;
        if (ayahItem.translation != null && see_translation) {
            ayahViewHolder.translate.setVisibility(View.VISIBLE);
            // Tags are stripped before the builder is made, so every span offset below refers to
            // the displayed text.
            String translationText = ayahItem.translation.replaceAll("<[^>]*>", "");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(translationText);
            superM.reset(translationText);
            // Each digit run, for example the "12" in "word12 next", is raised, shrunk to 75
            // percent, colored and bolded.
            while (superM.find()) {
                spannableStringBuilder.setSpan(new SuperscriptSpan(),
                        superM.start(), superM.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new RelativeSizeSpan(0.75f),
                        superM.start(), superM.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)),
                        superM.start(), superM.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                        superM.start(), superM.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            ayahViewHolder.translate.setText(spannableStringBuilder);


        } else {
            ayahViewHolder.translate.setVisibility(View.GONE);
        }


        boolean see_tafseer = prefs.getBoolean("see_tafseer", true);
        Matcher arabicMatcher = Pattern.compile("\\p{InArabic}+").matcher("");
        Pattern bolded_data_Pa = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);

        // Arabic runs are given the chosen Arabic font before the bold tags are removed;
        // SpannableStringBuilder shifts these spans as characters are deleted.
        if (ayahItem.tafseer != null && see_tafseer) {
            ayahViewHolder.tafseer.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(ayahItem.tafseer);
            arabicMatcher.reset(ayahItem.tafseer);
            while (arabicMatcher.find()) {
                spannableStringBuilder2.setSpan(new CalligraphyTypefaceSpan(
                                TypefaceUtils.load(context2.getAssets(), typefaceArabicPath)),
                        arabicMatcher.start(), arabicMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            boolean loopGone = false; // This will change to true when there are no longer any HTML bold tags left
            Pattern p = bolded_data_Pa;

            // While there is a <b></b> tag to convert to a span
            while (!loopGone) {
                // Match tags on a string that updates when each span is added
                Matcher matcher = p.matcher(spannableStringBuilder2.toString());
                // The matcher is rebuilt on each pass from the current text because every deletion
                // shifts later offsets; the loop ends once no "<b>...</b>" pair remains.
                if (matcher.find()) {
                    // Bold and color spans first cover the whole match including tags; after the
                    // two deletions they cover only the inner text.
                    spannableStringBuilder2.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            matcher.start(),
                            matcher.end(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);


                    spannableStringBuilder2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)),
                            matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    // The closing "</b>" (4 characters) is deleted before the opening "<b>" (3
                    // characters) so matcher.start() still points at the right place. For
                    // "a<b>x</b>", with start 1 and end 9, deleting 5 to 9 and then 1 to 4 leaves
                    // "ax".
                    spannableStringBuilder2.delete(matcher.end() - 4, matcher.end());
                    spannableStringBuilder2.delete(matcher.start(), matcher.start() + 3);
                } else {
                    loopGone = true;
                }
            }

            // References are matched only after the tags are gone, so their offsets fit the final
            // text; each one becomes an AyahLinkSpan, underlined and colored.
            Matcher linkMatcher = landPa.matcher(spannableStringBuilder2.toString());

            while (linkMatcher.find()) {
                spannableStringBuilder2.setSpan(
                        new AyahLinkSpan(context2),
                        linkMatcher.start(),
                        linkMatcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                UnderlineSpan underlineSpan = new UnderlineSpan();

                spannableStringBuilder2.setSpan(underlineSpan,
                        linkMatcher.start(), linkMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context2, R.color.superScriptColor)),
                        linkMatcher.start(), linkMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            ayahViewHolder.tafseer.setText(spannableStringBuilder2);


        } else {
            // With the tafseer hidden, the translation's top padding becomes 0 and its bottom
            // padding 8 dp, but only while the translation is visible.
            ayahViewHolder.tafseer.setVisibility(View.GONE);
            if (see_translation)
                AppUtils.setTopBottomPadding(ayahViewHolder.translate,
                        AppUtils.dpToPx(0), AppUtils.dpToPx(8));
        }


        // Linear scan of all stored bookmarks on every bind; a row counts as bookmarked when
        // suraNo matches and ayahNo is equal by equals.
        Iterator it = this.bookmarks.getBookmarks().iterator();
        while (true) {
            if (!it.hasNext()) {
                bookmarked = 0;
                break;
            }
            AyahItem bookmark = (AyahItem) it.next();
            if (bookmark.suraNo == ayahItem.suraNo && bookmark.ayahNo.equals(ayahItem.ayahNo)) {
                bookmarked = 1;
                break;
            }
        }
        View favouriteView = ayahViewHolder.favourite;

        // Both icons get 24 by 24 pixel bounds, and the tag records which one is shown, "filled"
        // or "empty".
        if (bookmarked != 0) {
            Drawable img = ResourcesCompat.getDrawable(context2.getResources(), R.drawable.ic_baseline_bookmark_24, null);
            if (img != null) {
                img.setBounds(0, 0, 24, 24);
            }
            favouriteView.setBackground(img);
            favouriteView.setTag("filled");
        } else {
            Drawable img2 = ResourcesCompat.getDrawable(context2.getResources(), R.drawable.ic_baseline_bookmark_border_24, null);
            if (img2 != null) {
                img2.setBounds(0, 0, 24, 24);
            }
            favouriteView.setBackground(img2);
            favouriteView.setTag("empty");
        }

        // The overflow icon hands this adapter, action code 2 and the row's item to
        // JumpAyahButtonListener.
        JumpAyahButtonListener jmpobj = new JumpAyahButtonListener(
                this, 2, ayahItem
        );

        ayahViewHolder.overflowMenu.setOnClickListener(jmpobj);


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {

        Context context2 = this.context;
        // Inflated with the parent for layout parameters but not attached; RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(

                context2).inflate(R.layout.ayah_container_layout_v,

                recyclerView,
                false);

        // The cast needs the adapter's context to be an Activity, and the lookup repeats for every
        // holder created.
        contentView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);


        return new AyahViewHolder2(this, view);
    }


}
