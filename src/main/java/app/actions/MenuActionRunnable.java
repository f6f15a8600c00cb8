/*
 * Carries out one of MainActivity's drawer actions when run, choosing the branch by the action
 * code fixed at construction. Codes 0, 4, 5 and 6 and the default branch swap a fragment into
 * R.id.main_container; each pops one back-stack entry if any exists and closes the drawer before
 * committing. Code 1 reopens the last read surah from shared preferences, or shows a snackbar.
 * Code 2 builds a jump-to-ayah dialog from surah rows in the database, and code 3 delegates to
 * GoToPageDialog. Every swap branch does nothing when its target fragment is missing or already
 * added, so repeated taps don't re-add it.
 */
package app.actions;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.quran.data.SurahRepository;
import app.ui.GoToPageDialog;
import app.ui.PageNumberClickListener;
import app.ui.SelectionItemClickListener;
import app.ui.SelectionState;
import app.ui.handlers.ClickHandler;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.AyahActivity;
import com.teldetra.taojihulquran.ui.activity.MainActivity;

import filters.NumberRangeInputFilter;

import java.util.ArrayList;

import ui.DialogClickListener;

import interaction.JumpAyahButtonListener;
import com.google.android.material.snackbar.Snackbar;

/**
 * Runs one of MainActivity's menu actions, chosen by {@code action}:
 * <ol start="0">
 *   <li>Show the main fragment</li>
 *   <li>Continue reading the last read surah</li>
 *   <li>Jump to ayah dialog</li>
 *   <li>Go to page dialog</li>
 *   <li>Show the item holder fragment</li>
 *   <li>Show the cache holder fragment</li>
 *   <li>Show the data holder fragment</li>
 *   <li>Any other value: show the listener holder fragment</li>
 * </ol>
 */
public final class MenuActionRunnable implements Runnable {

      /**
       * Chooses the branch in run(); any value outside 0 to 6 falls through to the default branch.
       */
      public final int action;
      /**
       * Activity whose fragment manager, preferences, views and fragment fields the branches use.
       */
      public final MainActivity activity;

    public MenuActionRunnable(MainActivity activity, int action) {
          this.action = action;
          this.activity = activity;
      }

    @Override
      public final void run() {
          switch (action) {
                case 0: {
                    MainActivity activity = this.activity;
                    // The main fragment is found by tag and only re-shown when it exists and is
                    // not attached; otherwise the transaction opened below is never committed.
                    Fragment f = activity.getSupportFragmentManager()
                            .findFragmentByTag("MAIN_FRAGMENT");
                    FragmentManager fm = activity.getSupportFragmentManager();
                    FragmentTransaction tx = fm.beginTransaction();
                    if (f != null && !f.isAdded()) {
                          tx.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, 0, 0);
                          tx.replace(R.id.main_container, f, null);
                          FragmentManager manager = activity.fragmentManager;
                          // One existing entry is popped before the replace is committed, so
                          // returning to the main fragment drops the last menu screen from the
                          // back stack.
                          if (manager.getBackStackEntryCount() > 0) {
                                manager.popBackStack();
                            }
                          // drawerLayout is a static field on MainActivity, so it is reached
                          // through the class rather than the activity instance.
                          MainActivity.drawerLayout.closeDrawers();
                          tx.commit();
                      }
                    break;
                }
                case 1: {
                    MainActivity activity = this.activity;
                    SharedPreferences prefs =
                            activity.getSharedPreferences("last_read_surah", 0);
                    // With nothing saved yet the defaults give surah 1 at position 0, so a first
                    // run opens surah 1; the snackbar branch runs only when 0 was stored as the
                    // surah id.
                    long lastSurah   = prefs.getLong("surah_id", 1L);
                    int  lastPosition = prefs.getInt("LAST_READ_POSITION", 0);

                    if (lastSurah == 0L) {
                          // Instead of starting a screen, a message is shown on contentRoot with
                          // its background tinted to snackbarBackground.
                          Snackbar snackbar = Snackbar.make(activity.contentRoot,
                                      "\u098f\u0996\u09a8\u09cb \u09aa\u09b0\u09cd\u09af\u09a8\u09cd\u09a4 \u0995\u09bf\u099b\u09c1\u0987 \u09aa\u09dc\u09be \u09b9\u09df\u09a8\u09bf",
                                      -1);
                          snackbar.setAction("Action", null);
                          int color = ContextCompat.getColor(activity, R.color.snackbarBackground);
                          snackbar.getView().setBackgroundColor(color);
                          snackbar.show();
                      } else {
                          // The extras reuse the preference key names: surah_id and
                          // LAST_READ_POSITION, plus whichList set to "sura".
                          Bundle args = new Bundle();
                          args.putLong("surah_id", lastSurah);
                          args.putString("whichList", "sura");
                          args.putInt("LAST_READ_POSITION", lastPosition);
                          activity.startActivity(
                                new Intent(activity, AyahActivity.class)
                                      .putExtras(args));
                      }
                    break;
                }
                case 2: {
                      MainActivity activity = this.activity;

                      // One state object is passed to every listener wired below and also carries
                      // the SurahRepository, so the dialog's handlers share what they set on it.
                      SelectionState dialogState = new SelectionState(activity);

                      AlertDialog.Builder builder =
                            new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
                      builder.setTitle(
                            "\u09a8\u09bf\u09b0\u09cd\u09a6\u09bf\u09b7\u09cd\u099f \u0986\u09df\u09be\u09a4\u09c7 \u09af\u09be\u09a8");
                      builder.setCancelable(false);

                      // inflate dialog layout
                      LayoutInflater inflater = (LayoutInflater)
                            activity.getSystemService("layout_inflater");
                      View dialogView;
                      if (inflater != null) {
                            dialogView = inflater.inflate(R.layout.go_to_ayah, null);
                        } else {
                            dialogView = null;
                        }

                      // set input range filters
                      ((TextInputEditText) dialogView.findViewById(R.id.suraEditText))
                            .setFilters(new InputFilter[]
                                  {new NumberRangeInputFilter("114")});
                      ((TextInputEditText) dialogView.findViewById(R.id.ayahEditText))
                            .setFilters(new InputFilter[]
                                  {new NumberRangeInputFilter("286")});

                      // load surah numbers from DB
                      SurahRepository quranDb = SurahRepository.getInstance(activity);
                      // The repository is kept on the state so listeners that receive dialogState
                      // can reach the same database.
                      dialogState.quranDb = quranDb;
                      ArrayList bengaliNumbers = new ArrayList<>();
                      SQLiteDatabase db = quranDb.dbHelper.getReadableDatabase();
                      try {
                            // Reads every sura_no_bn value in row order into bengaliNumbers. On an
                            // exception, the error is printed and the list keeps the values read
                            // up to that point.
                            if ((SurahRepository.cursor = db.rawQuery(
                                  "SELECT surah.sura_no_bn FROM surah", null)).moveToFirst()) {
                                  do {
                                        Cursor cursor = SurahRepository.cursor;
                                        bengaliNumbers.add(cursor.getString(cursor.getColumnIndexOrThrow("sura_no_bn")));
                                    } while (SurahRepository.cursor.moveToNext());
                              }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The static SurahRepository.cursor is closed whether or not the query
                            // succeeded.
                            Cursor cursor = SurahRepository.cursor;
                            if (cursor != null && !cursor.isClosed()) {
                                  SurahRepository.cursor.close();
                              }
                        }
                      ArrayList surahBanglaNames =
                            dialogState.quranDb.getBengaliNames();
                      // The dropdown length follows the number list, and the name list is indexed
                      // with the same i.
                      int suraCount = bengaliNumbers.size();

                      if (suraCount != surahBanglaNames.size()) {
                            Log.d("JumpAyah: ", "suraNoBangla and surahNameBanglaNo equal");
                        }

                      // format: "<number>. <name>"
                      ArrayList<String> entries = new ArrayList<>(suraCount);
                      // Each entry joins the number and the name at the same index with ". ", so
                      // index 0 yields number[0] + ". " + name[0].
                      for (int i = 0; i < suraCount; i++) {
                            entries.add((String) bengaliNumbers.get(i)
                                  + ". " + (String) surahBanglaNames.get(i));
                        }

                      ArrayAdapter<String> suraAdapter = new ArrayAdapter<String>(
                            activity,
                            R.layout.dropdown_menu_popup_item,
                            entries);

                      AutoCompleteTextView suraInput =
                            dialogView.findViewById(R.id.autoCompleteTextView);
                      // Suggestions appear only after four characters are typed, so the list is
                      // mainly opened by tapping.
                      suraInput.setThreshold(4);
                      suraInput.setAdapter(suraAdapter);
                      // setShowSoftInputOnFocus exists only from API 21, so older devices skip
                      // this call. Where it runs, focusing the field does not raise the keyboard.
                      if (Build.VERSION.SDK_INT >= 21) {
                            suraInput.setShowSoftInputOnFocus(false);
                        }

                      AutoCompleteTextView ayahInput =
                            dialogView.findViewById(R.id.autoCompleteTextViewAyah);
                      if (Build.VERSION.SDK_INT >= 21) {
                            ayahInput.setShowSoftInputOnFocus(false);
                        }

                      // wire listeners
                      suraInput.setOnItemClickListener(
                              new SelectionItemClickListener(dialogState, 1, ayahInput));
                      // Picking a surah goes to SelectionItemClickListener, which also receives
                      // ayahInput. Both ayah listeners share dialogState, so they act on the surah
                      // chosen above.
                      ayahInput.setOnClickListener(new ClickHandler(10, dialogState));
                      ayahInput.setOnItemClickListener(
                            new PageNumberClickListener(1, dialogState));

                      builder.setView(dialogView);
                      // The positive and negative buttons get DialogClickListener instances built
                      // with different codes; the positive one is replaced after show().
                      builder.setPositiveButton("\u0986\u09df\u09be\u09a4\u09c7 \u09af\u09be\u09a8", new DialogClickListener(10));
                      builder.setNegativeButton("\u09ac\u09be\u09a6 \u09a6\u09bf\u09a8", new DialogClickListener(11));

                      AlertDialog dialog = builder.create();
                      dialog.requestWindowFeature(1);
                      WindowManager.LayoutParams lp =
                            dialog.getWindow().getAttributes();
                      // Window attributes are adjusted before show(), so the first layout of the
                      // dialog already uses the margin and gravity.
                      dialog.getWindow().getAttributes().verticalMargin = 0.2f;
                      lp.gravity = 48;
                      dialog.show();
                      // The positive button exists only once the dialog is shown, so its listener
                      // is set afterwards. Setting it bypasses the default dismiss-on-click, and
                      // JumpAyahButtonListener receives the dialog so it can decide when to close
                      // it.
                      dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                            new JumpAyahButtonListener(dialogState, 5, dialog));
                      break;
                }
                case 3: {
                      MainActivity activity = this.activity;

                      // Building and showing the page dialog is left entirely to GoToPageDialog.
                      GoToPageDialog dialog = new GoToPageDialog(activity);
                      dialog.showDialog();

                      break;
                }
                case 4: {
                    // Skips when the fragment was never created or is already attached, so tapping
                    // the same item again does not replace the fragment with itself.
                    if (activity.tajweedRulesFragment == null || activity.tajweedRulesFragment.isAdded()) {
                          break;
                      }

                      FragmentManager fm = activity.getSupportFragmentManager();

                      FragmentTransaction transaction = fm.beginTransaction();
                      // These animations play when entering and when popping back; the fourth slot
                      // is 0, so that transition gets no animation.
                      transaction.setCustomAnimations(
                            R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
                      transaction.replace(R.id.main_container, activity.tajweedRulesFragment, null);
                      // Recorded under the name MAIN_FRAGMENT, so pressing Back pops this swap and
                      // returns to the earlier content.
                      transaction.addToBackStack("MAIN_FRAGMENT");
                      FragmentManager manager = activity.fragmentManager;
                      // One existing entry is popped before this commit, so switching between menu
                      // screens does not keep growing the back stack.
                      if (manager.getBackStackEntryCount() > 0) {
                            manager.popBackStack();
                        }
                      MainActivity.drawerLayout.closeDrawers();
                      transaction.commit();
                      break;
                }
                case 5: {
                    // Same swap as code 4, applied to the settings fragment, with the same guard
                    // against a missing or attached fragment.
                    if (activity.settingsFragment == null || activity.settingsFragment.isAdded()) {
                          break;
                      }

                      FragmentManager fm = activity.getSupportFragmentManager();

                      FragmentTransaction transaction = fm.beginTransaction();
                      transaction.setCustomAnimations(
                            R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
                      transaction.replace(R.id.main_container, activity.settingsFragment, null);
                      transaction.addToBackStack("MAIN_FRAGMENT");
                      FragmentManager manager = activity.fragmentManager;
                      if (manager.getBackStackEntryCount() > 0) {
                            manager.popBackStack();
                        }
                      MainActivity.drawerLayout.closeDrawers();
                      transaction.commit();
                      break;
                }
                case 6: {
                    // Same swap as code 4, applied to the app info fragment.
                    if (activity.appInfoFragment == null || activity.appInfoFragment.isAdded()) {
                          break;
                      }

                      FragmentManager fm = activity.getSupportFragmentManager();

                      FragmentTransaction transaction = fm.beginTransaction();
                      transaction.setCustomAnimations(
                            R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
                      transaction.replace(R.id.main_container, activity.appInfoFragment, null);
                      transaction.addToBackStack("MAIN_FRAGMENT");
                      FragmentManager manager = activity.fragmentManager;
                      if (manager.getBackStackEntryCount() > 0) {
                            manager.popBackStack();
                        }
                      MainActivity.drawerLayout.closeDrawers();
                      transaction.commit();
                      break;
                }
                default: {
                    // Any code not matched above lands here and swaps in the about fragment in the
                    // same way as code 4.
                    if (activity.aboutFragment == null || activity.aboutFragment.isAdded()) {
                          break;
                      }

                      FragmentManager fm = activity.getSupportFragmentManager();

                      FragmentTransaction transaction = fm.beginTransaction();
                      transaction.setCustomAnimations(
                            R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
                      transaction.replace(R.id.main_container, activity.aboutFragment, null);
                      transaction.addToBackStack("MAIN_FRAGMENT");
                      FragmentManager manager = activity.fragmentManager;
                      if (manager.getBackStackEntryCount() > 0) {
                            manager.popBackStack();
                        }
                      MainActivity.drawerLayout.closeDrawers();
                      transaction.commit();
                      break;
                }
            }
      }
}
