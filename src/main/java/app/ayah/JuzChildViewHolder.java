/*
 * Holds the views of one surah row nested under a juz in the expandable list. It keeps the adapter
 * and lets a click anywhere on the row go to a listener that reads back this holder's positions.
 */
package app.ayah;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.teldetra.taojihulquran.R;

import model.SurahItem;

public final class JuzChildViewHolder extends ChildViewHolder<SurahItem> {
    public final TextView arabicName;
    public final TextView banglaText;
    public final JuzAdapter adapter;
    public final ImageView imageView;

    public JuzChildViewHolder(JuzAdapter juzAdapter, View view) {
        super(view);
        this.adapter = juzAdapter;
        this.banglaText = (TextView) view.findViewById(R.id.child_banglaText);
        this.arabicName = (TextView) view.findViewById(R.id.arabic_paraName);
        this.imageView = (ImageView) view.findViewById(R.id.child_image);
        // The listener keeps this holder rather than a position, so each click reads the row's
        // current place in the list.
        view.setOnClickListener(new JuzClickListener(this, view));
    }
}
