/*
 * Feeds a RecyclerView in one of two modes fixed at construction. Mode 0 shows IntroItem title and
 * subtitle cards on a randomly coloured frame; any other mode shows a reading panel whose content
 * is styled from inline markup. onCreateViewHolder and onBindViewHolder switch on the same mode,
 * so each bind can cast the holder to the type its mode created. Reading rows read text size and
 * justification from the default shared preferences on every bind, draw Arabic runs in a bundled
 * Quran font, and turn <b> and <sup> tags into spans while removing the tags.
 */
package app.ayah;


import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.taojihulquran.R;


import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.IntroItem;

public final class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList items;
    public final Context context;
    public final int mode;
    public final LayoutInflater inflater;

    /**
     * Both branches store the same list, context and inflater, so mode only affects the later
     * switches.
     */
    public TextAdapter(Context context, ArrayList arrayList, int i) {
        this.mode = i;
        if (i != 1) {
            this.items = arrayList;
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        } else {
            this.items = arrayList;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public final int getItemCount() {
        // Mode 0 calls size() on the list directly and so needs it non-null; other modes report 0
        // rows for a null list.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items == null ? 0 : this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolderBase, int i) {
        switch (this.mode) {
            case 0:
                IntroViewHolder introViewHolder = (IntroViewHolder) recyclerViewHolderBase;
                String str = ((IntroItem) this.items.get(i)).title;
                TextView textView = introViewHolder.title;
                textView.setText(str);
                String str2 = ((IntroItem) this.items.get(i)).subtitle;
                TextView textView2 = introViewHolder.subtitle;
                // A null subtitle hides its view (8 is View.GONE). A non-null subtitle sets its
                // text and shows the view (0), which a recycled row may have hidden.
                if (str2 == null) {
                    textView2.setVisibility(8);
                } else {
                    textView2.setText(str2);
                    textView2.setVisibility(0);
                }
                // The frame's background must be a GradientDrawable; setColor recolours it in
                // place.
                GradientDrawable gradientDrawable = (GradientDrawable) introViewHolder.frame.getBackground();
                // Two parallel palettes of ten colours each: the first is used when night mode is
                // off, the second when it is on.
                String[] strArr = {"FF1744", "2979FF", "03A9F4", "1DE9B6", "00E676", "C6FF00", "FFFF00", "FFC400", "FF9E80", "795548"};
                String[] strArr2 = {"9C132D", "1F59BA", "0C78A8", "118F70", "008F4A", "6D8C00", "919100", "9C7800", "7E5042", "4A3229"};
                // uiMode & 48 keeps the night bits: 16 means night off and 32 means night on. Any
                // other value, such as undefined (0), leaves the frame's colour as it was. A fresh
                // random index on each bind means a rebound row can change colour.
                int i2 = introViewHolder.adapter.context.getResources().getConfiguration().uiMode & 48;
                if (i2 == 16) {
                    gradientDrawable.setColor(Color.parseColor("#" + strArr[new Random().nextInt(10)]));
                    return;
                }
                if (i2 == 32) {
                    gradientDrawable.setColor(Color.parseColor("#" + strArr2[new Random().nextInt(10)]));
                    return;
                }
                return;
            default:
                TextViewHolder textViewHolder = (TextViewHolder) recyclerViewHolderBase;
                String str3 = ((IntroItem) this.items.get(i)).title;
                TextView textView3 = textViewHolder.titleView;
                textView3.setText(str3);
                // In reading mode the title text is set but the view is always hidden.
                textView3.setVisibility(8);
                Context context = this.context;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                boolean z = preferences.getBoolean("see_justification", true);
                // setJustificationMode exists only from API 29; older devices keep their default
                // alignment, whatever the preference says.
                if (Build.VERSION.SDK_INT >= 29) {
                    TextView textView4 = textViewHolder.contentView;
                    if (z) {
                        textView4.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                    } else {
                        textView4.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
                    }
                }
                // The size preference defaults to 19, and unit 2 is scaled sp. The title is one
                // step larger, so the default gives 19 sp content and a 20 sp title.
                int i3 = preferences.getInt("mMySeekBarBangla", 19);
                textViewHolder.titleView.setTextSize(2, i3 + 1);
                TextView textView5 = textViewHolder.contentView;
                textView5.setTextSize(2, i3);
                // The matcher is built on an empty string and reset onto the content below; each
                // match is a run of characters from the Unicode Arabic block.
                Matcher matcher = Pattern.compile("\\p{InArabic}+").matcher("");
                String str4 = ((IntroItem) this.items.get(i)).content;
                // A null content leaves the content view showing whatever text it already had.
                if (str4 != null) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str4);
                    matcher.reset(str4);
                    while (matcher.find()) {
                        // Flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE) keeps the font to the matched run.
                        // The typeface is loaded again for every match.
                        spannableStringBuilder.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), "fonts/Al_qalam_quran_majeed.ttf")), matcher.start(), matcher.end(), 33);
                    }
                    // Flag 8 is MULTILINE. Each pass re-matches the builder's current text,
                    // because the tag deletions shift every later offset. Example: on
                    // "x<b>ab</b>y" the match is 1..10. The bold span (flag 18, inclusive at both
                    // ends) covers it; deleting 6..10 drops "</b>", then deleting 1..4 drops
                    // "<b>", leaving "xaby" with bold on "ab". The closing tag goes first so the
                    // saved start offset stays valid.
                    Pattern compile = Pattern.compile("<b>([^<]*)</b>", 8);
                    boolean z2 = false;
                    while (!z2) {
                        Matcher matcher2 = compile.matcher(spannableStringBuilder.toString());
                        if (matcher2.find()) {
                            StyleSpan styleSpan = new StyleSpan(1);
                            int start = matcher2.start();
                            int end = matcher2.end();
                            spannableStringBuilder.setSpan(styleSpan, start, end, 18);
                            spannableStringBuilder.delete(end - 4, end);
                            spannableStringBuilder.delete(matcher2.start(), matcher2.start() + 3);
                        } else {
                            z2 = true;
                        }
                    }
                    // The non-greedy pattern stops at the first closing tag and, without DOTALL,
                    // never crosses a line break. The four spans shrink with the text as the
                    // 6-character "</sup>" and then the 5-character "<sup>" are deleted, leaving
                    // only the inner text raised, smaller, underlined and coloured.
                    Pattern compile2 = Pattern.compile("<sup>.*?</sup>", 8);
                    boolean z3 = false;
                    while (!z3) {
                        Matcher matcher3 = compile2.matcher(spannableStringBuilder.toString());
                        if (matcher3.find()) {
                            spannableStringBuilder.setSpan(new SuperscriptSpan(), matcher3.start(), matcher3.end(), 18);
                            spannableStringBuilder.setSpan(new RelativeSizeSpan(0.75f), matcher3.start(), matcher3.end(), 33);
                            spannableStringBuilder.setSpan(new UnderlineSpan(), matcher3.start(), matcher3.end(), 33);
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), matcher3.start(), matcher3.end(), 33);
                            spannableStringBuilder.delete(matcher3.end() - 6, matcher3.end());
                            spannableStringBuilder.delete(matcher3.start(), matcher3.start() + 5);
                        } else {
                            z3 = true;
                        }
                    }
                    textView5.setText(spannableStringBuilder);
                    return;
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        switch (this.mode) {
            case 0:
                // Mode 0 inflates the intro card layout; every other mode inflates the reader
                // container.
                return new IntroViewHolder(this, this.inflater.inflate(R.layout.row_app_intro, recyclerView, false));
            default:
                return new TextViewHolder(this, this.inflater.inflate(R.layout.viewer_container_layout, recyclerView, false));
        }
    }
}
