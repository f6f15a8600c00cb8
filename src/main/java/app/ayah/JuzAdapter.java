/*
 * Binds juz data to an expandable list. Every JuzInfo is a parent row with its number, title and
 * Arabic name; every SurahItem under it is a child row with its page, Arabic text and a drawable
 * looked up by name. The constructor stores the list in the static juzList and
 * setOnItemClickListener stores the static scrollListener, so the adapter built last replaces both
 * for all rows. Child holders get the adapter itself, so their clicks can go through these
 * statics.
 */
package app.ayah;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.teldetra.taojihulquran.R;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import io.github.inflationx.calligraphy3.TypefaceUtils;
import listener.ScrollStateListener;
import model.JuzInfo;
import model.SurahItem;

/**
 * The juz list: each juz is a group row that expands into its quarter rows. The list and the
 * click listener are static, so JuzClickListener can reach them from a row.
 */
public final class JuzAdapter extends ExpandableRecyclerAdapter<JuzInfo, SurahItem, JuzGroupViewHolder, JuzChildViewHolder> {
    public static ScrollStateListener scrollListener;
    public static List juzList;
    public final Context context;
    public final LayoutInflater inflater;

    public JuzAdapter(FragmentActivity activity, ArrayList list) {
        super(list);
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
        // Static, so building a second adapter replaces the list that every row reading juzList
        // sees.
        juzList = list;
    }

    public void setOnItemClickListener(ScrollStateListener listener) {
        scrollListener = listener;
    }

    @Override
    public JuzGroupViewHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
        return new JuzGroupViewHolder(inflater.inflate(R.layout.juz_group_row, parent, false));
    }

    @Override
    public JuzChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new JuzChildViewHolder(this, inflater.inflate(R.layout.juz_child_row, parent, false));
    }

    @Override
    public void onBindParentViewHolder(JuzGroupViewHolder holder, int parentPosition, JuzInfo juzInfo) {
        holder.titleView.setText(juzInfo.title);
        // The number is shown in Bengali digits: juz 12 becomes the Bengali digits one and two.
        holder.juzNumber.setText(AppUtils.formatNumber(String.valueOf(juzInfo.number)));
        holder.arabicText.setText(juzInfo.name);
        // The Arabic name uses the Quran font shipped in the assets folder.
        holder.arabicText.setTypeface(TypefaceUtils.load(context.getAssets(), "fonts/Al_qalam_quran_majeed.ttf"));
        // Same colours as the surah list, by position; mutate() so rows do not share one stroke.
        int[] colors = context.getResources().getIntArray(R.array.largeTextColor);
        holder.background = (GradientDrawable) holder.circleView.getBackground().mutate();
        // The colour is chosen by group position: the juz at position 3 gets colors[3] for both
        // its ring and its number. The ring is 1 dp wide, converted to pixels for this screen.
        holder.background.setStroke(AppUtils.dpToPx(1), colors[parentPosition]);
        holder.juzNumber.setTextColor(colors[parentPosition]);
    }

    @Override
    public void onBindChildViewHolder(JuzChildViewHolder holder, int parentPosition, int childPosition, SurahItem surahItem) {
        // The page number is shown as stored in the item, after a fixed label.
        holder.banglaText.setText("পৃষ্ঠা " + surahItem.page);
        holder.arabicName.setText(surahItem.arabic);
        // The juz table names the quarter's mark drawable (rub_1 ... rub_4).
        holder.imageView.setImageResource(context.getResources().getIdentifier(surahItem.image, "drawable", context.getPackageName()));
    }
}
