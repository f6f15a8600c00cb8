/*
 * Attaches click support to a RecyclerView once, keeping itself as a view tag so that from()
 * returns the same instance on later calls. The constructor registers a child attach listener
 * built with this instance, and clickHandler is also built around it; onItemClickListener can be
 * replaced at any time through setOnItemClickListener.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.taojihulquran.R;

import java.util.ArrayList;

public final class ItemClickSupport {
    public ItemClickListener onItemClickListener;
    public final RecyclerView recyclerView;
    public final clicks.PositionClickListener clickHandler = new clicks.PositionClickListener(6, this);

    public ItemClickSupport(final RecyclerView aRecyclerView) {
        new LongClickListener(this);
        recyclerlisteners.RecyclerListener listener = new recyclerlisteners.RecyclerListener(1, this);
        this.recyclerView = aRecyclerView;
        // The tag is set before the listener is added, so a from() call made from that listener
        // finds this instance.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(listener);
    }

    public static ItemClickSupport from(final RecyclerView aView) {
        // A missing tag creates a new instance, which tags the view itself in its constructor.
        ItemClickSupport support = (ItemClickSupport) aView.getTag(R.id.item_click_support);
        if (null == support) {
            support = new ItemClickSupport(aView);
        }

        return support;
    }

    /**
     * Rows attached after this call report their clicks to the listener.
     */
    public ItemClickSupport setOnItemClickListener(ItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

}
