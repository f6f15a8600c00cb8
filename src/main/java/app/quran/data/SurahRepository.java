/*
 * Reads single columns of the surah table into lists through one lazily created instance built on
 * the application context. Each of the five list getters runs one SELECT on one column, copies
 * every row into an ArrayList and closes the cursor in finally. Exceptions are printed, and the
 * caller gets whatever rows were collected before the failure. All five getters store their cursor
 * in the same static field, so each call replaces it. checkSura instead hands the caller an open
 * cursor for any query string.
 */
package app.quran.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class SurahRepository {
    public static SurahRepository instance;
    public final QuranDatabaseHelper dbHelper;
    /**
     * Holds the most recent cursor opened by a list getter; that cursor is closed by the time the
     * getter returns.
     */
    public static Cursor cursor;

    public SurahRepository(Context context) {
        this.dbHelper = new QuranDatabaseHelper(context);
    }
    /**
     * The first call decides which context backs the helper, and later calls ignore their
     * argument.
     */
    public static SurahRepository getInstance(Context context) {
        if (instance == null) {
            // Using the application context keeps the long-lived instance from holding on to a
            // shorter-lived context such as an Activity.
            instance = new SurahRepository(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Runs the given query on the surah table and returns its open cursor; the caller reads and
     * closes it.
     */
    public final Cursor checkSura(String query) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return db.rawQuery(query, null);
    }

    /**
     * Returns one ayah_count value for each surah row, read as a String rather than a number.
     */
    public final ArrayList getAyahCounts() {
        String column_name = "ayah_count";
        String query = "SELECT surah.ayah_count FROM surah";

        ArrayList list = new ArrayList();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            cursor = db.rawQuery(query, null);
            // An empty table makes moveToFirst return false, so the result is an empty list.
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(cursor.getColumnIndexOrThrow(column_name)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure partway through keeps the values already added, so the list can be shorter
            // than the table.
            e.printStackTrace();
        }
        finally {
            // The null check covers a failure on the very first call, when no cursor has ever been
            // assigned.
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * The sura_no values are read with getInt and stored as boxed Integers.
     */
    public final ArrayList getSuraNumbers() {
        String column_name = "sura_no";
        String query = "SELECT surah.sura_no FROM surah";

        ArrayList list = new ArrayList();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getInt(cursor.getColumnIndexOrThrow(column_name)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Same pattern as getAyahCounts, reading name_bengali as strings.
     */
    public final ArrayList getBengaliNames() {
        String column_name = "name_bengali";
        String query = "SELECT surah.name_bengali FROM surah";

        ArrayList list = new ArrayList();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(cursor.getColumnIndexOrThrow(column_name)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Same pattern, reading the preface column as strings.
     */
    public final ArrayList getPrefaces() {
        String column_name = "preface";
        String query = "SELECT surah.preface FROM surah";

        ArrayList list = new ArrayList();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(cursor.getColumnIndexOrThrow(column_name)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Same pattern, reading the type column as strings, one value for each surah row.
     */
    public final ArrayList getTypes() {
        String column_name = "type";
        String query = "SELECT surah.type FROM surah";

        ArrayList list = new ArrayList();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(cursor.getColumnIndexOrThrow(column_name)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }
}
