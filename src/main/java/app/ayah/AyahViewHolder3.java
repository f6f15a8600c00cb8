/*
 * Looks up the child views of one ayah card once, so that AyahAdapter3.onBindViewHolder can fill
 * them without repeated lookups. The favourite icon's listener is attached here, once per holder,
 * and it receives the holder itself rather than a position or item.
 */
package app.ayah;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.taojihulquran.R;

import app.ui.handlers.ClickHandler;

public final class AyahViewHolder3 extends RecyclerView.ViewHolder
{
	public final AyahAdapter3 adapter;

	public final View circleView;
	public final TextView arabicText;
	public final TextView tafseerText;
	public final TextView translateText;
	public final TextView headerTitle;

	public final ImageView favouriteIcon;
	public final ImageView overflowMenu;

	/**
	 * Starts false for each new holder.
	 */
	public boolean bookmarked = false;

	public AyahViewHolder3(AyahAdapter3 ayahAdapter3, View itemView)
	{
		super(itemView);
		adapter = ayahAdapter3;
		circleView = itemView.findViewById(R.id.circle_View);
		headerTitle = itemView.findViewById(R.id.header_title);
		arabicText = itemView.findViewById(R.id.arabic);
		translateText = itemView.findViewById(R.id.translate);
		tafseerText = itemView.findViewById(R.id.tafseer);
		favouriteIcon = itemView.findViewById(R.id.favourite);
		overflowMenu = itemView.findViewById(R.id.overflowMenu);
		CardView cardView = itemView.findViewById(R.id.card_view);
		LinearLayout parentLiner = itemView.findViewById(R.id.parent_linear);

		
		favouriteIcon.setOnClickListener
		(
				new ClickHandler(6, this)
		);
	}
}
