/*
 * Handles taps on the book-info list by putting an IntroListFragment for the tapped intro in place
 * of whatever fills main_container.
 */
package handlers;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.taojihulquran.R;

import app.about.AppInfoFragment;
import app.about.IntroListFragment;
import model.IntroItem;
import ui.ItemClickListener;

/**
 * Row clicks of the book-info list (kind 2): the tapped intro's section list replaces the screen,
 * and back returns to the book-info list.
 */
public final class ItemClickHandler implements ItemClickListener {
    public final int kind;
    public final Object owner;

    public ItemClickHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClicked(RecyclerView recyclerView, int position, View view) {
        switch (kind) {
            case 2: {
                AppInfoFragment fragment = (AppInfoFragment) owner;
                // position must be a valid index into adapter.items, the list the rows are drawn
                // from.
                IntroItem item = (IntroItem) fragment.adapter.items.get(position);
                Bundle bundle = new Bundle();
                // IntroListFragment reads the id as a long and shows the title as the subtitle
                bundle.putLong("intro_id", item.id);
                bundle.putString("title", item.title);
                // The new fragment and its transaction are kept on AppInfoFragment's fields.
                fragment.sectionInfo = new IntroListFragment();
                fragment.sectionInfo.setArguments(bundle);
                // The parent's manager is used because main_container belongs to it, not to this
                // fragment.
                fragment.fragmentTransaction = fragment.getParentFragmentManager().beginTransaction();
                fragment.fragmentTransaction.replace(R.id.main_container, fragment.sectionInfo);
                // An unnamed back stack entry, so back undoes exactly this one replacement.
                fragment.fragmentTransaction.addToBackStack(null);
                fragment.fragmentTransaction.commit();
                break;
            }
            // Any other kind ignores the tap.
            default:
                break;
        }
    }
}
