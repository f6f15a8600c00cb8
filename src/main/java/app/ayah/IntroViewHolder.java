/*
 * Holds the title, subtitle and frame views of an intro row, looked up from the view passed in,
 * together with the TextAdapter that creates the holder.
 */
package app.ayah;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teldetra.taojihulquran.R;

import androidx.recyclerview.widget.RecyclerView;

public final class IntroViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final FrameLayout frame;
    public final TextView subtitle;
    public final TextAdapter adapter;

    public IntroViewHolder(TextAdapter textAdapter, View view) {
        super(view);
        this.adapter = textAdapter;
        this.title = (TextView) view.findViewById(R.id.intro_titleTV);
        this.subtitle = (TextView) view.findViewById(R.id.sub_titleTV);
        this.frame = (FrameLayout) view.findViewById(R.id.frame_layout);
    }
}
