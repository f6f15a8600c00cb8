/*
 * Runs a LIKE substring search over the ayah table off the main thread and reports back through
 * SearchFragment's public fields. The constructor reads preferences once to fix the searched
 * column: Arabic text when arabicAyah is on, else the translation, else the tafseer. In every mode
 * the TEXT_FONT preference picks which Arabic column fills each AyahItem. onPreExecute installs an
 * empty adapter and starts the shimmer, and doInBackground stores the matches, or null, in
 * fragment.results. onPostExecute then posts a SearchCallback after 1.5 seconds, with code 0 for
 * null and 1 otherwise.
 */
package app.about;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.ayah.AyahAdapter3;
import app.quran.data.AyahDao;
import prefs.PreferenceHelper;
import model.AyahItem;

// Searches the ayah table in the background and hands the results to the search fragment
public final class SearchTask extends AsyncTask {
    /**
     * Defaults to true, so a user who never changed the setting gets the Arabic search; it takes
     * priority over showTranslation when both are true.
     */
    public final boolean showArabic;
    /**
     * Consulted only when showArabic is false; when both are false the tafseer column is searched
     * instead.
     */
    public final boolean showTranslation;
    public final SearchFragment fragment;


    /**
     * Must be constructed while the fragment is attached, because getActivity is used at once to
     * read the preferences.
     */
    public SearchTask(SearchFragment fragment) {
        this.fragment = fragment;
        final SharedPreferences sp = PreferenceHelper.getPrefs(fragment.getActivity());
        this.showArabic= sp.getBoolean("arabicAyah", true);
        this.showTranslation= sp.getBoolean("translate", false);
        sp.getBoolean("tafseer", false);
    }

    @Override
    public Object doInBackground(Object[] objects) {

        if (showArabic) {

            AyahDao ayahDao;
            ArrayList<AyahItem> list = null;
            // An empty searchText gives the pattern "%%", which matches every row; a null one
            // becomes "%null%" through string concatenation.
            String search_string = fragment.searchText;
            ayahDao = AyahDao.getInstance(fragment.getActivity());
            // "Al_qalam_quran_majeed.ttf" is the fallback when the key is unset, so an unset font
            // takes the arabic_uthmani branch.
            String TEXT_FONT = PreferenceHelper.getPrefs(fragment.getActivity()).getString("TEXT_FONT", "Al_qalam_quran_majeed.ttf");
            // matches is a whole-string regular-expression test, so the dot in the name matches
            // any single character. A value matching neither name falls to the last branch, which
            // reads the arabic column.
            if (TEXT_FONT.matches("Noore_Huda.ttf")) {
                try {
                    SQLiteDatabase sqLiteDatabase = ayahDao.db.getReadableDatabase();
                    // The term is bound as a parameter and wrapped in %, giving a substring match:
                    // searching "rahman" binds "%rahman%". SQLite LIKE ignores case only for ASCII
                    // letters. The cursor is stored in the static AyahDao.cursor, so it is shared
                    // with any other code using that field.
                    AyahDao.cursor = sqLiteDatabase.rawQuery("select * from ayah where arabic_plain like ?", new String[]{"%" + search_string + "%"});
                    boolean moveToFirst = AyahDao.cursor.moveToFirst();
                    // When no row matches, list stays null rather than empty, and onPostExecute
                    // treats that as the no-result case.
                    if (moveToFirst) {
                        list = new ArrayList<>();
                        do {
                            AyahItem newAyah = new AyahItem();
                            // getColumnIndexOrThrow throws IllegalArgumentException if a column is
                            // absent; the catch below then discards every row read so far.
                            newAyah.ayahNo = AyahDao.cursor.getLong(AyahDao.cursor.getColumnIndexOrThrow("ayah_no"));
                            newAyah.suraNo = AyahDao.cursor.getInt(AyahDao.cursor.getColumnIndexOrThrow("sura_no"));
                            newAyah.arabic = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("arabic_indo"));
                            newAyah.translation = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("translate"));
                            newAyah.tafseer = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("tafseer"));
                            list.add(newAyah);
                        } while (AyahDao.cursor.moveToNext());
                    }

                } catch (Exception ignored) {
                    // Any failure, from opening the database to reading a row, yields the same
                    // null result as finding no match.
                    list = null;
                }

                // Closed after the try block so the query's cursor is released on both the found
                // and not-found paths.
                AyahDao.cursor.close();

            } else if (TEXT_FONT.matches("Al_qalam_quran_majeed.ttf")) {
                try {
                    SQLiteDatabase sqLiteDatabase = ayahDao.db.getReadableDatabase();
                    AyahDao.cursor = sqLiteDatabase.rawQuery("select * from ayah where arabic_plain like ?", new String[]{"%" + search_string + "%"});
                    boolean moveToFirst = AyahDao.cursor.moveToFirst();
                    if (moveToFirst) {
                        list = new ArrayList<>();
                        do {
                            AyahItem newAyah = new AyahItem();
                            newAyah.ayahNo = AyahDao.cursor.getLong(AyahDao.cursor.getColumnIndexOrThrow("ayah_no"));
                            newAyah.suraNo = AyahDao.cursor.getInt(AyahDao.cursor.getColumnIndexOrThrow("sura_no"));
                            newAyah.arabic = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("arabic_uthmani"));
                            newAyah.translation = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("translate"));
                            newAyah.tafseer = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("tafseer"));
                            list.add(newAyah);
                        } while (AyahDao.cursor.moveToNext());
                    }

                } catch (Exception ignored) {
                    list = null;
                }

                AyahDao.cursor.close();

            } else {
                // Reached for any other TEXT_FONT value; the displayed Arabic comes from the plain
                // arabic column.
                try {
                    SQLiteDatabase sqLiteDatabase = ayahDao.db.getReadableDatabase();
                    AyahDao.cursor = sqLiteDatabase.rawQuery("select * from ayah where arabic_plain like ?", new String[]{"%" + search_string + "%"});
                    boolean moveToFirst = AyahDao.cursor.moveToFirst();
                    if (moveToFirst) {
                        list = new ArrayList<>();
                        do {
                            AyahItem newAyah = new AyahItem();
                            newAyah.ayahNo = AyahDao.cursor.getLong(AyahDao.cursor.getColumnIndexOrThrow("ayah_no"));
                            newAyah.suraNo = AyahDao.cursor.getInt(AyahDao.cursor.getColumnIndexOrThrow("sura_no"));
                            newAyah.arabic = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("arabic"));
                            newAyah.translation = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("translate"));
                            newAyah.tafseer = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("tafseer"));
                            list.add(newAyah);
                        } while (AyahDao.cursor.moveToNext());
                    }

                } catch (Exception ignored) {
                    list = null;
                }

                AyahDao.cursor.close();

            }
            // Written on the worker thread; AsyncTask runs onPostExecute on the main thread after
            // this method returns, and that is where the field is read.
            fragment.results = list;
            // Each mode stores its own pair of message strings on the fragment alongside the
            // results.
            fragment.arabicMessage = "\u0986\u09b0\u09ac\u09c0 \u0986\u09df\u09be\u09a4\u09c7 \u0996\u09cb\u0981\u099c\u09be \u09b9\u09df\u09c7\u099b\u09c7";
            fragment.translationMessage = "\u0986\u09b0\u09ac\u09c0 \u0986\u09df\u09be\u09a4\u09c7 \u0995\u09bf\u099b\u09c1\u0987 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf";
        }
        else if(showTranslation) {
            // Translation search: the row mapping is the same as in the Arabic search, but the
            // LIKE filter runs on the translate column.
            ArrayList<AyahItem> list = null;
            String search_string = fragment.searchText;
            AyahDao ayahDao = AyahDao.getInstance(fragment.getActivity());
            String TEXT_FONT = PreferenceHelper.getPrefs(fragment.getActivity()).getString("TEXT_FONT", "Al_qalam_quran_majeed.ttf");
            if (TEXT_FONT.matches("Noore_Huda.ttf")) {
                try {
                    SQLiteDatabase sqLiteDatabase = ayahDao.db.getReadableDatabase();
                    // Binding works as in the Arabic search, so a term such as "mercy" is matched
                    // as "%mercy%" anywhere in translate.
                    AyahDao.cursor = sqLiteDatabase.rawQuery("select * from ayah where translate like ?", new String[]{"%" + search_string + "%"});
                    boolean moveToFirst = AyahDao.cursor.moveToFirst();
                    if (moveToFirst) {
                        list = new ArrayList<>();
                        do {
                            AyahItem newAyah = new AyahItem();
                            newAyah.ayahNo = AyahDao.cursor.getLong(AyahDao.cursor.getColumnIndexOrThrow("ayah_no"));
                            newAyah.suraNo = AyahDao.cursor.getInt(AyahDao.cursor.getColumnIndexOrThrow("sura_no"));
                            // The font choice changes only which Arabic column is shown for each
                            // match, not which rows match.
                            newAyah.arabic = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("arabic_indo"));
                            newAyah.translation = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("translate"));
                            newAyah.tafseer = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("tafseer"));
                            list.add(newAyah);
                        } while (AyahDao.cursor.moveToNext());
                    }

                } catch (Exception ignored) {
                    // A partly read result set is thrown away here, so the fragment never receives
                    // a truncated list.
                    list = null;
                }

                AyahDao.cursor.close();
            } else if (TEXT_FONT.matches("Al_qalam_quran_majeed.ttf")) {
                try {
                    SQLiteDatabase sqLiteDatabase = ayahDao.db.getReadableDatabase();
                    // Matching rows are the same as in the Noore_Huda branch; only the copied
                    // Arabic column differs.
                    AyahDao.cursor = sqLiteDatabase.rawQuery("select * from ayah where translate like ?", new String[]{"%" + search_string + "%"});
                    boolean moveToFirst = AyahDao.cursor.moveToFirst();
                    if (moveToFirst) {
                        list = new ArrayList<>();
                        do {
                            AyahItem newAyah = new AyahItem();
                            newAyah.ayahNo = AyahDao.cursor.getLong(AyahDao.cursor.getColumnIndexOrThrow("ayah_no"));
                            newAyah.suraNo = AyahDao.cursor.getInt(AyahDao.cursor.getColumnIndexOrThrow("sura_no"));
                            newAyah.arabic = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("arabic_uthmani"));
                            newAyah.translation = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("translate"));
                            newAyah.tafseer = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("tafseer"));
                            list.add(newAyah);
                        } while (AyahDao.cursor.moveToNext());
                    }

                } catch (Exception ignored) {
                    list = null;
                }

                AyahDao.cursor.close();
            } else {
                try {
                    SQLiteDatabase sqLiteDatabase = ayahDao.db.getReadableDatabase();
                    // The catch-all font branch still filters on translate; only the arabic column
                    // read below distinguishes it.
                    AyahDao.cursor = sqLiteDatabase.rawQuery("select * from ayah where translate like ?", new String[]{"%" + search_string + "%"});
                    boolean moveToFirst = AyahDao.cursor.moveToFirst();
                    if (moveToFirst) {
                        list = new ArrayList<>();
                        do {
                            AyahItem newAyah = new AyahItem();
                            newAyah.ayahNo = AyahDao.cursor.getLong(AyahDao.cursor.getColumnIndexOrThrow("ayah_no"));
                            newAyah.suraNo = AyahDao.cursor.getInt(AyahDao.cursor.getColumnIndexOrThrow("sura_no"));
                            newAyah.arabic = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("arabic"));
                            newAyah.translation = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("translate"));
                            newAyah.tafseer = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("tafseer"));
                            list.add(newAyah);
                        } while (AyahDao.cursor.moveToNext());
                    }

                } catch (Exception ignored) {
                    list = null;
                }

                AyahDao.cursor.close();

            }
            // Overwrites the empty list set in onPreExecute; null again means either no match or
            // an error.
            fragment.results = list;
            fragment.arabicMessage = "\u0985\u09a8\u09c1\u09ac\u09be\u09a6\u09c7 \u0996\u09cb\u0981\u099c\u09be \u09b9\u09df\u09c7\u099b\u09c7";
            fragment.translationMessage = "\u0985\u09a8\u09c1\u09ac\u09be\u09a6\u09c7 \u0995\u09bf\u099b\u09c1\u0987 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf";
        }
        else{
            // Reached only when both showArabic and showTranslation are false; the LIKE filter
            // runs on the tafseer column.
            ArrayList<AyahItem> list = null;
            String search_string = fragment.searchText;
            AyahDao ayahDao = AyahDao.getInstance(fragment.getActivity());
            String TEXT_FONT = PreferenceHelper.getPrefs(fragment.getActivity()).getString("TEXT_FONT", "Al_qalam_quran_majeed.ttf");
            if (TEXT_FONT.matches("Noore_Huda.ttf")) {
                try {
                    SQLiteDatabase sqLiteDatabase = ayahDao.db.getReadableDatabase();
                    // The tafseer text is matched as a substring, so a short term can match many
                    // long commentary rows.
                    AyahDao.cursor = sqLiteDatabase.rawQuery("select * from ayah where tafseer like ?", new String[]{"%" + search_string + "%"});
                    boolean moveToFirst = AyahDao.cursor.moveToFirst();
                    if (moveToFirst) {
                        list = new ArrayList<>();
                        do {
                            AyahItem newAyah = new AyahItem();
                            newAyah.ayahNo = AyahDao.cursor.getLong(AyahDao.cursor.getColumnIndexOrThrow("ayah_no"));
                            newAyah.suraNo = AyahDao.cursor.getInt(AyahDao.cursor.getColumnIndexOrThrow("sura_no"));
                            // Each item still carries all three text fields, whichever column was
                            // searched.
                            newAyah.arabic = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("arabic_indo"));
                            newAyah.translation = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("translate"));
                            newAyah.tafseer = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("tafseer"));
                            list.add(newAyah);
                        } while (AyahDao.cursor.moveToNext());
                    }

                } catch (Exception ignored) {
                    list = null;
                }

                AyahDao.cursor.close();
            } else if (TEXT_FONT.matches("Al_qalam_quran_majeed.ttf")) {
                try {
                    SQLiteDatabase sqLiteDatabase = ayahDao.db.getReadableDatabase();
                    AyahDao.cursor = sqLiteDatabase.rawQuery("select * from ayah where tafseer like ?", new String[]{"%" + search_string + "%"});
                    boolean moveToFirst = AyahDao.cursor.moveToFirst();
                    if (moveToFirst) {
                        list = new ArrayList<>();
                        do {
                            AyahItem newAyah = new AyahItem();
                            newAyah.ayahNo = AyahDao.cursor.getLong(AyahDao.cursor.getColumnIndexOrThrow("ayah_no"));
                            newAyah.suraNo = AyahDao.cursor.getInt(AyahDao.cursor.getColumnIndexOrThrow("sura_no"));
                            // In this branch arabic_uthmani supplies the Arabic text, as in the
                            // default-font branches of the other modes.
                            newAyah.arabic = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("arabic_uthmani"));
                            newAyah.translation = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("translate"));
                            newAyah.tafseer = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("tafseer"));
                            list.add(newAyah);
                        } while (AyahDao.cursor.moveToNext());
                    }

                } catch (Exception ignored) {
                    list = null;
                }

                AyahDao.cursor.close();
            } else {
                try {
                    SQLiteDatabase sqLiteDatabase = ayahDao.db.getReadableDatabase();
                    AyahDao.cursor = sqLiteDatabase.rawQuery("select * from ayah where tafseer like ?", new String[]{"%" + search_string + "%"});
                    boolean moveToFirst = AyahDao.cursor.moveToFirst();
                    if (moveToFirst) {
                        list = new ArrayList<>();
                        do {
                            AyahItem newAyah = new AyahItem();
                            newAyah.ayahNo = AyahDao.cursor.getLong(AyahDao.cursor.getColumnIndexOrThrow("ayah_no"));
                            newAyah.suraNo = AyahDao.cursor.getInt(AyahDao.cursor.getColumnIndexOrThrow("sura_no"));
                            // Same fallback column as the other modes' last branches.
                            newAyah.arabic = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("arabic"));
                            newAyah.translation = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("translate"));
                            newAyah.tafseer = AyahDao.cursor.getString(AyahDao.cursor.getColumnIndexOrThrow("tafseer"));
                            list.add(newAyah);
                        } while (AyahDao.cursor.moveToNext());
                    }

                } catch (Exception ignored) {
                    // Errors again collapse to null, indistinguishable from an empty match.
                    list = null;
                }

                AyahDao.cursor.close();

            }
            // In all three modes the fragment ends with a results value and a message pair set
            // together before onPostExecute runs.
            fragment.results = list;
            fragment.arabicMessage = "\u09a4\u09be\u09ab\u09b8\u09c0\u09b0\u09c7 \u0996\u09cb\u0981\u099c\u09be \u09b9\u09df\u09c7\u099b\u09c7";
            fragment.translationMessage = "\u09a4\u09be\u09ab\u09b8\u09c0\u09b0\u09c7 \u0995\u09bf\u099b\u09c1\u0987 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf";
        }
        // onPostExecute ignores this value and reads fragment.results instead.
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Set on the main thread before doInBackground starts, then replaced by that method's list
        // or null.
        fragment.results = new ArrayList<>();
        // The adapter starts empty; the search results are not handed to it in this class.
        fragment.adapter = new AyahAdapter3(fragment.getActivity(), new ArrayList<>());
        fragment.recyclerView.setAdapter(fragment.adapter);
        // setHasFixedSize lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        fragment.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.recyclerView.setLayoutManager(layoutManager);
        // start the shimmer animation if it is not running and the drawable is attached
        fragment.shimmerView.startShimmer();
    }
    @Override
    public void onPostExecute(Object results) {
        // results is always null here, since doInBackground returns null, so the Void cast cannot
        // fail.
        super.onPostExecute((Void) results);

        // Null covers both "no row matched" and "query failed", so both lead to SearchCallback
        // with code 0.
        if (fragment.results == null) {
            // Posted on the fragment's main-looper handler, so the callback runs on the UI thread
            // 1500 ms after the search ends.
            fragment.handler.postDelayed(new SearchCallback(this, 0), 1500L);
        } else {
            fragment.handler.postDelayed(new SearchCallback(this, 1), 1500L);
        }
    }

}
