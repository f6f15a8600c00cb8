/*
 * Opens IntroActivity with an intro_id and a zero-based section position. It checks that the
 * ViewPager2 starts on that section and that the action bar shows the section's title. Each page's
 * markup must be rendered as styled text with its own title view hidden, and swiping must retitle
 * the action bar. The setup clears the repository singleton and runs AsyncTasks inline, so each
 * test loads its data afresh and synchronously.
 */
package com.teldetra.taojihulquran.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ayah.TextViewHolder;
import app.quran.data.AyahRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Before
    public void freshDatabaseAndSynchronousTasks() {
        // the repository singleton would keep another test's application
        AyahRepository.instance = null;
        // Every AsyncTask runs on the calling thread, so the data is loaded before setup()
        // returns. Without this, the pages would still be empty at the first assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The intent a tap on intro 1's second section sends (ScrollStateListener kind 3). */
    private IntroActivity open(long introId, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class)
                .putExtra("intro_id", introId).putExtra("position", position);
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private TextViewHolder page(IntroActivity activity, int position) {
        // A ViewPager2's first child is its internal RecyclerView. Only pages that have been laid
        // out have a holder; others give null.
        RecyclerView pages = (RecyclerView) activity.viewPager.getChildAt(0);
        return (TextViewHolder) pages.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void opensOnTheTappedSectionWithItsTitleAndSwipingFollowsTheTitle() {
        IntroActivity activity = open(1, 1);

        assertEquals(2, activity.viewPager.getAdapter().getItemCount());
        // Position 1 is the second section, the one named in the intent.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("ভুল সংশোধনে সহযোগিতা", activity.getSupportActionBar().getTitle().toString());
        // the content is shown with its markup turned into styling; the in-page title stays hidden
        String content = page(activity, 1).contentView.getText().toString();
        assertTrue(content.startsWith("সতর্কতা সত্ত্বেও"));
        // No raw tag text is left, because the markup was turned into spans.
        assertFalse(content.contains("<b>"));
        assertEquals(View.GONE, page(activity, 1).titleView.getVisibility());

        // Passing false turns the smooth scroll off, and the idle then delivers the page-change
        // callback that sets the title.
        activity.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("পাঠকের প্রতি অনুরোধ", activity.getSupportActionBar().getTitle().toString());
    }
}
