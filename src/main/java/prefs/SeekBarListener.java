/*
 * Ties the horizontal reader's seek bar to its fragment. Each change stores the progress in
 * seekProgress and relabels the value bubble; touch start and stop toggle the bubble and the
 * activity's floating button. owner must be an AyahHorizontalFragment, because every kind takes
 * the default branch.
 */
package prefs;

import android.view.View;
import android.widget.SeekBar;

import com.teldetra.taojihulquran.ui.activity.AyahActivity;

import app.about.AyahHorizontalFragment;
import app.util.AppUtils;
import model.AyahItem;

/**
 * kind 1: the horizontal reader's seek bar. Its progress is the pager position (max = ayahs - 1);
 * while it is dragged, seekbar_value shows the ayah number and the fab is hidden.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object owner;

    public SeekBarListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // There is no case label, so every kind, 1 included, runs this branch.
        switch (kind) {
            default:
                AyahHorizontalFragment fragment = (AyahHorizontalFragment) owner;
                fragment.seekProgress = progress;
                // progress indexes ayahs directly. At progress 0 the first ayah's number is shown,
                // and progress must stay below ayahs.size().
                AyahItem ayah = (AyahItem) fragment.ayahs.get(progress);
                fragment.seekValueText.setText(AppUtils.formatNumber(String.valueOf(ayah.ayahNo)));
                // the pager reports its own page changes back through setProgress (fromUser false)
                if (fromUser)
                    fragment.viewPager.setCurrentItem(progress, false);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            default:
                ((AyahHorizontalFragment) owner).seekValueText.setVisibility(View.VISIBLE);
                // floatingButton is a static field of AyahActivity; it is not reached through
                // owner.
                AyahActivity.floatingButton.hide();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            default:
                ((AyahHorizontalFragment) owner).seekValueText.setVisibility(View.GONE);
                AyahActivity.floatingButton.show();
        }
    }
}
