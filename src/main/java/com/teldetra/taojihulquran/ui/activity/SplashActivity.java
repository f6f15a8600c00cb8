/*
 * Decides on each start whether the stored "dbVersion" in the package-named preferences is older
 * than CURRENT_VERSION. If it is, a SurahOpener task runs on a single background thread with a
 * main-looper handler; otherwise MainActivity starts and the splash finishes.
 */
package com.teldetra.taojihulquran.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.SurahOpener;

public class SplashActivity extends AppCompatActivity {
    
    public static final int INITIAL_VERSION = 0;
    private static final int CURRENT_VERSION = 7;
    public SharedPreferences prefs = null;
    public final SplashActivity splashActivity = this;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        int dbVersionKey = prefs.getInt("dbVersion", INITIAL_VERSION);
        // Example: a missing key reads as INITIAL_VERSION 0, and 7 > 0 sends control to the
        // background task.
        if (CURRENT_VERSION > dbVersionKey) {
            Executor executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new SurahOpener(splashActivity,2,handler));
            ((ExecutorService) executor).shutdown();
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            // Finishing removes the splash from the back stack, so back from MainActivity does not
            // return here.
            finish();
        }
    }
}
