/*
 * Long-click listener tied to an ItemClickSupport; it never reads its owner, and returning false
 * leaves the press to the view's other handlers.
 */
package ui;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    public final ItemClickSupport owner;

    public LongClickListener(final ItemClickSupport owner) {
        this.owner = owner;
    }

    /**
     * Long clicks are not consumed.
     */
    @Override
    public final boolean onLongClick(final View view) {
        return false;
    }

}
