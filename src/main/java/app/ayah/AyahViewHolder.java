/*
 * Holds one ayah row's views, looked up once when the holder is built, so that AyahAdapter can
 * fill them on each bind without searching again. The favourite button gets a ClickHandler built
 * with code 3 and this holder, which gives that handler access to the row's views and to the
 * adapter. The bookmarked flag starts false and is not set here.
 */
package app.ayah;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.ClickHandler;

import com.teldetra.taojihulquran.EllipsizeSpannableTextView;
import com.teldetra.taojihulquran.R;

public final class AyahViewHolder
extends RecyclerView.ViewHolder
{
    public boolean
        bookmarked = false;
    public final TextView
        headerTitle;
    /**
     * The adapter that created this holder; AyahAdapter reads its context back through this field
     * while binding.
     */
    public final AyahAdapter
        adapter;
    public final TextView
        arabicText;
    public final TextView
        translateText;
    public final EllipsizeSpannableTextView
        tafseerText;
    public final ImageView
        favouriteButton;
    public final ImageView
        overflowButton;

    public
    AyahViewHolder(AyahAdapter adapt, View v)
    {
        super(v);
        adapter = adapt;
        headerTitle = v.findViewById(R.id.header_title);
        arabicText = v.findViewById(R.id.arabic);
        translateText = v.findViewById(R.id.translate);
        tafseerText = v.findViewById(R.id.tafseer);
        favouriteButton = v.findViewById(R.id.favourite);
        overflowButton = v.findViewById(R.id.overflowMenu);
        CardView cardView = v.findViewById(R.id.card_view);
        favouriteButton.setOnClickListener(new ClickHandler(3, this));
    }
}
