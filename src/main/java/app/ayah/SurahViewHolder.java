/*
 * Looks up the row's text views and number circle once per holder so that
 * SurahAdapter.onBindViewHolder can fill them. circleBackground is left null here; each bind sets
 * it to the circle's mutated background and then restrokes it.
 */
package app.ayah;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.taojihulquran.R;

public final class SurahViewHolder extends RecyclerView.ViewHolder
{
	public final TextView suraNumber;
	public final TextView suraName;
	public final TextView nameMeaning;
	public final TextView ayahCount;
	public final TextView nameArabic;
	public final View circleView;
	/**
	 * Gives bind code access to the adapter's context for loading the Arabic typeface.
	 */
	public final SurahAdapter adapter;
	public GradientDrawable circleBackground;

	public SurahViewHolder(SurahAdapter surahAdapter, View view)
	{
		super(view);
		adapter = surahAdapter;
		suraNumber = view.findViewById(R.id.suraNo);
		suraName = view.findViewById(R.id.suraName);
		nameMeaning = view.findViewById(R.id.name_meaning);
		ayahCount = view.findViewById(R.id.ayah_count);
		nameArabic = view.findViewById(R.id.name_arabic);
		circleView = view.findViewById(R.id.circle_View);
		
	}

	
}
