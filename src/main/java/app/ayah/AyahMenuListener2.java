/*
 * Handles the three entries of an ayah's bottom-sheet menu, chosen by the action code given at
 * construction: 0 copies and shares the translation, 1 opens the share fragment, and any other
 * code starts a report mail. Each branch takes its content from the adapter's public fields and
 * dismisses the dialog when done, so those fields need values before a click.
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import app.about.AyahShareFragment;

import com.teldetra.taojihulquran.R;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util.AppUtils;

public final class AyahMenuListener2 implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final AyahAdapter2 adapter;
    /**
     * Picks the branch in onClick: 0, 1, or any other value for the report mail.
     */
    public final int action;

    public AyahMenuListener2(AyahAdapter2 adapter, BottomSheetDialog dialog, int i) {
        this.action = i;

        this.adapter = adapter;
        this.dialog = dialog;
    }

    /*-------------------------AYAH SHARE, REPORT  METHODS------------------------------*/

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AppCompatDialog dialog = this.dialog;
        AyahAdapter2 adapter = this.adapter;

        switch (i) {
            case 0:
                // The copied text is header, this bracketed label and a blank line, then the
                // translation with tags and ASCII digits removed. For "<i>Praise</i> 1 be" the
                // tail becomes "Praise  be".
                String footer = " [তাওযীহুল কুরআন]\n\n";

                String str = String.join("", adapter.header + footer,
                        adapter.translate.replaceAll("<[^>]*>", "").replaceAll("\\d", ""));
                Context context = adapter.context;
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.app_name), str);
                // If getSystemService gives null nothing is copied, but the toast and the share
                // chooser still follow.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
                Toast.makeText(context, "তরজমা কপি হয়েছে", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, str);
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                context.startActivity(Intent.createChooser(intent, "তরজমা শেয়ার করুন"));
                dialog.dismiss();
                break;

            case 1:
                // Packs title, arabic, translate and tafseer into arguments and swaps
                // AyahShareFragment into viewer_container, on the back stack so Back returns to
                // the list.
                Bundle bundle = new Bundle();
                bundle.putString("title", adapter.title);
                bundle.putString("arabic", adapter.arabic);
                bundle.putString("translate", adapter.translate);
                bundle.putString("tafseer", adapter.tafseerText);

                adapter.viewerFragment = new AyahShareFragment();
                FragmentManager fm = ((FragmentActivity) adapter.context).getSupportFragmentManager();
                adapter.viewerTransaction = fm.beginTransaction();
                adapter.viewerTransaction.replace(R.id.viewer_container, adapter.viewerFragment, null);
                adapter.viewerTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                adapter.viewerTransaction.addToBackStack("VIEWER_FRAGMENT");
                // Arguments are set before commit, so they are in place before the fragment is
                // attached.
                adapter.viewerFragment.setArguments(bundle);
                adapter.viewerTransaction.commit();


                dialog.dismiss();

                break;

            // Report mail with the app version in the subject and the app link plus shareFooter as
            // the body.
            default:


                Context context2 = adapter.context;

                Intent i2 = new Intent(Intent.ACTION_SENDTO);
                i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                i2.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@reports.example"});
                i2.putExtra(Intent.EXTRA_SUBJECT, "ভুল/সমস্যা রিপোর্ট [তাফসীরে তাউযীহুল কুরআন (নমুনা প্রকাশনী)]" + AppUtils.getAppVersion());
                i2.putExtra(Intent.EXTRA_TEXT, AppUtils.getAppLink() + adapter.shareFooter);
                i2.setType("image/*");
                // setData runs last, and Intent.setData clears the type set just above, so the
                // chooser matches on the mailto: scheme.
                i2.setData(Uri.parse("mailto:"));

                try {
                    // beginning email client
                    context2.startActivity(Intent.createChooser(i2, "ভুল/সমস্যা মেইল করুন"));
                } catch (Exception android) {
                    // Any exception from startActivity lands here and shows a short Snackbar (-1
                    // is Snackbar.LENGTH_SHORT) in the adapter's contentView.
                    Snackbar snackbar = Snackbar.make(
                            adapter.contentView, "No App to report ayah!", -1);
                    snackbar.setAction("Action", null);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context2, R.color.snackbarBackground));
                    snackbar.show();
                }


                // The dialog closes whether the chooser opened or the Snackbar was shown.
                dialog.dismiss();
        }
    }
}
