/*
 * Binds a list of AyahItem rows into a RecyclerView and supplies section labels to the fast
 * scroller. Each bind re-reads the default shared preferences to choose font sizes, justification,
 * the Arabic font, tajweed colouring, and whether translation and tafseer are shown. It then
 * builds styled text with spans: superscript footnote digits, bold tafseer phrases and tappable
 * ayah references. Finally it marks the bookmark icon by scanning BookmarkDb. The public fields
 * are shared with the menu and toggle listeners, which write through prefsEditor and read header,
 * translation and the other strings.
 */
package app.ayah;

import androidx.core.content.res.ResourcesCompat;


import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.github.inflationx.calligraphy3.CalligraphyUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.about.AyahShareFragment;

import app.quran.data.BookmarkDb;

import model.AyahItem;

import com.teldetra.taojihulquran.EllipsizeSpannableTextView;
import com.teldetra.taojihulquran.R;

import tajweed.TajweedFormatter;

import android.text.Layout;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import interaction.JumpAyahButtonListener;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.AyahLinkSpan;

import androidx.core.content.ContextCompat;

import androidx.preference.PreferenceManager;

import com.l4digital.fastscroll.FastScroller;

public final class AyahAdapter
extends RecyclerView.Adapter implements FastScroller.SectionIndexer
{
    /**
     * Raw list whose elements are cast to AyahItem on each bind; a null list yields an item count
     * of 0.
     */
    public final ArrayList
        ayahs;
    /**
     * Opened once per adapter and queried on every bind to decide the bookmark icon.
     */
    public final BookmarkDb
        bookmarks;
    public final Context
        context;
    /**
     * Set to the activity's content view each time a holder is created; AyahMenuListener anchors
     * its snackbar here.
     */
    public ViewGroup
        rootView;

    /**
     * Reassigned on every bind, so the editor the toggle listeners use is the one from the most
     * recent bind.
     */
    public SharedPreferences
        prefs;
    public SharedPreferences.Editor
        prefsEditor;
    /**
     * Read by AyahMenuListener to build the copy/share text, the viewer fragment arguments and the
     * report email body.
     */
    public String header;
    public String title;
    public String arabic;
    public String translation;
    public String tafseer;
    public String shareSuffix;
    /**
     * Filled by AyahMenuListener when it opens the share viewer.
     */
    public FragmentTransaction transaction;
    public AyahShareFragment viewerFragment;

    /**
     * The constructor accepts only a FragmentActivity, so the Activity cast in onCreateViewHolder
     * always holds.
     */
    public
    AyahAdapter(FragmentActivity context, ArrayList ayahs)
    {
        this.context = context;
        this.ayahs = ayahs;
        bookmarks = new BookmarkDb(context);
    }

    @Override
    public final RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Context context = this.context;
        int id = R.layout.ayah_container_layout_h;
        View v = LayoutInflater.from(context).inflate(id, parent, false);
        Activity activity = (Activity) context;
        // Recomputed for every new holder but always resolves the same window content view.
        rootView = activity.getWindow().getDecorView()
          .findViewById(android.R.id.content);
        return new AyahViewHolder(this, v);
    }

    @Override
    public final void
    onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        AyahViewHolder h = (AyahViewHolder) holder;
        AyahItem ayah = (AyahItem) ayahs.get(position);
        String str = AppUtils.formatNumber(String.valueOf(ayah.ayahNo));
        TextView headerTitle = h.headerTitle;
        headerTitle.setText(str);
        Context context = this.context;
        // Preferences are read fresh on each bind, so a change written by a toggle listener shows
        // up once notifyDataSetChanged rebinds the rows.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();
        String textFont = prefs.getString("TEXT_FONT",
     "Al_qalam_quran_majeed.ttf");
        int mMySeekBarArabic = prefs.getInt("mMySeekBarArabic", 27);
        int mMySeekBarBangla = prefs.getInt("mMySeekBarBangla", 19);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP. With the default of 19 the header is 14 sp, the
        // translation 20 sp and the tafseer 17 sp.
        headerTitle.setTextSize(2, mMySeekBarBangla - 5);
        TextView arabicText = h.arabicText;
        arabicText.setTextSize(2, mMySeekBarArabic);
        TextView translateText = h.translateText;
        translateText.setTextSize(2, mMySeekBarBangla + 1);
        EllipsizeSpannableTextView tafseerText = h.tafseerText;
        tafseerText.setTextSize(2, mMySeekBarBangla - 2);
        boolean see_justify = prefs.getBoolean("see_justification", true);
        int sdk = android.os.Build.VERSION.SDK_INT;
        // setJustificationMode exists only from API 29, so older devices keep their default
        // layout.
        if (sdk >= 29)
        {
            if (see_justify)
            {
                arabicText.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                translateText.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                tafseerText.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            }
            else
            {
                arabicText.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
                translateText.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
                tafseerText.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
            }
        }
        boolean see_translation = prefs.getBoolean("see_translation", true);
        // With the translation hidden, only the Al Qalam font gets 8 dp of vertical padding on the
        // Arabic text.
        if (!see_translation)
        {
            translateText.setVisibility(View.GONE);
            // String.matches treats the name as a regex that must cover the whole string; for
            // these names that acts as an equality test, since the dot also matches a literal dot.
            if (textFont.matches("Al_qalam_quran_majeed.ttf"))
            {
                AppUtils.setTopBottomPadding(arabicText, AppUtils.dpToPx(8), AppUtils.dpToPx(8));
            }
        }
        // the Arabic view and the Arabic words in the tafseer may use different font files
        String path_font;
        // Any TEXT_FONT value other than the three names falls through to the uthmani font.
        if (textFont.matches("Al_qalam_quran_majeed.ttf"))
        {
            CalligraphyUtils.applyFontToTextView(context, arabicText, "fonts/AlQalam.ttf");
            path_font = "fonts/Al_qalam_quran_majeed.ttf";
        }
        else if (textFont.matches("Amiri_Regular.ttf"))
        {
            path_font = "fonts/Amiri_Regular.ttf";
            CalligraphyUtils.applyFontToTextView(context, arabicText, path_font);
        }
        else if (textFont.matches("Me_Quran.ttf"))
        {
            path_font = "fonts/Me_Quran.ttf";
            CalligraphyUtils.applyFontToTextView(context, arabicText, path_font);
        }
        else
        {
            path_font = "fonts/uthmani.ttf";
            CalligraphyUtils.applyFontToTextView(context, arabicText, path_font);
        }
        AyahAdapter holderAdapter = h.adapter;
        // h.adapter is this same adapter, because onCreateViewHolder passes this into the holder;
        // tajweed is off unless the preference is set.
        boolean see_tajweed = PreferenceManager.getDefaultSharedPreferences(holderAdapter.context).getBoolean("see_tajweed", false);
        Context o = holderAdapter.context;
        String a;
        // Tajweed formatting is applied only when the Arabic text is non-null; otherwise the raw
        // value is set.
        if (see_tajweed && (a = ayah.arabic) != null)
        {
            arabicText.setText(TajweedFormatter.format(o, a));
        }
        else
        {
            arabicText.setText(ayah.arabic);
        }
        headerTitle.setTypeface(TypefaceUtils.load(o.getAssets(), "fonts/Kalpurush.ttf"),
    Typeface.BOLD);
        headerTitle.setTextColor(ContextCompat.getColor(o, R.color.textViewColorDim));
        // Matches a reference made of two runs of Bengali digits around " : ", each optionally
        // negative, such as ২ : ২৫৫.
        Pattern anyBanglaNumber = Pattern.compile("-?[০-৯]+ : -?[০-৯]+");
        // Created once with empty input and reset onto each new text, avoiding a new matcher per
        // bind.
        Matcher bl_num_match = Pattern.compile("\\d+").matcher("");
        if (ayah.translation != null && see_translation)
        {
            translateText.setVisibility(View.VISIBLE);
            // Tags are stripped first so the digit offsets refer to the shown text. In "word12
            // next", for example, the characters 4 to 6 ("12") become superscript, 0.75 size,
            // coloured and bold. \d matches only ASCII digits, so Bengali numerals are left
            // unstyled.
            String plain = ayah.translation.replaceAll("<[^>]*>", "");
            SpannableStringBuilder Sb2 = new SpannableStringBuilder(plain);
            bl_num_match.reset(plain);
            while (bl_num_match.find())
            {
                // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE and 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                Sb2.setSpan(new SuperscriptSpan(), bl_num_match.start(), bl_num_match.end(), 18);
                Sb2.setSpan(new RelativeSizeSpan(0.75f), bl_num_match.start(), bl_num_match.end(), 33);
                Sb2.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.superScriptColor)),
                            bl_num_match.start(), bl_num_match.end(), 33);
                // Apply StyleSpan to create bold text
                Sb2.setSpan(new StyleSpan(Typeface.BOLD), bl_num_match.start(), bl_num_match.end(), 18);
            }
            translateText.setText(Sb2);
        }
        else
        {
            translateText.setVisibility(View.GONE);
       }
        boolean see_detail = prefs.getBoolean("see_tafseer", true);
        Matcher findArabicWordsMatch = Pattern.compile("\\p{InArabic}+").matcher("");
        if (ayah.tafseer != null && see_detail)
        {
            tafseerText.setVisibility(View.VISIBLE);
            String tafseer = ayah.tafseer;
            SpannableStringBuilder Sb2 = new SpannableStringBuilder(tafseer);
            findArabicWordsMatch.reset(tafseer);
            // Each run of Arabic characters in the tafseer gets the typeface chosen above for
            // path_font; these spans shift automatically when tags are deleted later.
            while (findArabicWordsMatch.find())
                Sb2.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), path_font)), findArabicWordsMatch.start(), findArabicWordsMatch.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // each pass styles the first <b>...</b> and strips its tags
            Pattern findBoldWordsMatch = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
            // The text is re-matched after every edit, so offsets always describe the current
            // buffer. For "a<b>xy</b>c" the match spans 1 to 10 and the spans are set there.
            // Deleting "</b>" first (6 to 10) leaves "<b>" at offsets 1 to 4 still valid; deleting
            // it gives "axyc" with the spans shrunk to cover "xy". Each pass removes 7 characters,
            // so the loop ends once no complete pair remains.
            for (boolean _findBoldWords = false ; !_findBoldWords ; )
            {
                Matcher matcher1 = findBoldWordsMatch.matcher(Sb2.toString());
                if (matcher1.find())
                {
                    Sb2.setSpan(new StyleSpan(Typeface.BOLD), matcher1.start(), matcher1.end(), 18);
                    Sb2.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.superScriptColor)),
                        matcher1.start(), matcher1.end(), 33
                    );
                    Sb2.delete(matcher1.end() - 4, matcher1.end());
                    Sb2.delete(matcher1.start(), matcher1.start() + 3);
                } else _findBoldWords = true;
            }
            // Runs after the tag removal so the reference offsets match the final text; every
            // match gets an AyahLinkSpan built with the context, an underline and the accent
            // colour.
            Matcher matcher2 = anyBanglaNumber.matcher(Sb2.toString());
            while (matcher2.find())
            {
                Sb2.setSpan(
                    new AyahLinkSpan(context), matcher2.start(), matcher2.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                Sb2.setSpan(new UnderlineSpan(), matcher2.start(), matcher2.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                Sb2.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.superScriptColor)),
                    matcher2.start(), matcher2.end(), 33
                );
            }
            tafseerText.setText(Sb2);
        }
        else
        {
            // With the tafseer hidden, a visible translation gets no top padding and 8 dp at the
            // bottom.
            tafseerText.setVisibility(View.GONE);
            if (see_translation)
                AppUtils.setTopBottomPadding(translateText, AppUtils.dpToPx(0), AppUtils.dpToPx(8));
        }
        // A linear scan of every bookmark on each bind. A row counts as bookmarked when the sura
        // numbers are == and the ayah numbers are equal by equals.
        boolean gotMatchingBookmarks = false;
        for (Object item : bookmarks.getBookmarks())
        {
            AyahItem bookMarkedAyah = (AyahItem) item;
            if (bookMarkedAyah.suraNo == ayah.suraNo &&
                bookMarkedAyah.ayahNo.equals(ayah.ayahNo))
            {
                gotMatchingBookmarks = true;
                break;
            }
        }
        // The tag records which drawable is shown: "filled" for a bookmarked ayah, "empty"
        // otherwise. The bounds are 24 by 24 pixels.
        View favouriteButton = h.favouriteButton;
        if (gotMatchingBookmarks)
        {
            Resources res = context.getResources();
            int id = R.drawable.ic_baseline_bookmark_24;
            Drawable divider = ResourcesCompat.getDrawable(res, id, null);
            if (divider != null) divider.setBounds(0, 0, 24, 24);
            favouriteButton.setBackground(divider);
            favouriteButton.setTag("filled");
        }
        else
        {
            Resources res = context.getResources();
            int id = R.drawable.ic_baseline_bookmark_border_24;
            Drawable divider = ResourcesCompat.getDrawable(res, id, null);
            if (divider != null) divider.setBounds(0, 0, 24, 24);
            favouriteButton.setBackground(divider);
            favouriteButton.setTag("empty");
        }
        JumpAyahButtonListener jumpButtonClickHandler = new JumpAyahButtonListener(this, 1, ayah);
        h.overflowButton.setOnClickListener(jumpButtonClickHandler);
    }

    @Override
    public final String
    getSectionText(int position)
    {
        // Gives the fast scroller bubble the formatted ayah number of the row at that position.
        String result = AppUtils.formatNumber(String.valueOf(((AyahItem)ayahs.get(position)).ayahNo));
        return result;
    }

    @Override
    public final int
    getItemCount() {return ayahs == null ? 0 : ayahs.size();}
}
