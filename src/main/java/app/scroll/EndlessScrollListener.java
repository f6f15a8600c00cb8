/*
 * Shows or hides one of two static floating buttons by the sign of each scroll's vertical change.
 */
package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.teldetra.taojihulquran.ui.activity.MainActivity;

import app.about.SurahListFragment;

/**
 * Scroll listener of the home tabs: scrolling down hides the tab's floating button so it does not
 * cover the rows, scrolling up shows it again.
 * 4 = juz tab (MainActivity's button), 5 = surah tab (SurahListFragment's own button).
 */
public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object fragment;

    public EndlessScrollListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Any kind other than 5 uses MainActivity.mainFab. Both buttons are static fields, so
        // their screens must have set them before the first scroll.
        ExtendedFloatingActionButton button = kind == 5 ? SurahListFragment.fab : MainActivity.mainFab;
        // dy is the change since the last callback. A positive value means the user scrolled down
        // the list, and 0, as after a layout pass, changes nothing.
        if (dy > 0) {
            button.hide();
        } else if (dy < 0) {
            button.show();
        }
    }
}
