/*
 * Bridges a plain view click to ItemClickSupport's item-click callback.
 */
package clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.ItemClickSupport;

/**
 * The click listener ItemClickSupport puts on every row: it turns the tapped row view into its
 * adapter position and hands both to the support's item-click listener.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int kind;
    public final ItemClickSupport owner;

    public PositionClickListener(int kind, ItemClickSupport owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // No listener set yet: the tap is ignored.
        if (owner.onItemClickListener != null) {
            // The view must be a direct child of owner.recyclerView. getAdapterPosition can be
            // NO_POSITION (-1) while the adapter's data is changing, and it is passed on as it is.
            RecyclerView.ViewHolder holder = owner.recyclerView.getChildViewHolder(view);
            owner.onItemClickListener.onItemClicked(owner.recyclerView, holder.getAdapterPosition(), view);
        }
    }
}
