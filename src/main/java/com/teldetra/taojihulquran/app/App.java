/*
 * An application subclass that, at startup, applies the saved theme choice. It also installs a
 * ViewPump with a Calligraphy interceptor, so inflated views get the default font unless a
 * fontPath attribute names another. restartTimer schedules an AppTimerTask, which is given this
 * application, to run four seconds later.
 */
package com.teldetra.taojihulquran.app;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.teldetra.taojihulquran.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import io.github.inflationx.viewpump.ViewPump;

import java.util.Timer;

import tasks.AppTimerTask;

import ui.TimeoutListener;

/**
 * Main Application Class
 */
public class App extends Application {

    public TimeoutListener appState;
    public Timer timer;

    static {
        // Forces class initialisation of z_2 before the flag is set
        // Lets AppCompat load vector drawables from resources on every platform version
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Cancelling the previous Timer drops its pending task, so only the task from the latest call
     * runs, and each call starts a fresh four-second wait.
     */
    public final void restartTimer() {
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        // The delay is 4 × 1000 ms, which is four seconds.
        timer.schedule(new AppTimerTask(this), 4 * 1000);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        SharedPreferences themePrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to the "default" key when no theme has been saved.
        String defaultThemeKey = themePrefs.getString("themePref", "default");
        if (defaultThemeKey != null)
            ThemeHelper.applyTheme(defaultThemeKey);

        //Custom Font
        final ViewPump.Builder calligraphy = ViewPump.builder();
        calligraphy.addInterceptor(
                new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Kalpurush.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()));
        // The ViewPump configuration is process-wide, and onCreate runs before any activity
        // inflates views, so every screen picks it up.
        ViewPump.init(calligraphy.build());
    }
}
