/*
 * One callback per tap, given the list, the tapped row's adapter position and the row's view.
 */
package ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told which row of a RecyclerView was tapped; ItemClickSupport calls it with the row's adapter
 * position.
 */
public interface ItemClickListener {
    void onItemClicked(RecyclerView recyclerView, int position, View view);
}
