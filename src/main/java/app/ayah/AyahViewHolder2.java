/*
 * Holds the views of one ayah row, looked up from the layout that AyahAdapter2 inflates, and keeps
 * that adapter so binding can reach its context for the tajweed preference and font loading.
 * Clicks on the bookmark icon go to ClickHandler with code 4 and this holder.
 */
package app.ayah;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.handlers.ClickHandler;

import com.teldetra.taojihulquran.EllipsizeSpannableTextView;
import com.teldetra.taojihulquran.R;

import androidx.recyclerview.widget.RecyclerView;

public final class AyahViewHolder2 extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView arabic;
    public final TextView translate;
    public final EllipsizeSpannableTextView tafseer;
    public final ImageView overflowMenu;
    public final ImageView favourite;
    public final AyahAdapter2 adapter;


    /**
     * Every new holder starts unselected.
     */
    public boolean selected;


    public AyahViewHolder2(final AyahAdapter2 ayahAdapter2, View view) {
        super(view);
        this.selected = false;

        this.adapter = ayahAdapter2;
        title = (TextView) view.findViewById(R.id.header_title);
        arabic = (TextView) view.findViewById(R.id.arabic);
        translate = (TextView) view.findViewById(R.id.translate);
        tafseer = (EllipsizeSpannableTextView) view.findViewById(R.id.tafseer);

        favourite = (ImageView) view.findViewById(R.id.favourite);
        overflowMenu = (ImageView) view.findViewById(R.id.overflowMenu);

        CardView cardView = (CardView) view.findViewById(R.id.card_view);
        favourite.setOnClickListener(new ClickHandler(4, this));
    }
}
