/*
 * Binds ayah rows to cards that show a header with the surah name and ayah number, the Arabic
 * text, a translation and a tafseer. Every bind reads font, size, justification and visibility
 * settings from the default SharedPreferences. The translation text gets superscript note numbers.
 * The tafseer text gets Arabic-font runs, bold from <b> markup and links on references. Both can
 * highlight the term in SearchDialogFragment.lastSearchText. Bookmark state comes from BookmarkDb
 * on each bind, and the overflow button gets a ShareClickListener. The public fields are shared
 * state that AyahMenuClickListener reads when a menu action runs.
 */
package app.ayah;


import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.l4digital.fastscroll.FastScroller;

import com.teldetra.taojihulquran.R;

import app.about.AyahShareFragment;
import app.about.ShareClickListener;
import model.AyahItem;
import app.quran.data.BookmarkDb;
import app.quran.data.SurahRepository;
import tajweed.TajweedFormatter;
import app.ui.SearchDialogFragment;
import app.util.AppUtils;
import ui.AyahLinkSpan;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.CalligraphyUtils;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AyahAdapter3 extends RecyclerView.Adapter implements FastScroller.SectionIndexer
{
	/**
	 * Raw list of AyahItem, kept as the same list object the caller passed in rather than a copy.
	 */
	public final ArrayList ayahs;
	/**
	 * Read by AyahMenuClickListener action 0 and placed in the bundle that opens the reader.
	 */
	public long surahId;
	public int lastReadPosition;

	public final BookmarkDb bookmarks;
	public final Context context;

	/**
	 * Read by AyahMenuClickListener to build the copied, shared and reported text.
	 */
	public String title, header, arabic, translate, tafseer, reference;

	/**
	 * Refilled from SurahRepository in every onBindViewHolder, and indexed by suraNo - 1.
	 * getSectionText reads it, so a bind must have run before the fast scroller asks for section
	 * text.
	 */
	public ArrayList surahNames;

	/**
	 * Set by AyahMenuClickListener action 2 when it opens AyahShareFragment.
	 */
	public AyahShareFragment searchFragment;
	public FragmentTransaction searchTransaction;

	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	/**
	 * Window content root, captured in onCreateViewHolder and used as the Snackbar anchor in
	 * AyahMenuClickListener.
	 */
	public ViewGroup contentView;


	/**
	 * The activity is stored as the Context. onCreateViewHolder casts it to Activity and the menu
	 * listener casts it to FragmentActivity. One BookmarkDb is made per adapter.
	 */
	public AyahAdapter3(FragmentActivity activity, ArrayList ayahList)
	{

		this.context = activity;
		this.ayahs = ayahList;
		bookmarks = new BookmarkDb(context);
	}

	


	@Override
	public String getSectionText(int position) 
	{

			AyahItem ayahItem = (AyahItem) ayahs.get(position);
			int surahNumber = ayahItem.suraNo;
			String sura = surahNames.get(surahNumber - 1) + ": " + AppUtils.formatNumber(String.valueOf(ayahItem.ayahNo));

			return sura;
	}

	@Override
	public int getItemCount()
	{
		// A null list counts as empty.
		return ayahs == null ? 0 : ayahs.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The cast holds because onCreateViewHolder only ever creates AyahViewHolder3.
		AyahViewHolder3 viewholder3 = (AyahViewHolder3) holder;
		AyahItem currentItem = (AyahItem) ayahs.get(position);

		// Set Header
		SurahRepository repository = SurahRepository.getInstance(context);
		surahNames = repository.getBengaliNames();
		// Passed on to the ShareClickListener attached at the end of this bind.
		ArrayList surahNumbers = repository.getSuraNumbers();

		int surahNumber = currentItem.suraNo;
		String sura = surahNames.get(surahNumber - 1) + ": " + AppUtils.formatNumber(String.valueOf(currentItem.ayahNo));

		viewholder3.headerTitle.setText(sura);

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefsEditor = prefs.edit();


		// An unset preference falls back to the Al-Qalam choice.
		final String font = prefs.getString("TEXT_FONT", "Al_qalam_quran_majeed.ttf");
		int arabicTextSize = prefs.getInt("mMySeekBarArabic", 27);
		int txt_size = prefs.getInt("mMySeekBarBangla", 19);
		// The stored translation size is raised by one. With the defaults, 19 becomes 20 sp for
		// header and translation and 17 sp for tafseer, while Arabic stays at 27 sp.
		txt_size++;

		// Unit 2 is TypedValue.COMPLEX_UNIT_SP, so these sizes scale with the user's font setting.
		viewholder3.headerTitle.setTextSize(2, txt_size);
		viewholder3.arabicText.setTextSize(2, arabicTextSize);
		viewholder3.translateText.setTextSize(2, txt_size);
		viewholder3.tafseerText.setTextSize(2, txt_size - 3);

		boolean justification = prefs.getBoolean("see_justification", true);
		// setJustificationMode exists only from API 29, so older devices keep the TextView
		// default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			 if(justification) 
			 {
				 viewholder3.arabicText.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
				 viewholder3.translateText.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
				 viewholder3.tafseerText.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
			 }
			 else 
			 {
				 viewholder3.arabicText.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
				 viewholder3.translateText.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
				 viewholder3.tafseerText.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
			 }
		}

		boolean seeTranslation = prefs.getBoolean("see_translation", true);
		// With the translation hidden and the Al-Qalam font chosen, the Arabic text gets 8 dp of
		// padding on both sides.
		if (!seeTranslation)
		{
			viewholder3.translateText.setVisibility(View.GONE);
			if (font.matches("Al_qalam_quran_majeed.ttf"))
				AppUtils.setHorizontalPadding(viewholder3.arabicText, AppUtils.dpToPx(8), AppUtils.dpToPx(8));
		}

		// Asset path of the font later applied to Arabic runs inside the tafseer. For the Al-Qalam
		// choice, the ayah text and the tafseer runs load different asset files.
		String link;
		if (font.matches("Al_qalam_quran_majeed.ttf"))
		{
			CalligraphyUtils.applyFontToTextView(context, viewholder3.arabicText, "fonts/AlQalam.ttf");
			link = "fonts/Al_qalam_quran_majeed.ttf";
		}
		else if (font.matches("Amiri_Regular.ttf"))
		{
			link = "fonts/Amiri_Regular.ttf";
			CalligraphyUtils.applyFontToTextView(context, viewholder3.arabicText, "fonts/Amiri_Regular.ttf");
		}
		else if (font.matches("Me_Quran.ttf"))
		{
			link = "fonts/Me_Quran.ttf";
			CalligraphyUtils.applyFontToTextView(context, viewholder3.arabicText, "fonts/Me_Quran.ttf");
		}
		else
		{
			// Any unrecognised font value falls back to the uthmani font.
			link = "fonts/uthmani.ttf";
			CalligraphyUtils.applyFontToTextView(context, viewholder3.arabicText, "fonts/uthmani.ttf");
		}

		String arabicString = currentItem.arabic;
		SharedPreferences input = PreferenceManager.getDefaultSharedPreferences(viewholder3.adapter.context);
		boolean see_tajweed = input.getBoolean("see_tajweed", false);
		// With tajweed on, TajweedFormatter builds the displayed text; otherwise the raw Arabic
		// string is shown.
		if (see_tajweed) viewholder3.arabicText.setText(TajweedFormatter.format(viewholder3.adapter.context, arabicString));
		else viewholder3.arabicText.setText(currentItem.arabic);

		// The circle view is hidden on every row of this adapter.
		viewholder3.circleView.setVisibility(View.GONE);

		// These keys only gate search highlighting; visibility is gated by "see_translation" and
		// "see_tafseer".
		boolean see_translation = prefs.getBoolean("translate", false);
		boolean see_tafseer = prefs.getBoolean("tafseer", false);

		// Matches two runs of Bengali-range digits separated by " : ", each with an optional minus
		// sign. It is applied to the tafseer to make reference links.
		Pattern pattern = Pattern.compile("-?[০-৯]+ : -?[০-৯]+");
		// Created on empty input and reset onto each text. Without UNICODE_CHARACTER_CLASS, \d
		// matches only ASCII 0-9.
		Matcher matcher = Pattern.compile("\\d+").matcher("");

		if (currentItem.translation != null && seeTranslation)
		{
			viewholder3.translateText.setVisibility(View.VISIBLE);
			String input2 = currentItem.translation;
			// Tags are stripped before any span is set, so span offsets index the text that is
			// shown.
			String output2 = input2.replaceAll("<[^>]*>", "");

			SpannableStringBuilder mSpannableNotes2 = new SpannableStringBuilder(output2);
			// Creates O to 9 Ref No Scripts First
			matcher.reset(output2);

			// Each ASCII digit run becomes a bold, coloured superscript at 0.75 size. For example,
			// the "12" in "mercy12" is styled while "mercy" is left plain.
			while (matcher.find())
			{
				mSpannableNotes2.setSpan(new SuperscriptSpan(), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				mSpannableNotes2.setSpan(new RelativeSizeSpan(0.75f), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mSpannableNotes2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mSpannableNotes2.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(),   Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}

			//highlight search term
			String highlightText = SearchDialogFragment.lastSearchText;
			// The term is lowercased and written back to the shared static field, but the
			// translation is not lowercased. Matching is therefore case-sensitive against the
			// lowercase term.
			if (highlightText != null && see_translation)
			{
				highlightText = highlightText.toLowerCase();
				SearchDialogFragment.lastSearchText = highlightText;
				String allText = mSpannableNotes2.toString(); // get translation as string

				// initialize start position of search term
				int start = allText.indexOf(highlightText);

				// Each pass searches from i and then moves i to start + 1, so overlapping hits are
				// all marked. For example, "aa" in "aaa" is marked at 0 and at 1.
				for (int i = 0; i < allText.length() && start != -1; i = start + 1)
				{
					start = allText.indexOf(highlightText, i);
					if (start == -1)
						break;

					int highLightColor = Color.YELLOW;
					int foreColor = Color.RED;


					mSpannableNotes2.setSpan(new BackgroundColorSpan(highLightColor), start, start + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					mSpannableNotes2.setSpan(new ForegroundColorSpan(foreColor), start, start + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


				}

			}

			viewholder3.translateText.setText(mSpannableNotes2);
		}
		else viewholder3.translateText.setVisibility(View.GONE);

		boolean seeTafseer = prefs.getBoolean("see_tafseer", true);

		// \p{InArabic} matches characters in the Unicode Arabic block.
		Matcher matcherArabic = Pattern.compile("\\p{InArabic}+").matcher("");

		if (currentItem.tafseer != null && seeTafseer)
		{
			viewholder3.tafseerText.setVisibility(View.VISIBLE);

			String input3 = currentItem.tafseer;
			SpannableStringBuilder mSpannableNotes3 = new SpannableStringBuilder(input3);
			// Creates Arabic Scripts First
			matcherArabic.reset(input3);

			// Each run of Arabic-block characters gets its own typeface span loaded from the link
			// asset path.
			while (matcherArabic.find())
			{
				// create a new CalligraphyTypefaceSpan for each match
				CalligraphyTypefaceSpan span = new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), link));
				mSpannableNotes3.setSpan(span, matcherArabic.start(), matcherArabic.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			// Turn <b>...</b> markup into bold spans and drop the tags
			String replaceStart = "<b>";
			String replaceEnd = "</b>";

			Pattern pattern2 = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
			boolean done = false;
			// The text is rescanned from the start after every edit, because deleting tags shifts
			// all later offsets. [^<]* means a bold section that contains another tag is not
			// matched.
			while (!done)
			{
				Matcher matcher2 = pattern2.matcher(mSpannableNotes3.toString());
				if (matcher2.find())
				{
					mSpannableNotes3.setSpan(new StyleSpan(Typeface.BOLD), matcher2.start(), matcher2.end(),
							Spanned.SPAN_INCLUSIVE_INCLUSIVE);

					mSpannableNotes3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), matcher2.start(), matcher2.end(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// The closing tag is deleted first so that matcher2.start() still points at
					// the opening tag. The spans shrink with the deleted text. For example,
					// "a<b>x</b>" matches 1..9, becomes "a<b>x" after deleting 5..9, and then
					// becomes "ax" with "x" bold.
					mSpannableNotes3.delete(matcher2.end() - replaceEnd.length(), matcher2.end());
					mSpannableNotes3.delete(matcher2.start(), matcher2.start() + replaceStart.length());
				}
				else
				{
					done = true;
				}
			}

			//highlight search term
			String highlightText2 = SearchDialogFragment.lastSearchText;
			// Highlighting runs after the tags are removed, so its offsets fit the final tafseer
			// text.
			if (highlightText2 != null && see_tafseer)
			{
				highlightText2 = highlightText2.toLowerCase();
				SearchDialogFragment.lastSearchText = highlightText2;
				String allText = mSpannableNotes3.toString(); // get tafseer as string

				// initialize start position of search term
				int start = allText.indexOf(highlightText2);

				for (int i = 0; i < allText.length() && start != -1; i = start + 1)
				{
					start = allText.indexOf(highlightText2, i);
					if (start == -1)
						break;

					int highLightColor = Color.YELLOW;
					int foreColor = Color.RED;
					mSpannableNotes3.setSpan(new BackgroundColorSpan(highLightColor), start, start + highlightText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					mSpannableNotes3.setSpan(new ForegroundColorSpan(foreColor), start, start + highlightText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

			}


			// Links are added last, on the text with its tags already removed.
			Matcher matcher1 = pattern.matcher(mSpannableNotes3.toString());
			// Check all occurrences
			while (matcher1.find())
			{
				// Each reference match gets its own AyahLinkSpan, plus an underline and the note
				// colour.
				final AyahLinkSpan ss = new AyahLinkSpan(context);
				mSpannableNotes3.setSpan(ss, matcher1.start(), matcher1.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mSpannableNotes3.setSpan(new UnderlineSpan(), matcher1.start(), matcher1.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mSpannableNotes3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), matcher1.start(), matcher1.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			viewholder3.tafseerText.setText(mSpannableNotes3);

		}
		else
		{
			viewholder3.tafseerText.setVisibility(View.GONE);
			// With the tafseer hidden, a visible translation gets horizontal padding of 0 dp and 8
			// dp.
			if (seeTranslation) AppUtils.setHorizontalPadding(viewholder3.translateText, AppUtils.dpToPx(0), AppUtils.dpToPx(8));
		}

		// Get Ayah Bookmark Status
		List<AyahItem> bookmarkList = bookmarks.getBookmarks();
		boolean bookMark = false;
		for (AyahItem bookmark : bookmarkList)
		{
			if (bookmark.suraNo == currentItem.suraNo && bookmark.ayahNo.equals(currentItem.ayahNo))
			{
				bookMark = true;
				break;
			}
		}
		// Set bookmark icon
		if (bookMark)
		{
			Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_baseline_bookmark_24, null);
			// Bounds are set in pixels (24 by 24) before the drawable is used as the background.
			if (drawable != null) drawable.setBounds(0, 0, 24, 24);
			viewholder3.favouriteIcon.setBackground(drawable);
			// The tag records which icon the view currently shows.
			viewholder3.favouriteIcon.setTag("filled");
		}
		else
		{
			Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_baseline_bookmark_border_24, null);
			if (drawable != null) drawable.setBounds(0, 0, 24, 24);
			viewholder3.favouriteIcon.setBackground(drawable);
			viewholder3.favouriteIcon.setTag("empty");
		}

		View view = viewholder3.overflowMenu;

		ShareClickListener shareClickListener = new ShareClickListener(this, currentItem, surahNumbers, 2);
		view.setOnClickListener(shareClickListener);

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{

		// attachToRoot must be false, since RecyclerView attaches item views itself.
		View itemView = LayoutInflater.from(context).inflate(R.layout.ayah_container_layout_v, parent, false);

		// Recaptured on every holder creation; the cast requires the context to be an Activity.
		contentView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
		return new AyahViewHolder3(this, itemView);
	}
}
