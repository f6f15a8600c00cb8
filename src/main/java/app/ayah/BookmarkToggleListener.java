/*
 * Handles clicks on a bookmark row's icon and on the Snackbar's Remove action. Action 0 either
 * adds the row's item to BookmarkDb or removes it from both the store and the adapter's list,
 * chosen by the icon's tag and the adapter's showingBookmarks flag, which it then flips; any other
 * action removes the item from the store only. Positions come from holder.getAdapterPosition at
 * click time.
 */
package app.ayah;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.teldetra.taojihulquran.R;

import com.google.android.material.snackbar.Snackbar;

import model.AyahItem;

import androidx.core.content.res.ResourcesCompat;

public final class BookmarkToggleListener implements View.OnClickListener {

    public final BookmarkViewHolder holder;
    public final BookmarkAdapter adapter;
    public final int action;

    public BookmarkToggleListener(BookmarkAdapter adapter, BookmarkViewHolder holder, int i) {
        this.action = i;

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        BookmarkViewHolder holder = this.holder;
        BookmarkAdapter adapter = this.adapter;

        switch (i) {
            case 0:
                // The add branch needs both an "empty" tag and a false showingBookmarks; a
                // "filled" tag or a true flag leads to removal.
                if (holder.favouriteButton.getTag().toString().equalsIgnoreCase("empty")
                        && !adapter.showingBookmarks) {
                    adapter.bookmarkStore.addBookmark((AyahItem) adapter.items.get(holder.getAdapterPosition()));
                    holder.favouriteButton.setTag("filled");

                    Drawable img = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_baseline_bookmark_24, null);
                    if (img != null) {
                        img.setBounds(0, 0, 24, 24);
                    }
                    holder.favouriteButton.setBackground(img);

                    Snackbar snackbar = Snackbar.make(
                            view, "Added to Favorites", 0);
                    // Remove builds a second listener over the same holder with action 1, which
                    // takes the default branch.
                    snackbar.setAction("Remove", new BookmarkToggleListener(adapter, holder, 1));
                    snackbar.show();

                } else {
                    // Removal goes store first, then items, then RecyclerView is told: the removed
                    // row, the range after it, and finally a full refresh.
                    adapter.bookmarkStore.removeBookmark((AyahItem) adapter.items.get(holder.getAdapterPosition()));
                    adapter.items.remove(holder.getAdapterPosition());
                    adapter.notifyItemRangeRemoved(holder.getAdapterPosition(), 1);
                    BookmarkAdapter notifier = adapter;
                    notifier.notifyItemRangeChanged(holder.getAdapterPosition(), adapter.items.size(), null);
                    adapter.notifyDataSetChanged();

                    holder.favouriteButton.setTag("empty");

                    Drawable img2 = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_baseline_bookmark_border_24, null);
                    if (img2 != null) {
                        img2.setBounds(0, 0, 24, 24);
                    }
                    holder.favouriteButton.setBackground(img2);
                }

                // Runs after either branch. Starting from false, a removal sets it to true, so the
                // next action-0 click on any row also removes.
                adapter.showingBookmarks = !adapter.showingBookmarks;
                break;


            default:
                // remove the bookmark that was just added


                int position = holder.getAdapterPosition();

                // Undo removes the item from the store and resets the icon. The item stays in
                // items, and the tag goes back to empty with the icon.
                AyahItem ai = (AyahItem) adapter.items.get(position);

                // The position is read when Remove is tapped, so the item is whichever one sits at
                // the holder's row at that moment.
                adapter.bookmarkStore.removeBookmark(ai);
                Drawable img3 = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_baseline_bookmark_border_24, null);
                if (img3 != null) {
                    img3.setBounds(0, 0, 24, 24);
                }
                holder.favouriteButton.setBackground(img3);
                holder.favouriteButton.setTag("empty");
        }
    }


}
