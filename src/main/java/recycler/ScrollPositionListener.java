/*
 * Keeps the vertical reader fragment's reading fields in step with the row at the top of its list,
 * on every scroll and after every layout.
 */
package recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.about.AyahVerticalFragment;
import model.AyahItem;

/**
 * kind 3: the vertical reader's scroll listener. The first visible row is the reading position:
 * it gives the last-read values onPause saves, the position the fab's switch to the pager keeps
 * (lastPageCount), and the surah whose name and preface the header and the info menu show.
 * RecyclerView also calls onScrolled (0, 0) after a layout, so the values exist before any scroll.
 */
public final class ScrollPositionListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object owner;

    public ScrollPositionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            default:
                AyahVerticalFragment fragment = (AyahVerticalFragment) owner;
                // Assumes a LinearLayoutManager; any other layout manager makes this cast fail.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Before any row is laid out there is no first visible row, so nothing is updated.
                if (position == RecyclerView.NO_POSITION)
                    return;
                // Example: if row 10 holds surah 3, ayah 5, then currentPosition becomes 4,
                // currentSurah 3 and lastPageCount 10, and both names come from index 2.
                AyahItem ayah = (AyahItem) fragment.ayahs.get(position);
                // 0-based index of the ayah in its surah, as the surah list's LAST_READ_POSITION
                fragment.currentPosition = (int) (ayah.ayahNo - 1);
                fragment.currentSurah = ayah.suraNo;
                // lastPageCount is static, so all vertical fragments share one value.
                AyahVerticalFragment.lastPageCount = position;
                // the surah lists are in sura_no order, so surah n is at index n - 1
                fragment.suraName = (String) fragment.juzInfo.get(ayah.suraNo - 1);
                fragment.revelationReason = (String) fragment.pageInfo.get(ayah.suraNo - 1);
                // The header shows only the name; revelationReason is kept for the info menu.
                fragment.suraDetails.setText(fragment.suraName);
        }
    }
}
