/*
 * Opens the ayah screen for a tapped surah row. A click turns the holder's parent and child
 * positions into indices into JuzAdapter.juzList, then builds a Bundle from the juz and surah
 * found there. It starts AyahActivity from the fragment held by the static
 * JuzAdapter.scrollListener, so nothing happens while that listener is null.
 */
package app.ayah;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.about.JuzFragment;

import com.teldetra.taojihulquran.ui.activity.AyahActivity;

import listener.ScrollStateListener;

import model.JuzInfo;
import model.SurahItem;

public final class JuzClickListener implements View.OnClickListener {
    public final JuzChildViewHolder owner;

    public JuzClickListener(JuzChildViewHolder juzChildViewHolder, View view) {
        this.owner = juzChildViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fragment that launches the activity is reached only through this static listener, so
        // clicks are ignored until it is set.
        if (JuzAdapter.scrollListener != null) {
            JuzChildViewHolder juzChildViewHolder = this.owner;
            int position = juzChildViewHolder.getAdapterPosition();
            JuzAdapter juzAdapter = juzChildViewHolder.adapter;
            int i = -1;
            // -1 stands for no position: with no adapter, or a holder not currently bound, both
            // indices stay -1.
            int iGroupOf = (juzAdapter == null || position == -1) ? -1 : juzChildViewHolder.getParentAdapterPosition();
            int position2 = juzChildViewHolder.getAdapterPosition();
            JuzAdapter juzAdapter2 = juzChildViewHolder.adapter;
            if (juzAdapter2 != null && position2 != -1) {
                i = juzChildViewHolder.getChildAdapterPosition();
            }
            // Such a row (one mid-change) has no juz or surah to open.
            if (iGroupOf == -1 || i == -1) {
                return;
            }
            ScrollStateListener scrollStateListener = JuzAdapter.scrollListener;
            int defaultValue = JuzFragment.DEFAULT_INT;
            // The cast requires the listener's fragment to be a JuzFragment; any other type throws
            // ClassCastException here.
            JuzFragment juzFragment = (JuzFragment) scrollStateListener.fragment;
            juzFragment.getClass();
            JuzInfo juzInfo = (JuzInfo) JuzAdapter.juzList.get(iGroupOf);
            SurahItem surahItem = ((JuzInfo) JuzAdapter.juzList.get(iGroupOf)).items.get(i);
            String str = juzInfo.name;
            int i2 = surahItem.lastReadPosition;
            Bundle bundle = new Bundle();
            // Both ids are 1-based but come from different indices: the child at index 0 in group
            // 2 sends juzId 1 and item_id 3.
            bundle.putInt("juzId", i + 1);
            bundle.putLong("item_id", iGroupOf + 1);
            bundle.putLong("surah_id", surahItem.surahId);
            bundle.putString("juzName", str);
            bundle.putString("from", "juz_frag");
            bundle.putString("whichList", "juz");
            // The surah's lastReadPosition travels with the request, so the ayah screen receives
            // where reading last stopped.
            bundle.putInt("LAST_READ_POSITION", i2);
            juzFragment.startActivity(new Intent(juzFragment.getActivity(), (Class<?>) AyahActivity.class).putExtras(bundle));
        }
    }
}
