/*
 * Runnable that applies a deferred UI change for the AyahHorizontalFragment held by an
 * AyahPageChangeCallback, with the change chosen by mode.
 */
package app.about;

import android.view.View;

import com.teldetra.taojihulquran.ui.activity.AyahActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class DelayedUiAction implements Runnable {
    public final int mode;
    public final AyahPageChangeCallback owner;

    public DelayedUiAction(AyahPageChangeCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Mode 0 copies the fragment's title into the action bar; every other mode shows
        // AyahActivity's static floating button, but only while the seek value text is GONE.
        switch(mode){
            case 0: {
                AyahHorizontalFragment owner = this.owner.fragment;
                // A detached fragment has no activity, so the title is skipped then.
                if (owner.getActivity() != null) {
                    ((AppCompatActivity) owner.getActivity()).getSupportActionBar().setTitle(owner.title);
                }
                break;
            }

            default:
                AyahHorizontalFragment owner2 = this.owner.fragment;
                if (owner2.seekValueText.getVisibility() == View.GONE) {
                    AyahActivity.floatingButton.show();
                }
                break;
        }

    }
}
