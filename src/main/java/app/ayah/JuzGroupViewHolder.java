/*
 * Holds the views of one juz header row in the expandable list and spins its arrow each time the
 * library reports that the row's expansion has been toggled.
 */
package app.ayah;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.teldetra.taojihulquran.R;

import model.JuzInfo;
import model.SurahItem;

public final class JuzGroupViewHolder extends ParentViewHolder<JuzInfo, SurahItem> {
    public final TextView arabicText;
    public final View circleView;
    public final TextView juzNumber;
    public final TextView titleView;
    public GradientDrawable background;
    public final ImageView arrowView;

    public JuzGroupViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.para_text);
        this.juzNumber = (TextView) view.findViewById(R.id.juzNo);
        this.arabicText = (TextView) view.findViewById(R.id.arabic_textview);
        this.circleView = view.findViewById(R.id.juz_circle_View);
        ImageView imageView = (ImageView) view.findViewById(R.id.arrow_expand_imageview);
        this.arrowView = imageView;
    }

    @Override
    public final void onExpansionToggled(boolean z) {
        // Both rotations end at 0 degrees around the arrow's own centre (1 is RELATIVE_TO_SELF,
        // and 0.5 means half its width and height). When z is true the arrow starts at 180,
        // otherwise at -180, so the two directions turn opposite ways.
        RotateAnimation rotateAnimation = z ? new RotateAnimation(180.0f, 0.0f, 1, 0.5f, 1, 0.5f) : new RotateAnimation(-180.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(200L);
        // Fill-after keeps the final frame drawn after the 200 ms run instead of snapping back.
        rotateAnimation.setFillAfter(true);
        arrowView.startAnimation(rotateAnimation);
    }
}
