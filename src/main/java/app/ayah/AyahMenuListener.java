/*
 * Runs one action from an ayah's bottom-sheet menu, chosen by mode, and always dismisses the sheet
 * afterwards. Mode 0 builds text from the adapter's header and translation, copies it to the
 * clipboard, shows a toast and opens a share chooser. Mode 1 passes title, Arabic, translation and
 * tafseer in a Bundle to a new AyahShareFragment and commits a transaction that places it in
 * viewer_container. Any other mode opens an email chooser for a report and shows a snackbar on the
 * adapter's rootView if launching throws. Every value it reads comes from the public fields of
 * AyahAdapter.
 */
package app.ayah;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.o0_2;

import app.about.AyahShareFragment;

import com.teldetra.taojihulquran.R;

import o2.o_2;

import p.h_2;

import util.AppUtils;

import y.d_2;

public final class AyahMenuListener
implements View.OnClickListener
{
    public final AyahAdapter
        adapter;
    public final u1.h_2
        sheet;
    /**
     * 0 copies and shares, 1 opens the share viewer, and any other value starts the report email.
     */
    public final int
        mode;

    public
    AyahMenuListener
    (AyahAdapter adapt, u1.h_2 s, int mode)
    {
        this.mode = mode;
        adapter = adapt;
        sheet = s;
    }

    @Override
    public void
    onClick(View v)
    {
        switch (mode)
        {
            case 0 -> {
                String text;
                // The translation loses its tags and every ASCII digit, which removes the footnote
                // numbers AyahAdapter shows as superscript.
                text = h_2.a(adapter.header
                   + " [\u09a4\u09be\u0993\u09af\u09c0\u09b9\u09c1\u09b2 \u0995\u09c1\u09b0\u0986\u09a8]\n\n",
                   adapter.translation
                   .replaceAll("<[^>]*>", "")
                   .replaceAll("\\d", ""));
                Context o = adapter.context;
                ClipboardManager clipboard = (ClipboardManager) o.
                getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(
                    o.getResources().getString(R.string.app_name),
                    text
                );
                // The clipboard write is skipped when the service is unavailable, but the toast
                // and the share chooser still follow.
                if (clipboard != null)
                {
                    clipboard.setPrimaryClip(clip);
                }
                Toast.makeText(o, "\u09a4\u09b0\u099c\u09ae\u09be \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7", 0).show();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, o.getResources().getString(R.string.app_name));
                o.startActivity(Intent.createChooser(sharingIntent,
                    "\u09a4\u09b0\u099c\u09ae\u09be \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
                sheet.dismiss();return;
            } case 1 -> {
                // The "translate" key carries the adapter's translation field; the other keys
                // match their field names.
                Bundle bundle = new Bundle();
                bundle.putString("title", adapter.title);
                bundle.putString("arabic", adapter.arabic);
                bundle.putString("translate", adapter.translation);
                bundle.putString("tafseer", adapter.tafseer);
                // The new fragment and transaction are stored on the adapter, replacing any
                // earlier ones.
                adapter.viewerFragment = new AyahShareFragment();
                o0_2 fm = ((androidx.fragment.app.w_2) adapter.context).l();
                adapter.transaction = new androidx.fragment.app.a_2(fm);
                adapter.transaction.l(R.id.viewer_container, adapter.viewerFragment, null);
                adapter.transaction.f = 4097;
                adapter.transaction.c("VIEWER_FRAGMENT");
                adapter.viewerFragment.U(bundle);
                adapter.transaction.e(false);
                sheet.dismiss();return;
            } default -> {
                Context o = adapter.context;
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                email.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                String[] recipients = {"reports@mail.example"};
                email.putExtra(Intent.EXTRA_EMAIL, recipients);
                email.putExtra(Intent.EXTRA_SUBJECT,
                    "\u09ad\u09c1\u09b2/\u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b0\u09bf\u09aa\u09cb\u09b0\u09cd\u099f [\u09a4\u09be\u09ab\u09b8\u09c0\u09b0\u09c7 \u09a4\u09be\u0989\u09af\u09c0\u09b9\u09c1\u09b2 \u0995\u09c1\u09b0\u0986\u09a8 (\u09a8\u09ae\u09c1\u09a8\u09be \u0995\u09c7\u09a8\u09cd\u09a6\u09cd\u09b0)]"
                    + AppUtils.reportSubjectSuffix());
                // The body is the AppUtils prefix followed by the adapter's shareSuffix, which
                // must already be set to give a full report.
                email.putExtra(Intent.EXTRA_TEXT, AppUtils.reportBodyPrefix() + adapter.shareSuffix);
                email.setType("image/*");
                email.setData(Uri.parse("mailto:"));
                // If startActivity throws, a snackbar is shown on rootView instead; the sheet is
                // dismissed in both outcomes.
                try
                {
                    o.startActivity(Intent.createChooser(email,
                        "\u09ad\u09c1\u09b2/\u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09ae\u09c7\u0987\u09b2 \u0995\u09b0\u09c1\u09a8"));
                }
                catch (Exception ex)
                {
                    o_2 snackbar = o_2.f(adapter.rootView, "No App to report ayah!", -1);
                    snackbar.g("Action", null);
                    int color = d_2.b(o, R.color.snackbarBackground);
                    snackbar.i.setBackgroundColor(color);
                    snackbar.h();
                }
                sheet.dismiss();
            }
        }
    }
}
