/*
 * Turns a row tap into the next screen for the list given by kind. The intro section list opens
 * IntroActivity on the tapped section, and the surah list opens the reader at the tapped surah's
 * first ayah. Kind 4 has no branch here: JuzAdapter only stores the listener, so a tap that
 * reaches onItemClicked with kind 4 does nothing.
 */
package listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.taojihulquran.ui.activity.AyahActivity;
import com.teldetra.taojihulquran.ui.activity.IntroActivity;

import app.about.IntroListFragment;
import app.about.SurahListFragment;
import model.SurahInfo;
import ui.ItemClickListener;

/**
 * Item-click listener of the app's lists, one kind per list:
 * 3 = intro section list (opens IntroActivity on the tapped section),
 * 4 = juz list (JuzAdapter keeps it; JuzClickListener opens the reader through its fragment),
 * 6 = surah list (opens the reader on the tapped surah).
 */
public final class ScrollStateListener implements ItemClickListener {
    public final int kind;
    public final Object fragment;

    public ScrollStateListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(RecyclerView recyclerView, int position, View view) {
        switch (kind) {
            case 3: {
                // intro section list: the pager opens on the tapped section of the same intro
                IntroListFragment introListFragment = (IntroListFragment) fragment;
                // IntroActivity gets both the intro's id and the row's position, so row indexes
                // must match the pager's section pages.
                Intent intent = new Intent(introListFragment.getActivity(), IntroActivity.class);
                intent.putExtra("intro_id", introListFragment.introId);
                intent.putExtra("position", position);
                introListFragment.startActivity(intent);
                break;
            }
            case 6: {
                SurahListFragment surahListFragment = (SurahListFragment) fragment;
                // The adapter's list, not surahList: after a search the positions are those of
                // the filtered rows.
                SurahInfo surahInfo = (SurahInfo) surahListFragment.adapter.surahs.get(position);
                Bundle bundle = new Bundle();
                bundle.putLong("surah_id", surahInfo.suraNumber);
                bundle.putString("whichList", "sura");
                // Position 0 is the surah's first ayah, since reader positions count from 0.
                bundle.putInt("LAST_READ_POSITION", 0);
                // The surah's name and its meaning go along too, which the jump and bookmark
                // paths, sending only the three position keys, do not do.
                bundle.putString("name_bengali", surahInfo.suraName);
                bundle.putString("meaning_bengali", surahInfo.nameMeaning);
                surahListFragment.startActivity(
                        new Intent(surahListFragment.getActivity(), AyahActivity.class).putExtras(bundle));
                break;
            }
            default:
                break;
        }
    }
}
