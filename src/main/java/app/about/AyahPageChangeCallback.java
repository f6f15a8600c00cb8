/*
 * Keeps the horizontal reader's state in step with the page the user lands on. Each selection
 * writes the ayah's number and surah into the fragment, fills in that surah's name and preface
 * from SurahRepository, and moves the seek bar. The preface and name lists are fetched on the
 * first selection and reused for later pages. The two DelayedUiAction posts run after the current
 * work on the handler's queue, in the order they were posted.
 */
package app.about;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.quran.data.SurahRepository;
import model.AyahItem;

/**
 * The horizontal reader's page callback. The page on screen is the reading position: it gives the
 * last-read values onPause saves (currentPosition is the 1-based ayah number), the position the
 * fab's switch to the list keeps (lastPageCount), the seek bar's progress, and the surah whose
 * name (the toolbar title) and preface (the info menu) belong to it. Paging brings back the seek
 * bar that the App timer's timeout hid.
 */
public final class AyahPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final AyahHorizontalFragment fragment;
    /**
     * Bengali surah names, filled together with fragment.pages while that is still null.
     */
    public ArrayList surahNames;

    public AyahPageChangeCallback(AyahHorizontalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // position indexes fragment.ayahs, the list the pager shows, so page 0 is that list's
        // first ayah.
        AyahItem ayah = (AyahItem) fragment.ayahs.get(position);
        fragment.currentPosition = ayah.ayahNo.intValue();
        fragment.savedSurahId = ayah.suraNo;
        AyahHorizontalFragment.lastPageCount = position;
        if (fragment.pages == null) {
            SurahRepository repository = SurahRepository.getInstance(fragment.getActivity());
            fragment.pages = repository.getPrefaces();
            surahNames = repository.getBengaliNames();
        }
        // the surah lists are in sura_no order, so surah n is at index n - 1
        fragment.suraName = (String) surahNames.get(ayah.suraNo - 1);
        fragment.revelationReason = (String) fragment.pages.get(ayah.suraNo - 1);
        fragment.title = fragment.suraName;
        // The seek bar counts pages, not ayah numbers: position 0 is progress 0 whatever ayah it
        // holds.
        fragment.seekBar.setProgress(position);
        fragment.seekbarParent.setVisibility(View.VISIBLE);
        fragment.handler.post(new DelayedUiAction(this, 0));
        fragment.handler.post(new DelayedUiAction(this, 1));
    }
}
