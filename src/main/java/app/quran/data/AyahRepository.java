package app.quran.data;

import android.content.Context;
import android.database.Cursor;

/**
 * Holds one QuranDatabaseHelper. Building it copies the bundled database from assets when no local
 * copy exists.
 */
public final class AyahRepository {
    public static AyahRepository instance;
    public final QuranDatabaseHelper db;
    public static Cursor cursor;

    public AyahRepository(Context context) {
        db = new QuranDatabaseHelper(context);
    }

    /**
     * Keeps only the application context, never the caller's.
     */
    public static AyahRepository getInstance(Context context) {
        if (instance == null)
            instance = new AyahRepository(context.getApplicationContext());
        return instance;
    }

    /**
     * The sections of one intro (intro table rows of intro_id), in table order: the section list
     * and the intro pager show the same order, so a list position is a pager position.
     */
    public java.util.ArrayList<model.IntroItem> getIntroList(long introId) {
        java.util.ArrayList<model.IntroItem> items = new java.util.ArrayList<>();
        Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM intro WHERE intro_id = ? ORDER BY id",
                new String[]{String.valueOf(introId)});
        try {
            while (c.moveToNext()) {
                model.IntroItem item = new model.IntroItem();
                item.id = c.getInt(c.getColumnIndexOrThrow("intro_id"));
                item.title = c.getString(c.getColumnIndexOrThrow("title"));
                item.content = c.getString(c.getColumnIndexOrThrow("content"));
                items.add(item);
            }
        } finally {
            c.close();
        }
        return items;
    }
}
