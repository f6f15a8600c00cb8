/*
 * Maps each contact icon of the about screen to the intent it starts, picked by the code fixed at
 * construction. Dial codes open the dialer with the number filled in, web codes hand the address
 * to whatever app views it, and both mail codes go through sendMail.
 */
package app.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The about screen's contact icons. 0-1 are the management's phone and mail, 2-6 the developer's
 * phone, Facebook, mail, web site and store page. 7 and 8 are the OK actions of the "not
 * installed" snackbars (WhatsApp, Facebook): the snackbar closes itself on its action, so they
 * start nothing. The numbers and addresses are placeholders, as in SocialClickListener.
 */
public final class AboutClickListener implements View.OnClickListener {
    public final AboutFragment fragment;
    /**
     * Which branch onClick takes. Any value outside 0-6 falls to the default branch and starts
     * nothing, which is how 7 and 8 stay inert.
     */
    public final int code;

    public AboutClickListener(AboutFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0:
                // ACTION_DIAL needs no call permission: it only fills in the number, and the user
                // still places the call.
                fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+10000000000")));
                break;
            case 1:
                sendMail("info@example.com");
                break;
            case 2:
                fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+10000000001")));
                break;
            case 3:
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampleprofile")));
                break;
            case 4:
                sendMail("developer@example.com");
                break;
            case 5:
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com")));
                break;
            case 6:
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
                break;
            default:
                break;
        }
    }

    /** A chooser, so the user picks the mail app even when several can send. */
    public final void sendMail(String address) {
        // ACTION_SENDTO with a mailto URI limits the candidates to apps that send mail. The
        // address is appended as it is, without encoding, so it must be a plain address.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        fragment.startActivity(Intent.createChooser(mail, "\u0987\u09ae\u09c7\u0987\u09b2 \u09aa\u09be\u09a0\u09be\u09a8"));
    }
}
