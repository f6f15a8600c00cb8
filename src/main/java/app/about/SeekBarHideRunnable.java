/*
 * Hides the reader's seek bar row and the activity's floating button in one step on the UI thread.
 */
package app.about;

import android.view.View;

import com.teldetra.taojihulquran.ui.activity.AyahActivity;

/**
 * Run on the UI thread when the App timer times out in the horizontal reader: the seek bar and the
 * fab leave the page to the ayah (the hint transition animates it); the next page change brings
 * them back.
 */
public final class SeekBarHideRunnable implements Runnable {
    public final AyahHorizontalFragment fragment;

    public SeekBarHideRunnable(AyahHorizontalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // GONE rather than INVISIBLE, so the row gives its space back to the ayah.
        fragment.seekbarParent.setVisibility(View.GONE);
        AyahActivity.floatingButton.hide();
    }
}
