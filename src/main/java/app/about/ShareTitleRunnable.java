/*
 * Sets the action bar title to the share screen's name when it runs.
 */
package app.about;

import androidx.appcompat.app.AppCompatActivity;

import com.teldetra.taojihulquran.R;

/**
 * Posted by the share screen's onResume: the horizontal reader posts its own title
 * (DelayedUiAction mode 0) when its page settles, so the share screen's title is set once more
 * after what is already queued, and the bar keeps naming the share screen.
 */
public final class ShareTitleRunnable implements Runnable {
    public final AyahShareFragment fragment;

    public ShareTitleRunnable(AyahShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The runnable can run after the fragment has left its activity; getActivity is then null
        // and the title is left alone.
        if (fragment.getActivity() != null) {
            ((AppCompatActivity) fragment.getActivity()).getSupportActionBar().setTitle(R.string.ayah_share);
        }
    }
}
