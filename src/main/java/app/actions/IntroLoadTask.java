/*
 * Runs two queries against the intro table on a background thread for the activity's introId. The
 * first query collects only the title column into activity.introEntries. The second builds one
 * IntroItem per row (id, title, content) into activity.introItems. Both queries go through the
 * static AyahRepository.cursor, so they run one after the other and each closes it before the next
 * reuses the field. onPostExecute runs on the UI thread, wraps introItems in a TextAdapter,
 * installs it on the activity's view pager and jumps to activity.position.
 */
package app.actions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.ayah.TextAdapter;
import app.quran.data.AyahRepository;

import com.teldetra.taojihulquran.ui.activity.IntroActivity;

import java.util.ArrayList;

import model.IntroItem;

/**
 * Loads intro titles and content from the intro table off the UI thread.
 */
public final class IntroLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Activity that supplies introId and receives both loaded lists; its pager is set up once
     * loading ends.
     */
    public final IntroActivity activity;

    public IntroLoadTask(IntroActivity activity) {
          super();
          this.activity = activity;
      }

    @Override
      public final Void doInBackground(Void... params) {
          // ── Load TOC ──────────────────────────────────────────────────────
          IntroActivity activity = this.activity;
          AyahRepository repository = AyahRepository.getInstance(activity);
          long introId = activity.introId;
          ArrayList titles = new ArrayList<>();
          SQLiteDatabase db = repository.db.getReadableDatabase();
          try {
                // moveToFirst returns false on an empty result, so no titles are added and
                // introEntries becomes an empty list.
                if ((AyahRepository.cursor = db.rawQuery(
                      "SELECT intro.title from intro where intro.intro_id =" + introId, null)).moveToFirst()) {
                      do {
                            Cursor cursor = AyahRepository.cursor;
                            titles.add(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                        } while (AyahRepository.cursor.moveToNext());
                  }
            } catch (Exception e) {
                // Query or column errors are only printed; whatever titles were gathered before
                // the error are still stored below.
                e.printStackTrace();
            } finally {
                // Releases the shared static cursor whether or not the query succeeded, before the
                // second query assigns a new one to the same field.
                Cursor cursor = AyahRepository.cursor;
                if (cursor != null && !cursor.isClosed()) {
                      AyahRepository.cursor.close();
                  }
            }
          activity.introEntries = titles;

          IntroActivity activity2 = this.activity;
          AyahRepository repository2 = AyahRepository.getInstance(activity2);
          Long introId2 = activity2.introId;
          ArrayList items = new ArrayList<>();
          SQLiteDatabase db2 = repository2.db.getReadableDatabase();
          (AyahRepository.cursor = db2.rawQuery(
                "SELECT * from intro WHERE intro.intro_id =" + introId2, null)).moveToFirst();
          // isAfterLast is true at once on an empty result, so items stays empty; otherwise each
          // pass reads the current row and then advances.
          while (!AyahRepository.cursor.isAfterLast()) {
                IntroItem item = new IntroItem();
                Cursor cursor = AyahRepository.cursor;
                item.id = cursor.getInt(cursor.getColumnIndexOrThrow("intro_id"));
                cursor.getInt(cursor.getColumnIndexOrThrow("intro_id"));
                item.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                item.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                items.add(item);
                AyahRepository.cursor.moveToNext();
            }
          AyahRepository.cursor.close();
          db2.close();
          // The item list is handed to the activity here and is read back by onPostExecute on the
          // UI thread.
          activity2.introItems = items;

          return null;
      }

    @Override
      public final void onPreExecute() {
          super.onPreExecute();
      }

    @Override
      public final void onPostExecute(Void result) {
          super.onPostExecute(result);
          IntroActivity activity = this.activity;

          // build the pager adapter and show the saved position
        TextAdapter introPagerAdapter = new TextAdapter(activity, activity.introItems, 1);
        // The adapter is stored on the activity first, because the pager is given activity.adapter
        // rather than the local variable.
        activity.adapter = introPagerAdapter;
          introPagerAdapter.notifyDataSetChanged();

          activity.viewPager.setAdapter(activity.adapter);
          // Passing false skips the scroll animation, so the pager opens directly on the saved
          // page.
          activity.viewPager.setCurrentItem(activity.position, false);
      }
}
