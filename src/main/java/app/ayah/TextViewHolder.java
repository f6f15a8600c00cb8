/*
 * Holds the title and content views of a reading-mode row for TextAdapter. It loads the Kalpurush
 * font from the adapter context's assets once per holder and applies it in bold to the title.
 */
package app.ayah;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldetra.taojihulquran.R;

import io.github.inflationx.calligraphy3.TypefaceUtils;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView contentView;
    public final TextView titleView;

    public TextViewHolder(TextAdapter textAdapter, View view) {
        super(view);
        LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.ParentLinear);
        this.titleView = (TextView) view.findViewById(R.id.viewer_title);
        Context context = textAdapter.context;
        // The font comes from the adapter's context rather than the view's, so holder creation
        // depends on the adapter having been built with a context.
        this.titleView.setTypeface(TypefaceUtils.load(context.getAssets(), "fonts/Kalpurush.ttf"), Typeface.BOLD);
        this.contentView = (TextView) view.findViewById(R.id.viewer_content);
    }
}
