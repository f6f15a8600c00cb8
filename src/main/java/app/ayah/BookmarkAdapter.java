/*
 * Lists bookmarked ayahs, each row titled with the Bengali surah name and surah:ayah numbers, with
 * the stored time beside it. Each bind reloads the surah names into titles, checks BookmarkDb for
 * the item, and installs a BookmarkToggleListener on the icon and a JumpAyahButtonListener on the
 * card. That toggle listener edits items and bookmarkStore directly and flips showingBookmarks.
 */
package app.ayah;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.quran.data.BookmarkDb;
import app.quran.data.SurahRepository;

import com.teldetra.taojihulquran.R;

import interaction.JumpAyahButtonListener;

import java.util.ArrayList;
import java.util.Iterator;

import model.AyahItem;

import prefs.PreferenceHelper;

import app.util.AppUtils;

import androidx.core.content.res.ResourcesCompat;

import com.l4digital.fastscroll.FastScroller;

/**
 * Adapter that provides the views for bookmarked ayahs.
 */
public final class BookmarkAdapter extends RecyclerView.Adapter implements FastScroller.SectionIndexer {

    public final Context context;
    public final ArrayList items;
    /**
     * Surah names indexed by suraNo - 1, reloaded on each bind and null until the first bind.
     */
    public ArrayList titles;
    /**
     * Flipped by BookmarkToggleListener after each action-0 click; while true, that listener
     * removes the item whatever the icon's tag.
     */
    public boolean showingBookmarks = false;
    public final BookmarkDb bookmarkStore;


    public BookmarkAdapter(FragmentActivity activity, ArrayList listOfBookmarks) {
        this.context = activity;
        this.items = listOfBookmarks;
        this.bookmarkStore = new BookmarkDb(this.context);
    }

    @Override
    public final String getSectionText(int position) {
        AyahItem ayahItem = (AyahItem) this.items.get(position);
        // Reads titles, so a bind must have run first; for suraNo 2 and ayahNo 255 the text is the
        // second name, ": " and the formatted 255.
        return ((String) this.titles.get(ayahItem.suraNo - 1)) + ": " + AppUtils.formatNumber(String.valueOf(ayahItem.ayahNo));
    }

    @Override
    public final int getItemCount() {
        // There is no null check here, so items must be non-null.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) viewHolder;
        // The item is picked by the holder's adapter position rather than by the position
        // argument.
        int adapterPosition = bookmarkViewHolder.getAdapterPosition();
        AyahItem ayahItem = (AyahItem) this.items.get(adapterPosition);
        Context context = this.context;

        this.titles = SurahRepository.getInstance(context).getBengaliNames();

        // The header is the surah name, a space, then surah and ayah joined by ':', with the
        // numbers passed through AppUtils.formatNumber.
        String header = ((String) bookmarkViewHolder.adapter.titles.get(ayahItem.suraNo - 1)) +
                ' ' + AppUtils.formatNumber(String.valueOf(ayahItem.suraNo)) + ":"
                + AppUtils.formatNumber(String.valueOf(ayahItem.ayahNo));
        bookmarkViewHolder.title.setText(header);

        SharedPreferences prefs1 = PreferenceHelper.getPrefs(bookmarkViewHolder.adapter.context);
        int banglaTextSize = prefs1.getInt("mMySeekBarBangla", 19);
        // The title is one size above the Bengali setting: 20 sp with the default 19.
        bookmarkViewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaTextSize + 1);

        bookmarkViewHolder.time.setText(ayahItem.time);

        Iterator it = this.bookmarkStore.getBookmarks().iterator();
        boolean z = false;
        AyahItem ayahItem2;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ayahItem2 = (AyahItem) it.next();
            if (ayahItem2.suraNo == ayahItem.suraNo && ayahItem2.ayahNo.equals(ayahItem.ayahNo)) {
                z = true;
                break;
            }
        }

        View favouriteView = bookmarkViewHolder.favouriteButton;
        // A stored bookmark shows a close icon with tag "filled"; otherwise the outline bookmark
        // with tag "empty". BookmarkToggleListener reads this tag.
        if (z) {
            Drawable img = ResourcesCompat.getDrawable(context.getResources(), R.drawable.baseline_close_24, null);
            if (img != null) {
                img.setBounds(0, 0, 24, 24);
            }
            favouriteView.setBackground(img);
            favouriteView.setTag("filled");
        } else {
            Drawable img2 = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_baseline_bookmark_border_24, null);
            if (img2 != null) {
                img2.setBounds(0, 0, 24, 24);
            }
            favouriteView.setBackground(img2);
            favouriteView.setTag("empty");
        }

        // Replaces the ClickHandler that BookmarkViewHolder installed on the icon.
        favouriteView.setOnClickListener(new BookmarkToggleListener(this, bookmarkViewHolder, 0));
        JumpAyahButtonListener jumpListener = new JumpAyahButtonListener(this, 3, ayahItem);
        // Tapping the card passes action code 3 and the item to JumpAyahButtonListener.
        bookmarkViewHolder.cardView.setOnClickListener(jumpListener);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new BookmarkViewHolder(this, LayoutInflater.from(this.context).inflate(
                R.layout.bookmark_container_layout, recyclerView, false));
    }

}
