/*
 * Hands each row the ItemClickSupport's shared clickHandler as the row attaches, but only while a
 * click listener is registered.
 */
package recyclerlisteners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.ItemClickSupport;

/**
 * Gives each row the support's click listener as the row is attached, so recycled and newly
 * created rows all report their clicks.
 */
public final class RecyclerListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final int kind;
    public final ItemClickSupport owner;

    public RecyclerListener(int kind, ItemClickSupport owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        // Checked at attach time: a row attached before a listener is registered gets no click
        // handler until it attaches again.
        if (owner.onItemClickListener != null) {
            view.setOnClickListener(owner.clickHandler);
        }
    }

    /**
     * Nothing is undone on detach; the row keeps its click handler.
     */
    @Override
    public final void onChildViewDetachedFromWindow(View view) {
    }
}
