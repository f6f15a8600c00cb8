/*
 * Loads rows of the juz table from the SQLite database opened through QuranDatabaseHelper and
 * copies each row into a SurahItem. It also builds a fixed list of thirty JuzInfo records, each
 * holding its number, a comma-separated pair of numbers, two literal strings and the rows loaded
 * for that number. getJuzList calls getJuzVerses once for every entry, in order from 1 to 30.
 * Building the list therefore runs thirty queries and keeps every loaded row in memory at the same
 * time.
 */
package app.quran.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import model.JuzInfo;
import model.SurahItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class JuzRepository {
    public static JuzRepository instance;
    /**
     * Each repository creates its own helper in the constructor, and every query here opens its
     * database through getReadableDatabase.
     */
    public final QuranDatabaseHelper dbHelper;

    public JuzRepository(Context context) {
        this.dbHelper = new QuranDatabaseHelper(context);
    }

    /**
     * Returns one SurahItem for each row whose juz_id equals juzNum, in the order the cursor
     * yields them. The query has no ORDER BY, so that order is the database's. A number with no
     * matching rows gives an empty list.
     */
    public final ArrayList getJuzVerses(int juzNum) {
        ArrayList AyahList = new ArrayList();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // The number is appended straight into the SQL text and no selection arguments are passed,
        // so juzNum is compared as a numeric literal.
        Cursor juzCursor = db.rawQuery("SELECT * from juz WHERE juz.juz_id =" + juzNum, null);
        // If there are no rows, moveToFirst returns false and isAfterLast reports true, so the
        // loop body never runs.
        juzCursor.moveToFirst();

        // Iterate over the cursor and extract data
        while (!juzCursor.isAfterLast()) {

            SurahItem listItem = new SurahItem();
            // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of
            // these columns, and that ends the whole call.
            int arba_a_id = juzCursor.getInt(juzCursor.getColumnIndexOrThrow("arba_a_id"));
            int sura_id = juzCursor.getInt(juzCursor.getColumnIndexOrThrow("sura_id"));
            int hizb = juzCursor.getInt(juzCursor.getColumnIndexOrThrow("hizb"));
            int ayah_page_id = juzCursor.getInt(juzCursor.getColumnIndexOrThrow("ayah_page_id"));
            String image_id = juzCursor.getString(juzCursor.getColumnIndexOrThrow("image"));
            String surah = juzCursor.getString(juzCursor.getColumnIndexOrThrow("page"));
            String arabic = juzCursor.getString(juzCursor.getColumnIndexOrThrow("arabic"));

            // The text from the page column is stored in the page field, whatever the local
            // variable is called.
            listItem.page = surah;
            listItem.surahId = sura_id;
            listItem.hizb = hizb;
            // The ayah_page_id column value becomes the item's lastReadPosition.
            listItem.lastReadPosition = ayah_page_id;
            listItem.image = image_id;
            listItem.arabic = arabic;
            // Every item built here is marked starred, whatever the row contains.
            listItem.starred = true;

            AyahList.add(listItem);
            // Moving past the last row makes isAfterLast true, which ends the loop.
            juzCursor.moveToNext();
        }


        // The returned items hold only copied values, so the cursor can be closed before
        // returning.
        juzCursor.close();
        return AyahList;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by its array: set works, but add or remove
     * throws UnsupportedOperationException. Every call rebuilds all thirty entries and queries the
     * database again.
     */
    public final List getJuzList() {

        // The arguments are evaluated left to right, so getJuzVerses runs for 1 through 30 in turn
        // before the list exists. In each pair string, the first number equals the sum of the
        // previous entry's pair, for example 0+148=148 and then 148+111=259. The third and fourth
        // arguments are literal strings passed through unchanged.
        List juzList = Arrays.asList(new JuzInfo(1, "0,148", "\u0627\u0644\u0653\u0645\u0651\u0653\u06da ", "\u09aa\u09be\u09b0\u09be \u09e7", getJuzVerses(1)),
                new JuzInfo(2, "148,111", "\u0633\u064e\u064a\u064e\u0642\u064f\u0648\u06e1\u0644\u064f \u0627\u0644\u0633\u0651\u064f\u0641\u064e\u0647\u064e\u0627\u0653\u0621\u064f", "\u09aa\u09be\u09b0\u09be \u09e8", getJuzVerses(2)),
                new JuzInfo(3, "259,125", "\u062a\u0650\u0644\u06e1\u0643\u064e \u0627\u0644\u0631\u0651\u064f\u0633\u064f\u0644\u064f", "\u09aa\u09be\u09b0\u09be \u09e9", getJuzVerses(3)),
                new JuzInfo(4, "384,132", "\u0644\u064e\u0646\u06e1 \u062a\u064e\u0646\u064e\u0627\u0644\u064f\u0648\u0627 \u0627\u0644\u06e1\u0628\u0650\u0631\u0651\u064e", "\u09aa\u09be\u09b0\u09be \u09ea", getJuzVerses(4)),
                new JuzInfo(5, "516,124", "\u0648\u0651\u064e\u0627\u0644\u06e1\u0645\u064f\u062d\u06e1\u0635\u064e\u0646\u0670\u062a\u064f \u0645\u0650\u0646\u064e \u0627\u0644\u0646\u0651\u0650\u0633\u064e\u0627\u0653\u0621\u0650", "\u09aa\u09be\u09b0\u09be \u09eb", getJuzVerses(5)),
                new JuzInfo(6, "640,111", "\u0644\u064e\u0627 \u064a\u064f\u062d\u0650\u0628\u0651\u064f \u0627\u0644\u0644\u0651\u0670\u0647\u064f \u0627\u0644\u06e1\u062c\u064e\u0640\u0640\u0647\u06e1\u0631\u064e", "\u09aa\u09be\u09b0\u09be \u09ec", getJuzVerses(6)),
                new JuzInfo(7, "751,148", "\u0648\u064e\u0627\u0650\u0630\u064e\u0627 \u0633\u064e\u0645\u0650\u0639\u064f\u0648\u06e1\u0627 \u0645\u064e\u0627\u06e4 \u0627\u064f\u0646\u06e1\u0632\u0650\u0644\u064e", "\u09aa\u09be\u09b0\u09be \u09ed", getJuzVerses(7)),
                new JuzInfo(8, "899,142", "\u0648\u064e\u0644\u064e\u0648\u06e1 \u0627\u064e\u0646\u0651\u064e\u0640\u0646\u064e\u0627 \u0646\u064e\u0632\u0651\u064e\u0644\u06e1\u0646\u064e\u0627\u06e4", "\u09aa\u09be\u09b0\u09be \u09ee", getJuzVerses(8)),
                new JuzInfo(9, "1041,159", "\u0642\u064e\u0627\u0644\u064e \u0627\u0644\u06e1\u0645\u064e\u0644\u064e\u0627\u064f \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u06e1\u0646\u064e", "\u09aa\u09be\u09b0\u09be \u09ef", getJuzVerses(9)),
                new JuzInfo(10, "1200,128", "\u0648\u064e\u0627\u0639\u06e1\u0644\u064e\u0645\u064f\u0648\u06e1\u06e4\u0627 \u0627\u064e\u0646\u0651\u064e\u0645\u064e\u0627", "\u09aa\u09be\u09b0\u09be \u09e7\u09e6", getJuzVerses(10)),
                new JuzInfo(11, "1328,150", "\u064a\u064e\u0639\u06e1\u062a\u064e\u0630\u0650\u0631\u064f\u0648\u06e1\u0646\u064e \u0627\u0650\u0644\u064e\u064a\u06e1\u0643\u064f\u0645\u06e1", "\u09aa\u09be\u09b0\u09be \u09e7\u09e7", getJuzVerses(11)),
                new JuzInfo(12, "1478,170", "\u0648\u064e\u0645\u064e\u0627 \u0645\u0650\u0646\u06e1 \u062f\u064e\u0627\u0653 \u0628\u0651\u064e\u0629\u064d", "\u09aa\u09be\u09b0\u09be \u09e7\u09e8", getJuzVerses(12)),
                new JuzInfo(13, "1648,155", "\u0648\u064e\u0645\u064e\u0627\u06e4 \u0627\u064f\u0628\u064e\u0631\u0651\u0650\u0626\u064f \u0646\u064e\u0641\u06e1\u0633\u0650\u0649\u06e1\u200c\u06da", "\u09aa\u09be\u09b0\u09be \u09e7\u09e9", getJuzVerses(13)),
                new JuzInfo(14, "1803,226", "\u0631\u064f\u0628\u064e\u0645\u064e\u0627 \u064a\u064e\u0648\u064e\u062f\u0651\u064f \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u06e1\u0646\u064e", "\u09aa\u09be\u09b0\u09be \u09e7\u09ea", getJuzVerses(14)),
                new JuzInfo(15, "2029,185", "\u0633\u064f\u0628\u06e1\u062d\u0670\u0646\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u0649\u06e1\u06e4 \u0627\u064e\u0633\u06e1\u0631\u0670\u0649", "\u09aa\u09be\u09b0\u09be \u09e7\u09eb", getJuzVerses(15)),
                new JuzInfo(16, "2214,269", "\u0642\u064e\u0627\u0644\u064e \u0627\u064e \u0644\u064e\u0645\u06e1 \u0627\u064e \u0642\u064f\u0644\u0652 \u0644\u0651\u064e\u0643\u064e", "\u09aa\u09be\u09b0\u09be \u09e7\u09ec", getJuzVerses(16)),
                new JuzInfo(17, "2483,190", "\u0627\u0650\u0642\u06e1\u062a\u064e\u0631\u064e\u0628\u064e \u0644\u0650\u0644\u0646\u0651\u064e\u0627\u0633\u0650", "\u09aa\u09be\u09b0\u09be \u09e7\u09ed", getJuzVerses(17)),
                new JuzInfo(18, "2673,202", "\u0642\u064e\u062f\u06e1 \u0627\u064e\u0641\u06e1\u0644\u064e\u062d\u064e \u0627\u0644\u06e1\u0645\u064f\u0624\u06e1\u0645\u0650\u0646\u064f\u0648\u06e1\u0646\u064e\u06d9", "\u09aa\u09be\u09b0\u09be \u09e7\u09ee", getJuzVerses(18)),
                new JuzInfo(19, "2875,343", "\u0648\u064e\u0642\u064e\u0627\u0644\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u06e1\u0646\u064e", "\u09aa\u09be\u09b0\u09be \u09e7\u09ef", getJuzVerses(19)),
                new JuzInfo(20, "3218,166", "\u0627\u064e\u0645\u0651\u064e\u0646\u06e1 \u062e\u064e\u0644\u064e\u0642\u064e \u0627\u0644\u0633\u0651\u064e\u0645\u0670\u0648\u0670\u062a\u0650", "\u09aa\u09be\u09b0\u09be \u09e8\u09e6", getJuzVerses(20)),
                new JuzInfo(21, "3384,179", "\u0627\u064f\u062a\u06e1\u0644\u064f \u0645\u064e\u0627\u06e4 \u0627\u064f\u0648\u06e1\u062d\u0650\u0649\u064e", "\u09aa\u09be\u09b0\u09be \u09e8\u09e7", getJuzVerses(21)),
                new JuzInfo(22, "3563,163", "\u0648\u064e\u0645\u064e\u0646\u06e1 \u064a\u0651\u064e\u0642\u06e1\u0646\u064f\u062a\u06e1", "\u09aa\u09be\u09b0\u09be \u09e8\u09e8", getJuzVerses(22)),
                new JuzInfo(23, "3726,363", "\u0648\u064e\u0645\u064e\u0627 \u0644\u0650\u0649\u064e \u0644\u064e\u0627\u06e4", "\u09aa\u09be\u09b0\u09be \u09e8\u09e9", getJuzVerses(23)),
                new JuzInfo(24, "4089,175", "\u0641\u064e\u0645\u064e\u0646\u06e1 \u0627\u064e\u0638\u06e1\u0644\u064e\u0645\u064f", "\u09aa\u09be\u09b0\u09be \u09e8\u09ea", getJuzVerses(24)),
                new JuzInfo(25, "4264,246", "\u0627\u0650\u0644\u064e\u064a\u06e1\u0647\u0650 \u064a\u064f\u0631\u064e\u062f\u0651\u064f", "\u09aa\u09be\u09b0\u09be \u09e8\u09eb", getJuzVerses(25)),
                new JuzInfo(26, "4510,195", "\u062d\u0670\u0645\u0653", "\u09aa\u09be\u09b0\u09be \u09e8\u09ec", getJuzVerses(26)),
                new JuzInfo(27, "4705,399", "\u0642\u064e\u0627\u0644\u064e \u0641\u064e\u0645\u064e\u0627 \u062e\u064e\u0637\u06e1\u0628\u064f\u0643\u064f\u0645\u06e1", "\u09aa\u09be\u09b0\u09be \u09e8\u09ed", getJuzVerses(27)),
                new JuzInfo(28, "5104,137", "\u0642\u064e\u062f\u06e1 \u0633\u064e\u0645\u0650\u0639\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u064f", "\u09aa\u09be\u09b0\u09be \u09e8\u09ee", getJuzVerses(28)),
                new JuzInfo(29, "5241,431", "\u062a\u064e\u0628\u0670\u0631\u064e\u0643\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u0649\u06e1", "\u09aa\u09be\u09b0\u09be \u09e8\u09ef", getJuzVerses(29)),
                new JuzInfo(30, "5672,564", "\u0639\u064e\u0645\u0651\u064e \u064a\u064e\u062a\u064e\u0633\u064e\u0627\u0653\u0621\u064e\u0644\u064f\u0648\u06e1\u0646\u064e\u200c\u06da", "\u09aa\u09be\u09b0\u09be \u09e9\u09e6", getJuzVerses(30)));


        // Index i of the list holds the entry numbered i+1.
        return juzList;
    }
}
