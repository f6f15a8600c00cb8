/*
 * Click handler for the two social buttons, chosen by type: 0 opens a page in the app checked by
 * package name, any other value opens a chat link in a second app. The installed flag is fixed at
 * construction; when it is false a long snackbar appears instead, whose action button hands off to
 * AboutClickListener with code 8 or 7.
 */
package app.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.google.android.material.snackbar.Snackbar;

public final class SocialClickListener implements View.OnClickListener {
    public final int type;
    public final AboutFragment fragment;
    public final boolean isInstalled;

    public SocialClickListener(AboutFragment activity, boolean installed, int type) {
        this.type = type;
        this.fragment = activity;
        this.isInstalled = installed;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                if (isInstalled) {
                    Intent facebookIntent;
                    Context context = fragment.getActivity();
                    // Any exception here, not only a missing package, switches to the web address,
                    // so the page can still open in a browser.
                    try {
                        //Checks if FB is even installed.
                        context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                        facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000")); //Trys to make intent with FB's URI
                    } catch (Exception e) {
                        facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage")); //catches and opens a url to the desired page
                    }
                    // startActivity throws ActivityNotFoundException if no installed app can
                    // handle the chosen URI.
                    fragment.startActivity(facebookIntent);
                } else {
                    // Snackbar.make needs the fragment's view, so this branch relies on the view
                    // still existing when clicked.
                    Snackbar snackbar = Snackbar.make(fragment.getView(), "\u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a8\u09c7 \u09ab\u09c7\u09b8\u09ac\u09c1\u0995 \u0987\u09a8\u09cd\u09b8\u099f\u09b2 \u0995\u09b0\u09be \u09a8\u09c7\u0987", Snackbar.LENGTH_LONG);
                    snackbar.setAction("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", new AboutClickListener(fragment, 8));
                    snackbar.show();
                }
                break;
            default:
                // Every type other than 0 reaches this branch, not only 1.
                if (isInstalled) {
                    try {
                        // The fixed message is URL-encoded so its non-ASCII characters survive in
                        // the query string; UTF-8 is a required charset in Java, so the catch
                        // below only rethrows as unchecked.
                        String url = "https://api.whatsapp.com/send?phone=+10000000000&text="
                                + URLEncoder.encode("\u0986\u09b8\u09b8\u09be\u09b2\u09be\u09ae\u09c1 \u0986\u09b2\u09be\u0987\u0995\u09c1\u09ae \u0993\u09af\u09bc\u09be \u09b0\u09be\u09b9\u09ae\u09be\u09a4\u09c1\u09b2\u09cd\u09b2\u09be\u09b9", "UTF-8");
                        Intent waIntent = new Intent(Intent.ACTION_VIEW);
                        waIntent.setData(Uri.parse(url));
                        fragment.startActivity(waIntent);
                    } catch (UnsupportedEncodingException exception) {
                        throw new RuntimeException(exception);
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(fragment.getView(), "\u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a8\u09c7 \u09b9\u09cb\u09af\u09bc\u09be\u099f\u09b8\u0985\u09cd\u09af\u09be\u09aa \u0987\u09a8\u09cd\u09b8\u099f\u09b2 \u0995\u09b0\u09be \u09a8\u09c7\u0987", Snackbar.LENGTH_LONG);
                    snackbar.setAction("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", new AboutClickListener(fragment, 7));
                    snackbar.show();
                }
        }
    }
}
