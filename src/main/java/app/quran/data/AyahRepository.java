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
}
