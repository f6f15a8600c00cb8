/*
 * Pages through intro texts in a ViewPager2 whose TextAdapter starts with an empty list, while an
 * IntroLoadTask started with this activity does the loading. The starting "position" and
 * "intro_id" come from the intent extras, and an IntroPageChangeCallback given this activity
 * follows page changes. The toolbar title scrolls as a marquee, text is inflated through a
 * ViewPump-wrapped context, and each resume plays the entry animation and forces the Bengali
 * locale onto the base context's resources.
 */
package com.teldetra.taojihulquran.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import prefs.PreferenceHelper;
import androidx.viewpager2.widget.ViewPager2;

import com.teldetra.taojihulquran.R;

import app.actions.IntroLoadTask;
import app.actions.IntroPageChangeCallback;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ayah.TextAdapter;


public class IntroActivity extends AppCompatActivity {
  public ViewPager2 viewPager;
  public Toolbar toolbar;
  public ArrayList introItems;
  public List introEntries;
  public TextAdapter adapter;
  public int position;
  public Long introId;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_intro);

    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if(getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    try
    {
      // Reaches the toolbar's private title view by reflection so a long title can scroll; if that
      // fails, the error is only logged and the title stays as it is.
      Field f = toolbar.getClass().getDeclaredField("mTitleTextView");
      f.setAccessible(true);
      TextView toolbarTitle = (TextView)f.get(toolbar);

      if(toolbarTitle != null) {
        toolbarTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        toolbarTitle.setFocusable(true);
        toolbarTitle.setFocusableInTouchMode(true);
        // A marquee only moves while its view is focused or selected; a repeat limit of -1 means
        // it never stops.
        toolbarTitle.requestFocus();
        toolbarTitle.setSingleLine(true);
        toolbarTitle.setSelected(true);
        toolbarTitle.setMarqueeRepeatLimit(-1);
      }
    }
    catch(NoSuchFieldException e) {
      e.printStackTrace();
    }
    catch(IllegalAccessException e) {
      e.printStackTrace();
    }

    SharedPreferences prefs = getSharedPreferences(PreferenceHelper.getPrefsName(this), Context.MODE_PRIVATE);
    // The stored "KeepScreenOn" flag decides whether the display stays awake on this screen.
    if(prefs.getBoolean("KeepScreenOn", false))
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    else
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    Bundle bundle = null;

    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    // A missing "position" reads as 0 and a missing "intro_id" is boxed as 0L; without extras both
    // keep their defaults.
    if (extras != null) {
      bundle = extras;
      position = bundle.getInt("position");
      introId = bundle.getLong("intro_id");
    }

    introItems = new ArrayList<String>();
    // Loading starts before the adapter and pager exist, and the adapter itself starts with an
    // empty list.
    new IntroLoadTask(this).execute();
    adapter = new TextAdapter(this, new ArrayList<String>(), 1);
    viewPager = (ViewPager2) findViewById(R.id.container_intro);
    viewPager.setAdapter(adapter);
    // Register the page change callback
    viewPager.registerOnPageChangeCallback(new IntroPageChangeCallback(this));
  }

  @Override
  public final void attachBaseContext(Context base) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
  }

  @Override
  public final void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if(id == android.R.id.home) {
      // Up navigation behaves like Back with the same exit animation, then the item still goes to
      // the superclass.
      super.onBackPressed();
      overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // The entry animation plays on every resume, not only on the first start.
    overridePendingTransition(R.anim.enter_from_left,R.anim.exit_to_right);
    String languageToLoad;
    languageToLoad = "bn";
    Locale locale = null;
    // The JVM default locale and the base context's resources switch to Bengali on each resume;
    // only resources looked up afterwards follow it.
    locale = new Locale(languageToLoad);
    Locale.setDefault(locale);
    Configuration config = getBaseContext().getResources().getConfiguration();
    config.locale = locale;
    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
  }
}
