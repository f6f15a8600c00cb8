/*
 * Binds surah list rows: the formatted surah number and ayah count, a Bengali type label, the
 * name, its meaning, and the Arabic name in the Al-Qalam font. Each row gets a ring stroke and
 * number colour taken from R.array.largeTextColor by position, and starts an entry animation on
 * every bind. The fast-scroll bubble shows the first word of each name.
 */
package app.ayah;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.l4digital.fastscroll.FastScroller;
import com.teldetra.taojihulquran.R;

import io.github.inflationx.calligraphy3.TypefaceUtils;
import model.SurahInfo;
import app.util.AppUtils;

import java.util.ArrayList;

public final class SurahAdapter extends RecyclerView.Adapter implements FastScroller.SectionIndexer
{
	public final LayoutInflater inflater;
	public final Context context;
	public ArrayList surahs;

	public SurahAdapter(FragmentActivity activity, ArrayList list)
	{
		this.context = activity;
		this.inflater = LayoutInflater.from(context);
		// The list is copied, so later changes to the caller's list do not reach this adapter.
		this.surahs = new ArrayList(list);
	}

	@Override
	public String getSectionText(int sectionIndex)
	{
		String name = ((SurahInfo) surahs.get(sectionIndex)).suraName;
		// split with limit 2 keeps the text before the first space. For example, "Al Baqarah"
		// gives "Al", and a name with no space is returned whole.
		String engName = name.split(" ", 2)[0];
		return engName;
	}


	@Override
	public int getItemCount()
	{
		return surahs == null ? 0 : surahs.size();
	}

	@Override
	public long getItemId(int i)
	{
		// The item id comes from SurahInfo.id rather than the position.
		SurahInfo currentItem = (SurahInfo) surahs.get(i);
		return currentItem.id;
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		SurahViewHolder viewholder = (SurahViewHolder) holder;
		SurahInfo surahItem = (SurahInfo) surahs.get(position);

		String surahNumber = AppUtils.formatNumber(String.valueOf(surahItem.suraNumber));

		String surahType = surahItem.type;
		// matches needs the whole string to match. Any type other than these two is shown
		// unchanged.
		if (surahType.matches("Meccan"))
		{
			surahType = "মাক্কী";
		}
		else if (surahType.matches("Medinan"))
		{
			surahType = "মাদানী";
		}

		String ayahCount = AppUtils.formatNumber(String.valueOf(surahItem.ayahCount));
		// The row label is the type label, a separator, and the formatted count, such as Meccan
		// with 7 ayahs.
		String ayahCountOrder = surahType + ", আয়াত - " + ayahCount;


		TextView numberView = viewholder.suraNumber;
		numberView.setText(surahNumber);

		String engName = surahItem.suraName;

		viewholder.suraName.setText(engName);

		String nameArabic = surahItem.nameArabic;

		TextView arabicView = viewholder.nameArabic;
		arabicView.setText(nameArabic);

		String bnName = surahItem.nameMeaning;

		viewholder.nameMeaning.setText(bnName);
		viewholder.ayahCount.setText(ayahCountOrder);

		arabicView.setTypeface(TypefaceUtils.load(viewholder.adapter.context.getAssets(), "fonts/Al_qalam_quran_majeed.ttf"));

		// mutate() gives each row its own stroke; rows built from one drawable resource otherwise
		// share one.
		viewholder.circleView.getBackground().mutate();
		// The cast requires the circle_View background to be a shape (GradientDrawable).
		viewholder.circleBackground = (GradientDrawable) viewholder.circleView.getBackground();

		Animation animation;
		animation = AnimationUtils.loadAnimation(context, R.anim.home_item_anim);
		viewholder.itemView.startAnimation(animation);

		AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
		alphaAnimation.setDuration(400);

		// Both arrays come from the same resource, so the stroke and the number share one colour.
		// The array needs at least as many entries as there are rows, since it is indexed by
		// position.
		int[] mAndroidColors = context.getResources().getIntArray(R.array.largeTextColor);
		int[] mAndroidColors2 = context.getResources().getIntArray(R.array.largeTextColor);


		
		GradientDrawable drawable = viewholder.circleBackground;
		drawable.setStroke(AppUtils.dpToPx(1), mAndroidColors[position]);
		numberView.setTextColor(mAndroidColors2[position]);

	}

	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{

		// attachToRoot is false, as RecyclerView attaches rows itself.
		View itemView = inflater.inflate(R.layout.surah_row_new, parent, false);
		return new SurahViewHolder(this, itemView);
	}


}
