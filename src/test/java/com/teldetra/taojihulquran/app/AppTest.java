/*
 * Checks that App.restartTimer() calls the listener stored in appState no sooner than four seconds
 * later. The CountDownLatch lets the test thread block for up to six seconds while the timer fires
 * elsewhere.
 */
package com.teldetra.taojihulquran.app;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void restartTimer_callsTheRegisteredListenerAfterFourSeconds() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        CountDownLatch called = new CountDownLatch(1);
        // A method reference to countDown serves as the listener, so the first call releases the
        // await below.
        app.appState = called::countDown;

        // The start time is taken before restartTimer, so the elapsed time can only overstate the
        // timer's delay, never understate it.
        long start = System.currentTimeMillis();
        app.restartTimer();

        assertTrue(called.await(6, TimeUnit.SECONDS));
        assertTrue(System.currentTimeMillis() - start >= 4000);
    }
}
