/*
 * Dialog button handler whose behavior is chosen by an action code. Some codes only dismiss the
 * dialog and some do nothing. The rest drive the rating prompt through the shared preferences held
 * in RatingState: they open a store page, mark the prompt as never to show again, or push the next
 * prompt further out by adding to its stored counters.
 */
package ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.about.BookmarkFragment;
import app.settings.SettingsFragment;
import rating.RatingState;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public DialogClickListener(final int action) {
        this.action = action;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int i) {
        // Codes 6, 7, 8 and 10 return without dismissing; the default branch, 5, 9 and 11 only
        // dismiss.
        switch (action) {
            default:
                int position = BookmarkFragment.DEFAULT_POSITION;
                dialog.dismiss();
                return;
            case 5:
                int index = SettingsFragment.INDEX;
                dialog.dismiss();
                return;
            case 10:
                return;
            case 11:
                dialog.dismiss();
                return;
            case 9:
                dialog.dismiss();
                return;
            case 3:
                // The market: scheme is tried first; if starting it throws, for example because no
                // app handles it, the https store page is opened instead.
                try {
                    RatingState.welcomeActivity.startActivity(
                            new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.studyapp")));
                } catch (Exception e) {
                    RatingState.welcomeActivity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.studyapp")));
                }
                dialog.dismiss();
                return;
            case 6:
            case 7:
            case 8:
                return;
            case 1:
                // commit writes synchronously, so the flag is stored before the dialog closes.
                if (RatingState.editor != null) {
                    RatingState.editor.putBoolean("dontshowagain", true);
                    RatingState.editor.commit();
                }
                dialog.dismiss();
                return;
            case 0:
                // Opens the store page for RatingState.packageName, postpones by 60 and adds 30 to
                // extra_launches, e.g. a stored 10 becomes 40.
                RatingState.activity.startActivity(
                        new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("market://details?id=")
                                .append(RatingState.packageName).toString())));
                RatingState.postpone(60);

                RatingState.editor.putLong("extra_launches", RatingState.prefs.getLong(
                        "extra_launches", 0L) + 30);
                RatingState.editor.commit();

                dialog.dismiss();
                return;
            case 2:
                // Postpones by 3 and adds 10 to extra_launches, e.g. 0 becomes 10.
                RatingState.postpone(3);

                RatingState.editor.putLong("extra_launches", RatingState.prefs.getLong(
                        "extra_launches", 0L) + 10);
                RatingState.editor.commit();
                dialog.dismiss();
                return;
            case 4:
                // With days at 7, extra_days grows by 7*24*60*60*1000 = 604,800,000 ms and
                // extra_launches by 7; days is long, so the product is computed in long
                // arithmetic.
                long days = 7;
                RatingState.welcomeEditor.putLong("extra_days", RatingState.welcomePrefs.getLong(
                        "extra_days", 0L) + days * 24 * 60 * 60 * 1000);
                RatingState.welcomeEditor.commit();

                RatingState.welcomeEditor.putLong("extra_launches", RatingState.welcomePrefs.getLong(
                        "extra_launches", 0L) + days);
                RatingState.welcomeEditor.commit();
                dialog.dismiss();
                return;
        }
    }

}
