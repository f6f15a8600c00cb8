package com.teldetra.taojihulquran.app;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.widget.t4;

import com.teldetra.taojihulquran.R;

import e.b1_2;
import e.z0_2;
import e.z_2;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import j3.f_2;

import java.util.Timer;

import tasks.AppTimerTask;

import ui.AppState;

import y0.c0_2;

/**
 * Main Application Class
 */
public class App extends Application {

    public AppState appState;
    public Timer timer;

    static {
        // Forces class initialisation of z_2 before the flag is set
        z0_2 delegateState = z_2.a;
        t4.c = true;
    }

    /**
     * Cancels any pending timer first, so at most one AppTimerTask waits; it runs once, 4000 ms
     * after the latest call.
     */
    public final void restartTimer() {
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        timer.schedule(new AppTimerTask(this), 4 * 1000);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        SharedPreferences themePrefs = c0_2.a(this);
        // getString returns "default" only when the key is absent.
        String defaultThemeKey = themePrefs.getString("themePref", "default");
        if (defaultThemeKey != null)
            b1_2.a(defaultThemeKey);

        //Custom Font
        final f_2 calligraphy = f_2.c();
        // Views without a fontPath attribute get Kalpurush; a fontPath on an individual view
        // overrides it.
        calligraphy.a(
                new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Kalpurush.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()));
        f_2.e(calligraphy.b());
    }
}
