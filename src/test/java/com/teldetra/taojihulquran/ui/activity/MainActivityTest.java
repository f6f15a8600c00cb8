/*
 * Tests MainActivity's navigation drawer. A drawer item must start its action, here opening
 * AyahActivity at surah 1, and the back button must close an open drawer before finishing the
 * activity. drawerLayout is a static field on MainActivity, so every test reaches it through the
 * class.
 */
package com.teldetra.taojihulquran.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.core.view.GravityCompat;

import java.time.Duration;

import com.teldetra.taojihulquran.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void drawerItem_runsItsMenuAction() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Passing false skips the animation, so the drawer counts as open at once.
        MainActivity.drawerLayout.openDrawer(GravityCompat.START, false);

        // "সর্বশেষ পঠিত" is MenuActionRunnable action 1: continue reading (surah 1 when none stored).
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_last_read, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AyahActivity.class.getName(), next.getComponent().getClassName());
        // With nothing stored, the started intent carries surah 1.
        assertEquals(1L, next.getLongExtra("surah_id", 0));
    }

    /** Robolectric draws no frames, so the drawer's slide is finished here as a frame would. */
    private static void settleDrawer() {
        // Advancing the looper clock one second lets the close animation's timing run its course.
        // computeScroll then applies the final drawer offset that a drawn frame would apply, and
        // the last idle delivers the resulting drawer callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void back_closesTheDrawerFirstThenFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.drawerLayout.openDrawer(GravityCompat.START, false);

        // The first back only starts closing the drawer. Its state is checked after settleDrawer.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // With the drawer closed, the next back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
