/*
 * Runs one of two jobs, chosen by kind, against a target screen. The slow part runs inside run,
 * and the step that touches the screen is posted to handler. target must match kind because each
 * case casts it, and an unknown kind does nothing.
 */
package tasks;

import android.content.Intent;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.about.JuzFragment;
import app.ayah.JuzAdapter;
import app.quran.data.JuzRepository;
import app.quran.data.QuranDatabaseHelper;

import com.teldetra.taojihulquran.ui.activity.MainActivity;
import com.teldetra.taojihulquran.ui.activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Background work started with a Handler on the main looper; {@code kind} picks the job:
 * 2 = SplashActivity's database preparation;
 * 3 = JuzFragment's juz list.
 */
public final class SurahOpener implements Runnable {

    public final Object target;
    public final int kind;
    public final Handler handler;

    public SurahOpener(Object target, int kind, Handler handler) {
        this.target = target;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                SplashActivity activity = (SplashActivity) target;
                // QuranDatabaseHelper copies the bundled database only when no file exists, so an
                // older copy is removed first; this is why raising SplashActivity's version
                // refreshes the database on every install.
                activity.deleteDatabase("taojihul");
                // The helper is only needed to put the file in place; the screens open their own.
                new QuranDatabaseHelper(activity.getApplicationContext()).close();
                // Read by SplashActivity: the next launch goes straight to MainActivity.
                activity.prefs.edit().putInt("dbVersion", 7).apply();
                // MainActivity starts only after the database file is in place and dbVersion is
                // saved; finish takes the splash screen off the back stack.
                handler.post(() -> {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                });
                break;
            }
            case 3: {
                JuzFragment fragment = (JuzFragment) target;
                // The thirty juz and their quarter rows take thirty queries, so they are read here,
                // off the main thread; the list reaches the juz tab's views on the main thread.
                List juzList = new JuzRepository(fragment.getActivity()).getJuzList();
                handler.post(() -> {
                    // All four fields are set inside the posted task, so the views receive the
                    // list only on the handler's thread.
                    fragment.juzList = juzList;
                    // The adapter gets its own copy of the list, so later changes to
                    // fragment.juzList do not reach the adapter's list.
                    fragment.juzAdapter = new JuzAdapter(fragment.getActivity(), new ArrayList(juzList));
                    // The layout manager is set together with the adapter, so the list can draw as
                    // soon as it has rows.
                    fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                    fragment.recyclerView.setAdapter(fragment.juzAdapter);
                });
                break;
            }
        }
    }
}
