/*
 * Robolectric tests for the helper that installs the bundled Quran database into the app's
 * databases folder. One test checks that constructing the helper alone creates a readable copy
 * with all 114 surahs. The other changes the version of an existing copy and expects the helper to
 * replace it before opening, so the surah table stays complete.
 */
package app.quran.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuranDatabaseHelperTest {

    @Test
    public void firstRun_copiesTheBundledDatabaseAndItIsReadable() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh test environment starts with no copy, so the check that follows proves the
        // constructor made it.
        assertTrue(!new File(context.getApplicationInfo().dataDir + "/databases/taojihul").exists());
        QuranDatabaseHelper helper = new QuranDatabaseHelper(context);
        assertTrue(QuranDatabaseHelper.isDatabaseExisting());
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT sura_no, ayah_count FROM surah", null)) {
            assertEquals(114, c.getCount());
            c.moveToLast();
            assertEquals(114, c.getInt(0));
            // The last surah row is number 114, holding 6 ayahs.
            assertEquals(6, c.getInt(1));
        }
    }

    @Test
    public void anOlderCopyIsReplacedByTheBundledOneBeforeItIsOpened() {
        Context context = RuntimeEnvironment.getApplication();
        // The first construction makes the copy. Closing it frees the file so it can be opened
        // directly.
        new QuranDatabaseHelper(context).close();
        // the copy an earlier version of the app left behind
        SQLiteDatabase older = SQLiteDatabase.openDatabase(QuranDatabaseHelper.dbPath + "taojihul", null, SQLiteDatabase.OPEN_READWRITE);
        // Stamps version 6 on the copied file. The next construction is expected to replace this
        // copy with the bundled one.
        older.setVersion(6);
        older.close();

        QuranDatabaseHelper helper = new QuranDatabaseHelper(context);
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT sura_no FROM surah", null)) {
            assertEquals(114, c.getCount());
        }
    }
}
