/*
 * Builds the app's main screen: onCreate sets up the toolbar and navigation drawer, adds the home
 * fragment on a fresh start, decides from launch counters kept in two preference files whether to
 * show a rating dialog and a welcome dialog, applies preference-driven window settings, and on
 * Android 13 and later asks for notification permission. Drawer taps become numeric action codes
 * that MenuActionRunnable receives through mainHandler. The static drawerLayout and drawerToggle
 * set up in onCreate are reused by onBackPressed, which closes an open drawer first, otherwise
 * pops a fragment, and turns the drawer indicator back on once the back stack is empty. onResume
 * switches the locale to Bengali each time the activity comes back.
 */
package com.teldetra.taojihulquran.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.teldetra.taojihulquran.R;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BuildCompat;
import androidx.core.view.GravityCompat;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.about.AboutFragment;
import app.about.AppInfoFragment;
import app.about.MainFragment;
import app.about.TajweedRulesFragment;

import app.actions.MenuActionRunnable;

import app.ui.handlers.ClickHandler;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import prefs.PreferenceHelper;

import rating.RatingState;

import app.settings.SettingsFragment;

import ui.DialogClickListener;
import ui.DismissClickListener;
import ui.StyledTypefaceSpan;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    
    /**
     * Version mark for the one-time wipe of the main preferences in onCreate: while the stored
     * "clearPref" value is below this number, the whole file is cleared and this number is written
     * back.
     */
    public final int minClearVersion = 3;
    /**
     * Handler on the main looper; onNavigationItemSelected posts drawer actions through it, so
     * they run on the UI thread after the selection callback has returned.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so it is shared by every instance; onCreate and onBackPressed both reassign it from
     * the layout, which leaves it pointing at the view of whichever instance set it last.
     */
    @SuppressLint("StaticFieldLeak")
    public static DrawerLayout drawerLayout;
    /**
     * Static like drawerLayout; assigned and given its click handler in onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    public static ExtendedFloatingActionButton mainFab;
    public NavigationView navigationView;
    /**
     * Created in onCreate; onBackPressed uses it without a null check, so it depends on onCreate
     * having run first.
     */
    public static ActionBarDrawerToggle drawerToggle;
    /**
     * Root view of activity_main, taken in onCreate as the first child of the window's content
     * frame.
     */
    public ViewGroup contentRoot;
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    public final AppInfoFragment appInfoFragment = new AppInfoFragment();
    public final TajweedRulesFragment tajweedRulesFragment = new TajweedRulesFragment();
    public final SettingsFragment settingsFragment = new SettingsFragment();
    public final AboutFragment aboutFragment = new AboutFragment();
    public SharedPreferences preferences;
    
    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before the activity resolves any resources, makes every
        // layout inflate through ViewPump, which gives the views their Calligraphy fonts.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    
    @Override
    public void onBackPressed() {
        // Looking the drawer up here ties the check to this activity's own layout, even if another
        // instance set the static field last.
        drawerLayout = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press and only closes; fragments are popped only when the
        // drawer is already closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            final FragmentManager hold = getSupportFragmentManager();
            // Running pending commits first makes getBackStackEntryCount include transactions that
            // were committed but had not executed yet.
            hold.executePendingTransactions();
            // With no fragment entries left, the default back handling runs and leaves this
            // activity.
            if (hold.getBackStackEntryCount() < 1) {
                super.onBackPressed();
                
            } else {
                hold.executePendingTransactions();
                // The pop removes the top entry synchronously, and the flush after it settles any
                // work it queued, so the count checked next is current. For example, with one
                // entry the pop leaves 0 and the drawer indicator comes back.
                hold.popBackStackImmediate();
                hold.executePendingTransactions();
                if (hold.getBackStackEntryCount() < 1) {
                    
                    // Only at the root screen does the toolbar button return to opening the
                    // drawer.
                    drawerToggle.setDrawerIndicatorEnabled(true);
                }
                
            }
        }
        
    }
    
    @SuppressLint({"NewApi", "InlinedApi"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        
        // android.R.id.content is the frame that holds the view passed to setContentView, so its
        // first child is the root of activity_main.
        contentRoot = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        
        // After recreation the fragment manager restores MAIN_FRAGMENT itself, so adding it again
        // here would stack a second copy in main_container.
        if (savedInstanceState == null) {
            MainFragment mainFragment = new MainFragment();
            FragmentManager hold = getSupportFragmentManager();
            FragmentTransaction transaction = hold.beginTransaction();
            transaction.add(R.id.main_container, mainFragment, "MAIN_FRAGMENT");
            transaction.commit();
        }
        
        
        // The dialog builder below takes RatingState.activity as its context, so these static
        // fields must be set before it is built.
        RatingState.activity = this;
        RatingState.packageName = getPackageName();
        RatingState.prefs = RatingState.activity.getSharedPreferences("apprater", 0);
        
        // Skip the rating dialog once "don't show again" has been stored
        if (!RatingState.prefs.getBoolean("dontshowagain", false)) {
            // One editor collects every change in this block and is applied once at the end,
            // whether or not the dialog appears.
            RatingState.editor = RatingState.prefs.edit();
            
            // Get number of extra days to show
            long extraDays = RatingState.prefs.getLong("extra_days", 0);
            // Get number of extra launches to show
            long extraLaunches = RatingState.prefs.getLong("extra_launches", 0);
            
            // Increment launch counter
            long launch_count = RatingState.prefs.getLong("launch_count", 0) + 1;
            // onCreate also runs when the activity is recreated, for example on rotation, so each
            // recreation counts as a launch too.
            RatingState.editor.putLong("launch_count", launch_count);
            
            // Get the date of the first launch
            long date_firstLaunch = RatingState.prefs.getLong("date_firstlaunch", 0);
            // A stored 0 means no first-launch date yet, so the current time is recorded once and
            // kept from then on.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                RatingState.editor.putLong("date_firstlaunch", date_firstLaunch);
            }
            
            // Wait at least 10 launches and 5 days before opening
            if (launch_count >= (10 + extraLaunches)) {
                // 432,000,000 ms is 5 × 86,400,000 ms, five days. extra_days is added to this sum
                // as it is stored. Example: with no extras, the tenth launch on day 4 shows
                // nothing, and the next launch on day 5 or later shows the dialog.
                if (System.currentTimeMillis() >= date_firstLaunch + 432000000L + extraDays) {
                    AlertDialog.Builder d = new AlertDialog.Builder(RatingState.activity, R.style.CustomAlertDialog);
                    d.setTitle("আপনার রেটিং আমাদের কাছে অনেক কিছু!");
                    d.setMessage("\u09b0\u09be\u09b8\u09c2\u09b2\u09c1\u09b2\u09cd\u09b2\u09be\u09b9 (\u09b8:) \u09ac\u09b2\u09c7\u099b\u09c7\u09a8, \u201c\u09af\u09c7 \u09ac\u09cd\u09af\u0995\u09cd\u09a4\u09bf \u09ae\u09be\u09a8\u09c1\u09b7\u09c7\u09b0 \u09aa\u09cd\u09b0\u09a4\u09bf \u0995\u09c3\u09a4\u099c\u09cd\u099e\u09a4\u09be \u09aa\u09cd\u09b0\u0995\u09be\u09b6 \u0995\u09b0\u09c7 \u09a8\u09be, \u09b8\u09c7 \u0986\u09b2\u09cd\u09b2\u09be\u09b9\u09b0 \u09aa\u09cd\u09b0\u09a4\u09bf\u0993 \u0995\u09c3\u09a4\u099c\u09cd\u099e\u09a4\u09be \u09aa\u09cd\u09b0\u0995\u09be\u09b6 \u0995\u09b0\u09c7\u09a8\u09be\u0964\u201d\n[\u09b8\u09c1\u09a8\u09be\u09a8\u09c7 \u0986\u09ac\u09c1 \u09a6\u09be\u0989\u09a6 \u09ea\u09ee\u09e7\u09e7] \n\n\u098f\u0995\u099f\u09c1 \u0995\u09b7\u09cd\u099f \u0995\u09b0\u09c7 \u09eb \u09b8\u09cd\u099f\u09be\u09b0 (\u2b50\u2b50\u2b50\u2b50\u2b50) \u09b0\u09c7\u099f\u09bf\u0982 \u0993 \u09b8\u09c1\u09a8\u09cd\u09a6\u09b0 \u098f\u0995\u099f\u09bf \u09b0\u09bf\u09ad\u09bf\u0993 \u09b2\u09bf\u0996\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0986\u09b0\u0993 \u0995\u09be\u099c \u0995\u09b0\u09be\u09b0 \u0985\u09a8\u09c1\u09aa\u09cd\u09b0\u09c7\u09b0\u09a3\u09be \u09a6\u09bf\u09a8\u0964");
                    d.setPositiveButton("রেটিং দিবো", new DialogClickListener(0));
                    d.setNegativeButton("দিব না", new DialogClickListener(1));
                    DialogClickListener laterListener = new DialogClickListener(2);
                    d.setNeutralButton("পরে দিব ইনশাআল্লাহ", laterListener);
                    d.show();
                }
            }
            
            // apply writes the new counter and date in the background, so the next launch reads
            // them even if no dialog was shown.
            RatingState.editor.apply();
        }
        
        // Check whether the companion Quran app is installed;
        // if it is installed, the welcome dialog is not shown.
        PackageManager packageManager = getPackageManager();
        boolean app_installed = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not found, so
            // app_installed turns true only if this call returns.
            packageManager.getPackageInfo("com.example.quranapp", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        // The welcome counters live in their own "welcome_dialog" file, so they advance only on
        // launches where the package lookup failed, independently of the rating counters.
        if (!app_installed) {
            RatingState.welcomeActivity = this;
            RatingState.welcomePrefs = getSharedPreferences("welcome_dialog", 0);
            // Skip the welcome dialog once "don't show again" has been stored
            if (!RatingState.welcomePrefs.getBoolean("dontshowagain", false)) {
                RatingState.welcomeEditor = RatingState.welcomePrefs.edit();
                
                // Get number of extra days to show
                long welcomeExtraDays = RatingState.welcomePrefs.getLong("extra_days", 0);
                // Get number of extra launches to show
                long welcomeExtraLaunches = RatingState.welcomePrefs.getLong("extra_launches", 0);
                
                // Increment launch counter
                long welcomeLaunchCount = RatingState.welcomePrefs.getLong("launch_count", 0) + 1;
                RatingState.welcomeEditor.putLong("launch_count", welcomeLaunchCount);
                
                // Get the date of the first launch
                long welcomeDateFirstLaunch = RatingState.welcomePrefs.getLong("date_firstlaunch", 0);
                if (welcomeDateFirstLaunch == 0) {
                    welcomeDateFirstLaunch = System.currentTimeMillis();
                    RatingState.welcomeEditor.putLong("date_firstlaunch", welcomeDateFirstLaunch);
                }
                
                // Wait at least 15 launches and 10 days before showing the welcome dialog
                if (welcomeLaunchCount >= (15 + welcomeExtraLaunches)) {
                    // 864,000,000 ms is 10 × 86,400,000 ms, ten days, and welcomeExtraDays is
                    // added as it is stored. Both this test and the 15-launch test must pass in
                    // the same launch.
                    if (System.currentTimeMillis() >= welcomeDateFirstLaunch + 864000000L + welcomeExtraDays) {
                        AlertDialog.Builder welcomeBuilder = new AlertDialog.Builder(RatingState.welcomeActivity, R.style.CustomAlertDialog);
                        // Not cancelable, so back presses and taps outside the dialog do not close
                        // it.
                        welcomeBuilder.setCancelable(false);
                        LayoutInflater inflater = (LayoutInflater) RatingState.welcomeActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View v = null;
                        if (inflater != null) {
                            v = inflater.inflate(R.layout.custom_welcome_dialog, null);
                        }
                        LinearLayout linearLayout = v.findViewById(R.id.linear_layout_welcome);
                        linearLayout.setOnClickListener(new DismissClickListener());
                        
                        TextView txtWelcomeTitle = v.findViewById(R.id.welcome_dialog_title);
                        
                        String htmlAsString = RatingState.welcomeActivity.getResources().getString(R.string.welcome_text);
                        Spanned htmlAsSpanned;
                        // From API 24 fromHtml takes a mode flag, and the one-argument form is
                        // deprecated there; older devices only have the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            htmlAsSpanned = Html.fromHtml(htmlAsString, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            htmlAsSpanned = Html.fromHtml(htmlAsString);
                        }
                        txtWelcomeTitle.setText(htmlAsSpanned);
                        welcomeBuilder.setPositiveButton("ঠিক আছে", new DialogClickListener(3));
                        welcomeBuilder.setNegativeButton("পরে করবো ইনশাআল্লাহ", new DialogClickListener(4));
                        welcomeBuilder.setView(v);
                        welcomeBuilder.show();
                    }
                }
                
                RatingState.welcomeEditor.apply();
            }
        }
        
        mainFab = findViewById(R.id.mainFab);
        mainFab.setOnClickListener(new ClickHandler(8, this));
        
        preferences = getSharedPreferences(PreferenceHelper.getPrefsName(this), Context.MODE_PRIVATE);
        
        // Reads the same file as the preferences field above; the screen flag is both set and
        // cleared explicitly, so a window never keeps it once the setting is off.
        SharedPreferences pref = getSharedPreferences(PreferenceHelper.getPrefsName(this), MODE_PRIVATE);
        if (pref.getBoolean("KeepScreenOn", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        
        drawerLayout = findViewById(R.id.drawer_layout);
        // Passing the toolbar lets the toggle own its navigation button, which opens and closes
        // the drawer and animates between the two states.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        
        // Sync the toggle's indicator with the current drawer state
        // Position 1 draws the indicator fully in its open-drawer form and 0 in its closed
        // form, so it matches a drawer that is already open, for example after recreation.
        // The accessibility description states what a tap will do: close when the drawer is
        // open, open when it is closed.
        drawerToggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        int clearVer = pref.getInt("clearPref", 0);
        // Example: a stored 0 is below 3, so every key is wiped and 3 is stored, and the next
        // launch compares 3 > 3 and skips the wipe. apply updates the in-memory values at once, so
        // the second edit lands after the clear.
        if (minClearVersion > clearVer) {
            pref.edit().clear().apply();
            SharedPreferences.Editor clearEditor = pref.edit();
            clearEditor.putInt("clearPref", minClearVersion);
            clearEditor.apply();
        }
        SharedPreferences p = getSharedPreferences("hasRunBefore", 0);
        
        // The font is applied to every top-level item and to the items of its submenu, one level
        // deep only.
        Menu m = navigationView.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            
            //for aapplying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyMenuFont(subMenuItem);
                }
            }
            
            applyMenuFont(mi);
        }
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The method is looked up by name through reflection; if the lookup or the call
                // fails, the exception is printed and startup goes on.
                Method m1 = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m1.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        int sdkInt = Build.VERSION.SDK_INT;
        // Only on Android 13 or later, and only while POST_NOTIFICATIONS is not granted, is a
        // request sent; request code 117 is the one onRequestPermissionsResult checks for.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                && sdkInt >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != 0) {
            String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
            HashSet<Integer> indicesToRemove = new HashSet<>();
            if (TextUtils.isEmpty(permissions[0])) {
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions)
                        + " must not contain null or empty values");
            }
            // Inside this branch the SDK is at least 33, so isAtLeastT() is true, nothing is added
            // to indicesToRemove, remaining stays equal to permissions, and the request at the end
            // goes out with the single permission.
            if (!BuildCompat.isAtLeastT()
                    && TextUtils.equals(permissions[0], Manifest.permission.POST_NOTIFICATIONS)) {
                indicesToRemove.add(0);
            }
            int removeCount = indicesToRemove.size();
            String[] remaining;
            if (removeCount > 0) {
                remaining = new String[1 - removeCount];
            } else {
                remaining = permissions;
            }
            if (removeCount > 0) {
                // Nothing is left to request
                if (removeCount == 1) {
                    return;
                }
                if (!indicesToRemove.contains(0)) {
                    remaining[0] = permissions[0];
                }
            }
            if (sdkInt >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, permissions, 117);
            } else {
                ActivityCompat.requestPermissions(this, remaining, 117);
            }
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final boolean permissionResults;
        switch (requestCode) {
            case 117:
                // Only a grant is recorded, as "hasRun_dialog" in the "hasRunBefore" file; a
                // denial or an empty result leaves that file unchanged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionResults = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    SharedPreferences pref = getSharedPreferences("hasRunBefore", 0);
                    final SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("hasRun_dialog", permissionResults);
                    editor.apply();
                    break;
                }
                
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Set Default Language as Bengali
        Locale locale = new Locale("bn");
        Locale.setDefault(locale);
        // Updating the base context's configuration makes resources looked up after this point
        // resolve to Bengali, and since this runs on every resume it overrides the device language
        // each time the screen returns.
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        
        
    }
    
    
    public void checkMenuItem(int val) {
        Menu m = navigationView.getMenu();
        // val is a position among the top-level menu items, not a menu id.
        m.getItem(val).setChecked(true);
    }
    
    /**
     * Runs the chosen drawer item's MenuActionRunnable action (see its list) on mainHandler and
     * closes the drawer. Items that match none of the ids run its default, the about screen.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Example: tapping nav_settings gives 5, and any id outside this list, such as a newly
        // added drawer item, falls through to 7.
        int action = id == R.id.nav_home ? 0 : id == R.id.nav_last_read ? 1 : id == R.id.nav_jump_ayah ? 2
                : id == R.id.nav_go_to_page ? 3 : id == R.id.nav_tajweed_rules ? 4 : id == R.id.nav_settings ? 5
                : id == R.id.nav_book_info ? 6 : 7;
        // Posting instead of running the action here lets this callback return and the drawer
        // start closing first.
        mainHandler.post(new MenuActionRunnable(this, action));
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
    
    public void applyMenuFont(MenuItem mi) {
        // The typeface is loaded from assets on every call, so the file is read once per menu
        // item.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Kalpurush.ttf"   );
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        StyledTypefaceSpan typefaceSpan = new StyledTypefaceSpan(font);
        // The span covers the whole title, from 0 to its length, so every character uses the
        // loaded font.
        mNewTitle.setSpan(typefaceSpan, 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }
    
}
