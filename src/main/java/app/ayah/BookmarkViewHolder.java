/*
 * Holds the views of one bookmark row from bookmark_container_layout: title, time, bookmark icon
 * and the card that takes jump clicks. The icon first gets a ClickHandler with code 5, which
 * BookmarkAdapter replaces with a BookmarkToggleListener on every bind.
 */
package app.ayah;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.ClickHandler;

import com.teldetra.taojihulquran.R;

public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
    public final ImageView favouriteButton;
    public final BookmarkAdapter adapter;
    public final CardView cardView;
    public final TextView title;
    public final TextView time;
    public boolean bookmarked = false;


    public BookmarkViewHolder(BookmarkAdapter bookmarkAdapter, View view) {

        super(view);
        this.adapter = bookmarkAdapter;
        this.title = (TextView) view.findViewById(R.id.header_title);
        this.time = (TextView) view.findViewById(R.id.header_time);

        // Its tag, "filled" or "empty", is set by the adapter on bind and read by
        // BookmarkToggleListener.
        this.favouriteButton = (ImageView) view.findViewById(R.id.favourite);
        this.cardView = (CardView) view.findViewById(R.id.card_view);
        LinearLayout parentView = (LinearLayout) view.findViewById(R.id.parent_linear);

        this.favouriteButton.setOnClickListener(new ClickHandler(5, this));
    }
}
