/*
 * Keeps IntroActivity's toolbar title on the section the pager shows.
 */
package app.actions;

import androidx.viewpager2.widget.ViewPager2;

import com.teldetra.taojihulquran.ui.activity.IntroActivity;

/**
 * IntroActivity's pager callback: the toolbar shows the title of the section on screen, as
 * IntroLoadTask stored the titles (introEntries) in page order.
 */
public final class IntroPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final IntroActivity activity;

    public IntroPageChangeCallback(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // introEntries must hold one title per page in page order; a position past its end throws
        // IndexOutOfBoundsException.
        activity.getSupportActionBar().setTitle((CharSequence) activity.introEntries.get(position));
    }
}
