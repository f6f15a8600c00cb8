/*
 * Keeps ayah bookmarks in a small SQLite database of its own, apart from the bundled Quran file.
 * Its one table holds the sura number, the ayah number and the time each bookmark was added.
 * addBookmark inserts a row, removeBookmark deletes matching rows, and getBookmarks rebuilds
 * AyahItem objects from every row.
 */
package app.quran.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.AyahItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class BookmarkDb extends SQLiteOpenHelper {

    public static BookmarkDb instance;

    public BookmarkDb(Context context) {

        // This is version 1. Raising the version runs onUpgrade, which drops the table along with
        // every saved bookmark.
        super(context, "ayahbookmark", null, 1);

    }

    @Override
    public final void onCreate(SQLiteDatabase db) {

        // id gets a fresh value on each insert because addBookmark never sets it. Sura and ayah
        // numbers are stored in TEXT columns.
        db.execSQL("CREATE TABLE ayahbookmark(id INTEGER PRIMARY KEY,surah_id TEXT,ayah_id TEXT,time TEXT )");

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS ayahbookmark");
        db.execSQL("CREATE TABLE ayahbookmark(id INTEGER PRIMARY KEY,surah_id TEXT,ayah_id TEXT,time TEXT )");

    }

    /**
     * There is no existence check, so adding the same ayah twice stores two rows.
     */
    public final void addBookmark(AyahItem ayahItem) {

        SQLiteDatabase db = getWritableDatabase();

        ContentValues content = new ContentValues();

        content.put("surah_id", ayahItem.suraNo);
        content.put("ayah_id", ayahItem.ayahNo);


        Date date = new Date();

        // The time is stored as display text, in this pattern and in the Locale built from "BD",
        // rather than as a sortable value.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, d MMMM yyyy (h:mm a)", new Locale("BD"));
        String time = sdf.format(date);

        content.put("time", time);

        db.insert("ayahbookmark", null, content);

    }

    public final void removeBookmark(AyahItem ayahItem) {
        SQLiteDatabase db = getWritableDatabase();

        // The numbers are turned into strings to match the TEXT columns. Every row with that sura
        // and ayah is deleted, including duplicates.
        db.delete("ayahbookmark", "surah_id = ? AND ayah_id = ?", new String[]{String.valueOf(ayahItem.suraNo), String.valueOf(ayahItem.ayahNo)});
        db.close();
    }

    public final ArrayList<AyahItem> getBookmarks() {

        ArrayList<AyahItem> bookmarks = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM ayahbookmark", null);

        // An empty table makes moveToFirst return false, so the method returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                int surah_id = cursor.getInt(cursor.getColumnIndexOrThrow("surah_id"));
                Long ayah_id = cursor.getLong(cursor.getColumnIndexOrThrow("ayah_id"));
                String time = cursor.getString(cursor.getColumnIndexOrThrow("time"));
                // getInt and getLong convert the stored text back into numbers, while the time
                // string passes through unchanged.
                bookmarks.add(new AyahItem(surah_id, ayah_id, time));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return bookmarks;
    }


}
