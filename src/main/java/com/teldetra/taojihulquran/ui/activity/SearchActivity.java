/*
 * Hosts the search screen: onCreate reads "search_string" from the launching intent, shows it in a
 * toast and passes every intent extra unchanged as the arguments of a SearchFragment added to
 * search_container. The screen-on preference and the Bengali locale are applied in the same way as
 * on the main screen. The back key and the toolbar home button both leave with the same slide
 * animation.
 */
package com.teldetra.taojihulquran.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldetra.taojihulquran.R;

import androidx.appcompat.app.AppCompatActivity;

import app.about.SearchFragment;

import java.util.Locale;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import prefs.PreferenceHelper;

public class SearchActivity extends AppCompatActivity {
    /**
     * Stays null when the intent has no extras.
     */
    public String searchString;
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide animation is used for the transition away from this
        // screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Sets the transition animation for entering this screen.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        
        SharedPreferences pref = getSharedPreferences(PreferenceHelper.getPrefsName(this), MODE_PRIVATE);
        if (pref.getBoolean("KeepScreenOn", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            searchString = extras.getString("search_string");
            String searchType = extras.getString("search_type");
        }
        Toast.makeText(SearchActivity.this, searchString, Toast.LENGTH_SHORT).show();
        
        // On recreation the fragment manager restores SEARCH_FRAGMENT, so it is added only on a
        // fresh start.
        if (savedInstanceState == null) {
            final SearchFragment searchFragment = new SearchFragment();
            
            // The fragment receives the same extras bundle, so it reads the same keys, including
            // "search_type", which this activity only stores in a local.
            searchFragment.setArguments(extras);
            final FragmentManager hold = getSupportFragmentManager();
            final FragmentTransaction transaction = hold.beginTransaction();
            transaction.add(R.id.search_container, searchFragment, "SEARCH_FRAGMENT");
            transaction.commit();
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home behaves like back with the same animation, then falls through to the superclass
            // for the return value.
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        //Set Default Laguage as Bengali
        final Locale locale = new Locale("bn");
        Locale.setDefault(locale);
        final Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }
    
}
