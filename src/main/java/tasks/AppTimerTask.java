/*
 * Timer callback that forwards each firing to App.appState. It runs on the Timer's own thread, and
 * appState must be set by the time it fires.
 */
package tasks;

import com.teldetra.taojihulquran.app.App;

import java.util.TimerTask;

/**
 * Scheduled by App.restartTimer(): when it fires, the registered listener (App.appState) is told.
 */
public final class AppTimerTask extends TimerTask {

    public final App app;

    public AppTimerTask(App app) {
        this.app = app;
    }

    @Override
    public final void run() {
        app.appState.onTimeout();
    }
}
