/*
 * Shows the ayahs of one surah in a vertical or horizontal viewer fragment, chosen by the
 * "pageView" preference, and passes the launching intent's extras to it as arguments. A floating
 * button shows the icon for the other layout and hands clicks to a ClickHandler. On creation the
 * activity registers itself with the App and restarts its timer, and every user interaction
 * restarts it again. Toolbar titles scroll as a marquee, text is inflated through a
 * ViewPump-wrapped context, and each resume forces the Bengali locale onto the base context's
 * resources.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import prefs.PreferenceHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.app.App;

import app.about.AyahHorizontalFragment;
import app.about.AyahVerticalFragment;

import java.lang.reflect.Field;
import java.util.Locale;

import app.ui.handlers.ClickHandler;

import ui.TimeoutListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AyahActivity extends AppCompatActivity implements TimeoutListener {
  public SharedPreferences.Editor prefsEditor;
  public AyahHorizontalFragment horizontalViewer;
  public AyahVerticalFragment verticalViewer;
  public int pageNo;
  public static FloatingActionButton floatingButton;
  public boolean verticalView = true;
  public long surahId;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_ayah);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    // Entry animation for the screen.
    overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    try
    {
      // Reads the toolbar's private title view by reflection so a long surah title can scroll; if
      // the field is missing or not accessible, the error is only logged and the title keeps its
      // default look.
      Field f = toolbar.getClass().getDeclaredField("mTitleTextView");
      f.setAccessible(true);
      TextView toolbarTitle = (TextView)f.get(toolbar);

      if(toolbarTitle != null) {
        toolbarTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        toolbarTitle.setFocusable(true);
        toolbarTitle.setFocusableInTouchMode(true);
        // A TextView marquee runs only while the view is focused or selected, so both are set; a
        // repeat limit of -1 repeats forever.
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

    ((App) this.getApplication()).appState = this;
    ((App) this.getApplication()).restartTimer();

    SharedPreferences prefs = getSharedPreferences(PreferenceHelper.getPrefsName(this), Context.MODE_PRIVATE);
    prefsEditor = prefs.edit();
    // Keeps the display awake while this screen is visible when the stored "KeepScreenOn" flag is
    // true.
    if(prefs.getBoolean("KeepScreenOn", false))
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    else
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // Stays null without extras, in which case the fragment gets no arguments; a missing
    // "surah_id" or "page_no" reads as 0.
    Bundle bundle = null;

    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    if (extras != null) {
      bundle = extras;
      surahId = bundle.getLong("surah_id");
      pageNo = bundle.getInt("page_no");
      String surahNameEnglish = bundle.getString("name_bengali");
      String surahMeaning = bundle.getString("meaning_bengali");
    }

    String pageView = prefs.getString("pageView", "vertical");
    Fragment fragment = null;
    // matches is a whole-string regex test, so only exactly "vertical" selects the vertical
    // viewer; any other stored value selects the horizontal one.
    if(pageView.matches("vertical")) {
      fragment = new AyahVerticalFragment();
      fragment.setArguments(bundle);
    } else {
      fragment = new AyahHorizontalFragment();
      fragment.setArguments(bundle);
    }
    verticalView = pageView.matches("vertical");
    floatingButton = (FloatingActionButton) findViewById(R.id.fabIcon);
    // The icon shows the opposite layout, the one a click would switch to.
    if(verticalView)
      floatingButton.setImageResource(R.drawable.ic_view_horizontal);
    else
      floatingButton.setImageResource(R.drawable.ic_view_vertical);
    floatingButton.setOnClickListener(new ClickHandler(7,this));

    // On recreation the FragmentManager restores the "VIEWER_FRAGMENT" itself, so adding it again
    // would stack a second copy.
    if (savedInstanceState == null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.replace(R.id.viewer_container, fragment, "VIEWER_FRAGMENT");
      fragmentTransaction.commit();
    }
  }

  @Override
  public final void attachBaseContext(Context base) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
  }

  @Override
  public final void onBackPressed() {
    // Exit animation plays after leaving.
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if(id == android.R.id.home) {
      // Up navigation acts like Back with the same animation; the item is still passed on to the
      // superclass.
      super.onBackPressed();
      overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onUserInteraction() {
    // Every touch or key resets the App's timer.
    super.onUserInteraction();
    ((App) this.getApplication()).restartTimer();
  }

  @Override
  public final void onResume() {
    super.onResume();
    String languageToLoad;
    languageToLoad = "bn";
    Locale locale = null;
    // Sets the JVM default locale and the base context's resource configuration to Bengali, so
    // resources looked up afterwards use it; views already inflated are not redrawn by this.
    locale = new Locale(languageToLoad);
    Locale.setDefault(locale);
    Configuration config = getBaseContext().getResources().getConfiguration();
    config.locale = locale;
    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
  }

  /**
   * A timeout needs no action on this screen.
   */
  @Override
  public final void onTimeout() {
  }
}
