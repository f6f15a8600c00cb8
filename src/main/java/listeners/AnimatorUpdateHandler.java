/*
 * Runs one animation frame's screen update, chosen by kind, for the object it was built with. For
 * kind 1, owner must be the about fragment and value the spanned name text, or the casts fail.
 */
package listeners;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import app.about.AboutFragment;

/**
 * Animator frames of the app's screens. Kind 1: the about screen's rainbow name; setting the
 * same spanned text again makes the TextView redraw, so RainbowSpan paints its new offset.
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final int kind;
    public final Object value;

    public AnimatorUpdateHandler(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Any other kind does nothing, so a handler built with an unknown kind is silent.
        switch (kind) {
            case 1:
                ((AboutFragment) owner).nameText.setText((SpannableString) value);
                break;
            default:
                break;
        }
    }
}
