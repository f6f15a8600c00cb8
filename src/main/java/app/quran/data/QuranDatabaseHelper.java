/*
 * Supplies the bundled Quran content database to the data classes. It copies the database from the
 * app's assets into the databases directory when no copy exists there, or when the existing copy's
 * stored version is below 7. The constructor sets the static dbPath, which isDatabaseExisting and
 * copyDatabase both build their paths from, so a helper must be constructed before either of them
 * is used. Write-ahead logging is turned off on the helper's connections, and close releases both
 * the constructor's read-only handle and the helper's own connection.
 */
package app.quran.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class QuranDatabaseHelper extends SQLiteOpenHelper {

    public static QuranDatabaseHelper instance;
    /**
     * This is static, so all helpers share it and each constructor sets it again. It ends in a
     * slash so the file name can be appended directly.
     */
    public static String dbPath;
    public final Context context;
    /**
     * Holds the read-only handle opened by the constructor when a current copy exists. It stays
     * null when the copy had to be created or replaced.
     */
    public SQLiteDatabase database;

    public QuranDatabaseHelper(Context context) {
        // Raising this version (and the check below) replaces an older copy before the helper's
        // connection opens.
        super(context, "taojihul", null, 7);
        this.context = context;
        Log.d("DatabaseHelper  ", "constructor");


        if (Build.VERSION.SDK_INT >= 4.2)
            dbPath = context.getApplicationInfo().dataDir + "/databases/";
        else
            dbPath = "/data/data/" + context.getPackageName() + "/databases/";


        // Open the existing copy, or copy the bundled database from assets on first run
        if (isDatabaseExisting()) {
            // The database is opened here to read its stored version; if that version is current,
            // the handle stays open in the field.
            database = SQLiteDatabase.openDatabase(dbPath + "taojihul", null, SQLiteDatabase.OPEN_READONLY);
            // An older copy would reach onUpgrade, which drops the content tables, so the bundled
            // copy takes its place first, as on a first run.
            if (database.getVersion() < 7) {
                database.close();
                database = null;
                // Deleting the file makes isDatabaseExisting return false, so createDatabase goes
                // on to copy the asset.
                context.deleteDatabase("taojihul");
                createDatabase();
            }
        } else {
            System.out.println("Database doesn't exist");
            createDatabase();
        }


    }

    public static boolean isDatabaseExisting() {

        Log.d("AsyncTask", "checking Database in Database helper class");
        boolean checkDB = false;
        try {
            String myPath = dbPath + "taojihul";
            File dbfile = new File(myPath);
            checkDB = dbfile.exists();
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
        }


        return checkDB;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the five content tables. onCreate recreates nothing, so only a fresh copy of the
        // asset restores them.
        if (oldVersion != newVersion) {
            db.execSQL("DROP TABLE IF EXISTS surah");
            db.execSQL("DROP TABLE IF EXISTS ayah");
            db.execSQL("DROP TABLE IF EXISTS juz");
            db.execSQL("DROP TABLE IF EXISTS intro");
            db.execSQL("DROP TABLE IF EXISTS pages");
            Log.d("AsyncTask", "onUpgrade Database in Database helper class");
        }
    }

    public final void copyDatabase() throws IOException {

        InputStream assetsDB = context.getAssets().open("databases/taojihul");

        String outFileName = dbPath + "taojihul";

        OutputStream dbOut = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;

        // Copies in 1024-byte chunks until read returns no more bytes, overwriting any file
        // already at that path.
        while ((length = assetsDB.read(buffer)) > 0) {
            dbOut.write(buffer, 0, length);
        }

        dbOut.flush();
        dbOut.close();
        assetsDB.close();
        Log.d("AsyncTask", "copying Database in Database helper class");

    }

    public final void createDatabase() {
        Log.d("AsyncTask", "creating Database in Database helper class");
        if (!isDatabaseExisting()) {
            // Opening through the helper first creates the databases directory and a file, so the
            // FileOutputStream in copyDatabase has a place to write.
            this.getReadableDatabase();
            // Closed again so no connection keeps the empty file's schema once the copy replaces it.
            this.close();
            try {
                copyDatabase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        Log.d("AsyncTask", "onOpen disabling WAL in Database helper class");
        // Runs on every connection the helper opens, so the database stays in rollback-journal
        // mode with no separate log file beside it.
        db.disableWriteAheadLogging();
    }

    @Override
    public final synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void finalize() throws Throwable {
        close();
        Log.d("AsyncTask", "finalize in Database helper class");
        super.finalize();
    }


}
