/*
 * Reads rows of the ayah table from the bundled Quran database into lists of AyahItem objects. The
 * nine query methods share one shape: get a readable connection from the QuranDatabaseHelper,
 * select five columns filtered by juz, by sura, or by juz and page, copy each row into a new
 * AyahItem, close the cursor and return the list. Within each filter group the three methods
 * differ only in which Arabic text column (arabic, arabic_indo or arabic_uthmani) fills the item's
 * arabic field. getInstance hands out one cached instance, and every query stores its cursor in
 * the static cursor field.
 */
package app.quran.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;

import model.AyahItem;

import java.util.ArrayList;

public final class AyahDao {
    /**
     * Shared by every instance and every query method. Each call replaces it with that call's
     * cursor, and on a normal return it is left pointing at that cursor, already closed; it stays
     * null until the first query.
     */
    public static Cursor cursor;
    /**
     * The cached object that getInstance returns; null until the first call.
     */
    public static AyahDao instance;
    /**
     * Building this helper checks for the database file and copies it from assets when it is
     * missing, so the ayah table is on disk before any query runs.
     */
    public final QuranDatabaseHelper db;

    /**
     * Constructing the helper runs its file check and any asset copy on the calling thread.
     * Calling this directly gives a separate object with its own helper, while getInstance reuses
     * one.
     */
    public AyahDao(Context context) {
        db = new QuranDatabaseHelper(context);
    }

    /**
     * Creates the shared instance on the first call; later calls return it and ignore the
     * argument. Only the application context is kept, so the cached object does not keep a
     * reference to the activity that was passed in.
     */
    public static AyahDao getInstance(FragmentActivity context) {
        if (instance == null)
            instance = new AyahDao(context.getApplicationContext());
        return instance;
    }

    /**
     * Returns every ayah whose juz column equals juzNo, with arabic taken from the arabic column.
     * The query has no ORDER BY, so rows come back in whatever order SQLite yields them.
     */
    public final ArrayList getAyahsByJuz(long juzNo) {
        ArrayList ayahItemList = new ArrayList<>();
        // getReadableDatabase returns the helper's own connection, which is separate from any
        // read-only handle the helper opened in its constructor.
        SQLiteDatabase db = this.db.getReadableDatabase();
        // juzNo is joined straight into the SQL text, so juzNo 3 gives "WHERE ayah.juz = 3".
        cursor = db.rawQuery("SELECT ayah.ayah_no,ayah.sura_no,ayah.arabic,ayah.translate,ayah.tafseer from ayah WHERE ayah.juz = " + juzNo, null);
        // On an empty result, isAfterLast is already true, so the loop body never runs and the
        // method returns an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AyahItem ayahItem = new AyahItem();
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from the
            // result, so any renamed column in the SELECT must also be renamed in these reads.
            // suraNo is read as an int and ayahNo as a long.
            ayahItem.ayahNo = cursor.getLong(cursor.getColumnIndexOrThrow("ayah_no"));
            ayahItem.suraNo = cursor.getInt(cursor.getColumnIndexOrThrow("sura_no"));
            ayahItem.arabic = cursor.getString(cursor.getColumnIndexOrThrow("arabic"));
            ayahItem.translation = cursor.getString(cursor.getColumnIndexOrThrow("translate"));
            ayahItem.tafseer = cursor.getString(cursor.getColumnIndexOrThrow("tafseer"));
            ayahItemList.add(ayahItem);
            // Moving past the last row makes isAfterLast true, which ends the loop.
            cursor.moveToNext();
        }
        // The cursor is closed before the list is returned, but the static field still refers to
        // it.
        cursor.close();
        return ayahItemList;
    }

    /**
     * Runs the same juz query as getAyahsByJuz, but fills arabic from the arabic_indo column.
     */
    public final ArrayList getIndoAyahsByJuz(long juzNo) {
        ArrayList ayahItemList = new ArrayList<>();
        SQLiteDatabase db = this.db.getReadableDatabase();
        cursor = db.rawQuery("SELECT ayah.ayah_no,ayah.sura_no,ayah.arabic_indo,ayah.translate,ayah.tafseer from ayah WHERE ayah.juz = " + juzNo, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AyahItem ayahItem = new AyahItem();
            ayahItem.ayahNo = cursor.getLong(cursor.getColumnIndexOrThrow("ayah_no"));
            ayahItem.suraNo = cursor.getInt(cursor.getColumnIndexOrThrow("sura_no"));
            // The arabic_indo text goes into the same arabic field the other variants use, so only
            // the method that was called tells which text the item holds.
            ayahItem.arabic = cursor.getString(cursor.getColumnIndexOrThrow("arabic_indo"));
            ayahItem.translation = cursor.getString(cursor.getColumnIndexOrThrow("translate"));
            ayahItem.tafseer = cursor.getString(cursor.getColumnIndexOrThrow("tafseer"));
            ayahItemList.add(ayahItem);
            cursor.moveToNext();
        }
        cursor.close();
        return ayahItemList;
    }

    /**
     * Runs the same juz query as getAyahsByJuz, but fills arabic from the arabic_uthmani column.
     */
    public final ArrayList getUthmaniAyahsByJuz(long juzNo) {
        ArrayList ayahItemList = new ArrayList<>();
        SQLiteDatabase db = this.db.getReadableDatabase();
        cursor = db.rawQuery("SELECT ayah.ayah_no,ayah.sura_no,ayah.arabic_uthmani,ayah.translate,ayah.tafseer from ayah WHERE ayah.juz = " + juzNo, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AyahItem ayahItem = new AyahItem();
            ayahItem.ayahNo = cursor.getLong(cursor.getColumnIndexOrThrow("ayah_no"));
            ayahItem.suraNo = cursor.getInt(cursor.getColumnIndexOrThrow("sura_no"));
            ayahItem.arabic = cursor.getString(cursor.getColumnIndexOrThrow("arabic_uthmani"));
            ayahItem.translation = cursor.getString(cursor.getColumnIndexOrThrow("translate"));
            ayahItem.tafseer = cursor.getString(cursor.getColumnIndexOrThrow("tafseer"));
            ayahItemList.add(ayahItem);
            cursor.moveToNext();
        }
        cursor.close();
        return ayahItemList;
    }

    /**
     * Returns every ayah whose sura_no equals suraNo, with arabic taken from the arabic column.
     * For example, suraNo 1 gives "WHERE ayah.sura_no = 1", so every returned item has suraNo 1.
     */
    public final ArrayList getAyahsBySura(long suraNo) {
        ArrayList ayahItemList = new ArrayList<>();
        SQLiteDatabase db = this.db.getReadableDatabase();
        cursor = db.rawQuery("SELECT ayah.ayah_no,ayah.sura_no,ayah.arabic,ayah.translate,ayah.tafseer from ayah WHERE ayah.sura_no = " + suraNo, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AyahItem ayahItem = new AyahItem();
            ayahItem.ayahNo = cursor.getLong(cursor.getColumnIndexOrThrow("ayah_no"));
            ayahItem.suraNo = cursor.getInt(cursor.getColumnIndexOrThrow("sura_no"));
            ayahItem.arabic = cursor.getString(cursor.getColumnIndexOrThrow("arabic"));
            ayahItem.translation = cursor.getString(cursor.getColumnIndexOrThrow("translate"));
            ayahItem.tafseer = cursor.getString(cursor.getColumnIndexOrThrow("tafseer"));
            ayahItemList.add(ayahItem);
            cursor.moveToNext();
        }
        cursor.close();
        return ayahItemList;
    }

    /**
     * Uses the sura filter, with arabic taken from arabic_indo.
     */
    public final ArrayList getIndoAyahsBySura(long suraNo) {
        ArrayList ayahItemList = new ArrayList<>();
        SQLiteDatabase db = this.db.getReadableDatabase();
        cursor = db.rawQuery("SELECT ayah.ayah_no,ayah.sura_no,ayah.arabic_indo,ayah.translate,ayah.tafseer from ayah WHERE ayah.sura_no = " + suraNo, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AyahItem ayahItem = new AyahItem();
            ayahItem.ayahNo = cursor.getLong(cursor.getColumnIndexOrThrow("ayah_no"));
            ayahItem.suraNo = cursor.getInt(cursor.getColumnIndexOrThrow("sura_no"));
            ayahItem.arabic = cursor.getString(cursor.getColumnIndexOrThrow("arabic_indo"));
            ayahItem.translation = cursor.getString(cursor.getColumnIndexOrThrow("translate"));
            ayahItem.tafseer = cursor.getString(cursor.getColumnIndexOrThrow("tafseer"));
            ayahItemList.add(ayahItem);
            cursor.moveToNext();
        }
        cursor.close();
        return ayahItemList;
    }

    /**
     * Uses the sura filter, with arabic taken from arabic_uthmani.
     */
    public final ArrayList getUthmaniAyahsBySura(long suraNo) {
        ArrayList ayahItemList = new ArrayList<>();
        SQLiteDatabase db = this.db.getReadableDatabase();
        cursor = db.rawQuery("SELECT ayah.ayah_no,ayah.sura_no,ayah.arabic_uthmani,ayah.translate,ayah.tafseer from ayah WHERE ayah.sura_no = " + suraNo, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AyahItem ayahItem = new AyahItem();
            ayahItem.ayahNo = cursor.getLong(cursor.getColumnIndexOrThrow("ayah_no"));
            ayahItem.suraNo = cursor.getInt(cursor.getColumnIndexOrThrow("sura_no"));
            ayahItem.arabic = cursor.getString(cursor.getColumnIndexOrThrow("arabic_uthmani"));
            ayahItem.translation = cursor.getString(cursor.getColumnIndexOrThrow("translate"));
            ayahItem.tafseer = cursor.getString(cursor.getColumnIndexOrThrow("tafseer"));
            ayahItemList.add(ayahItem);
            cursor.moveToNext();
        }
        cursor.close();
        return ayahItemList;
    }

    /**
     * Limits the juz query to one page, and both conditions must hold. For example, (2, 25) builds
     * "WHERE ayah.juz = 2 AND ayah.page = 25" and gives an empty list if juz 2 has no rows on page
     * 25. Here the arguments are ints, unlike the long arguments of the juz-only and sura methods.
     */
    public final ArrayList getAyahsByJuzAndPage(int juzNo, int page) {
        ArrayList ayahItemList = new ArrayList<>();
        SQLiteDatabase db = this.db.getReadableDatabase();
        cursor = db.rawQuery("SELECT ayah.ayah_no,ayah.sura_no,ayah.arabic,ayah.translate,ayah.tafseer from ayah WHERE ayah.juz = " + juzNo + " AND ayah.page = " + page, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            AyahItem ayahItem = new AyahItem();
            ayahItem.ayahNo = cursor.getLong(cursor.getColumnIndexOrThrow("ayah_no"));
            ayahItem.suraNo = cursor.getInt(cursor.getColumnIndexOrThrow("sura_no"));
            ayahItem.arabic = cursor.getString(cursor.getColumnIndexOrThrow("arabic"));
            ayahItem.translation = cursor.getString(cursor.getColumnIndexOrThrow("translate"));
            ayahItem.tafseer = cursor.getString(cursor.getColumnIndexOrThrow("tafseer"));
            ayahItemList.add(ayahItem);
            cursor.moveToNext();
        }
        cursor.close();
        return ayahItemList;
    }

    /**
     * Uses the juz-and-page filter, with arabic taken from arabic_indo.
     */
    public final ArrayList getIndoAyahsByJuzAndPage(int juzNo, int page) {
        ArrayList ayahItemList = new ArrayList<>();
        SQLiteDatabase db = this.db.getReadableDatabase();
        cursor = db.rawQuery("SELECT ayah.ayah_no,ayah.sura_no,ayah.arabic_indo,ayah.translate,ayah.tafseer from ayah WHERE ayah.juz = " + juzNo + " AND ayah.page = " + page, null);
        cursor.moveToFirst();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AyahItem ayahItem = new AyahItem();
            ayahItem.ayahNo = cursor.getLong(cursor.getColumnIndexOrThrow("ayah_no"));
            ayahItem.suraNo = cursor.getInt(cursor.getColumnIndexOrThrow("sura_no"));
            ayahItem.arabic = cursor.getString(cursor.getColumnIndexOrThrow("arabic_indo"));
            ayahItem.translation = cursor.getString(cursor.getColumnIndexOrThrow("translate"));
            ayahItem.tafseer = cursor.getString(cursor.getColumnIndexOrThrow("tafseer"));
            ayahItemList.add(ayahItem);
            cursor.moveToNext();
        }
        cursor.close();
        return ayahItemList;
    }

    /**
     * Uses the juz-and-page filter, with arabic taken from arabic_uthmani. This method reads
     * sura_no before ayah_no, which changes nothing because each value goes to its own field.
     */
    public final ArrayList getUthmaniAyahsByJuzAndPage(int juzNo, int pageNumber) {
        ArrayList ayahItemList = new ArrayList<>();
        SQLiteDatabase db = this.db.getReadableDatabase();
        cursor = db.rawQuery("SELECT ayah.ayah_no,ayah.sura_no,ayah.arabic_uthmani,ayah.translate,ayah.tafseer from ayah WHERE ayah.juz = " + juzNo + " AND ayah.page = " + pageNumber, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            AyahItem ayahItem = new AyahItem();
            ayahItem.suraNo = cursor.getInt(cursor.getColumnIndexOrThrow("sura_no"));
            ayahItem.ayahNo = cursor.getLong(cursor.getColumnIndexOrThrow("ayah_no"));
            ayahItem.arabic = cursor.getString(cursor.getColumnIndexOrThrow("arabic_uthmani"));
            ayahItem.translation = cursor.getString(cursor.getColumnIndexOrThrow("translate"));
            ayahItem.tafseer = cursor.getString(cursor.getColumnIndexOrThrow("tafseer"));
            ayahItemList.add(ayahItem);
            cursor.moveToNext();
        }
        cursor.close();
        return ayahItemList;

    }
}
