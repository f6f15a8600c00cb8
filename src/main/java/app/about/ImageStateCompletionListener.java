package app.about;

import android.media.MediaPlayer;
import android.widget.ImageView;

/**
 * Puts the image back into the idle (play) state when playback finishes.
 */
public final class ImageStateCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ImageView imageView;

    public ImageStateCompletionListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        imageView.setImageState(TajweedRulesFragment.playingStateSet, true);
    }
}
