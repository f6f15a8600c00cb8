/*
 * Checks that SplashActivity goes straight to MainActivity, without creating the "taojihul"
 * database file, when a dbVersion is already stored in the package-named preferences. It also
 * checks that the splash finishes itself.
 */
package com.teldetra.taojihulquran.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launchWithDbVersionStored_skipsTheDatabaseAndOpensMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // The file name is the package name, and the value 7 only needs to be present for this
        // path to be taken.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putInt("dbVersion", 7).commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The database file never appears under the app's data directory, so no copy or open
        // happened.
        assertFalse(new File(app.getApplicationInfo().dataDir + "/databases/taojihul").exists());
        assertEquals(true, splash.isFinishing());
    }
}
