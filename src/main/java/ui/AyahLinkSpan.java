/*
 * Clickable span that reads the text it covers as "sura : ayah" and starts AyahActivity with that
 * sura id and a zero-based read position.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.teldetra.taojihulquran.ui.activity.AyahActivity;

public final class AyahLinkSpan extends ClickableSpan {
    public final Context context;

    public AyahLinkSpan(final Context context) {
        this.context = context;
    }

    /**
     * Opens the ayah named by the span text, written as "sura : ayah".
     */
    @Override
    public final void onClick(final View widget) {
        // The clicked widget must be a TextView holding Spanned text that contains this span.
        TextView tv = (TextView) widget;
        Spanned s = (Spanned) tv.getText();
        int start = s.getSpanStart(this);
        int end = s.getSpanEnd(this);
        final Bundle bundle = new Bundle();
        final String className = String.valueOf(s.subSequence(start, end));
        // E.g. "2 : 255" gives sura 2, ayah 255 and position 254; text without " : ", or with
        // non-numeric parts, throws before any activity starts.
        final String[] datas = className.split(" : ");
        long suraId = Long.parseLong(datas[0]);
        int ayatId = Integer.parseInt(datas[1]);
        bundle.putLong("surah_id", suraId);
        bundle.putString("whichList", "sura");
        bundle.putInt("LAST_READ_POSITION", ayatId - 1);
        bundle.putString("from", "app");
        final Intent intent = new Intent(context, AyahActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
