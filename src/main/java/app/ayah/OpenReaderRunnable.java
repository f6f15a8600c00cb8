/*
 * Starts AyahActivity from the adapter's context, with the prepared bundle as its extras.
 */
package app.ayah;

import android.content.Intent;
import android.os.Bundle;

import com.teldetra.taojihulquran.ui.activity.AyahActivity;

/**
 * Opens the reader for a search result once its overflow sheet has gone (AyahMenuClickListener
 * posts it 150 ms after dismissing). The bundle holds surah_id, whichList and LAST_READ_POSITION,
 * which AyahActivity reads from its extras. Kind 1 is the only kind: the search result list.
 */
public final class OpenReaderRunnable implements Runnable {
    public final AyahAdapter3 adapter;
    public final int kind;
    public final Bundle args;

    public OpenReaderRunnable(AyahAdapter3 adapter, int kind, Bundle args) {
        this.adapter = adapter;
        this.kind = kind;
        this.args = args;
    }

    @Override
    public void run() {
        Intent intent = new Intent(adapter.context, AyahActivity.class);
        // Every key of args becomes an extra, so the reader gets the same keys as when it is
        // opened from the other lists.
        intent.putExtras(args);
        adapter.context.startActivity(intent);
    }
}
