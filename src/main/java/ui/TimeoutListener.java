/*
 * A single callback with no arguments; any work on views inside it must be moved to the main
 * thread.
 */
package ui;

/**
 * The app-wide listener held in App.appState: the reader registers itself there and App's timer
 * (tasks.AppTimerTask) calls it 4 s after the last restartTimer(). It is called on the timer's
 * thread, not the main thread.
 */
public interface TimeoutListener {

    void onTimeout();
}
