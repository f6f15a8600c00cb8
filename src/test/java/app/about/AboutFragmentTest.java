/*
 * Robolectric tests of the about screen, reached through the drawer of a fully set-up
 * MainActivity: the version label, the rainbow name, the mail row and the social row. Each test
 * builds a fresh activity through openAbout and drives the main looper by hand. Posted work and
 * animations therefore run only when the test idles the looper.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    private MainActivity activity;

    private AboutFragment openAbout() {
        // setup() runs create, start and resume, so the drawer and its menu exist.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_about, 0);
        // Runs the posted navigation work, so the about fragment is in main_container before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // what the home screen started on its own (the notification permission request)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return (AboutFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void showsTheVersionAndTheNameInAMovingRainbow() {
        AboutFragment about = openAbout();
        assertEquals("সংস্করণ: ২.২_১৯", ((TextView) about.getView().findViewById(R.id.version)).getText().toString());
        Spanned name = (Spanned) about.nameText.getText();
        // The rainbow span over characters 0 to 29 is the fragment's own instance, the one the
        // animator moves.
        assertEquals(about.rainbowSpan, name.getSpans(0, 29, RainbowSpan.class)[0]);
        // the second line is small to its last letter
        assertEquals(name.length(), name.getSpanEnd(name.getSpans(31, 32, AbsoluteSizeSpan.class)[0]));

        // the animator moves the gradient along the name as time passes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Any positive offset passes; the test does not fix the animation speed.
        assertTrue(about.rainbowSpan.offset > 0f);
    }

    @Test
    public void theMailRowOffersAMailChooser() {
        // The click must start a chooser that wraps a SENDTO intent with a mailto address.
        openAbout().getView().findViewById(R.id.gmail_ashraf).performClick();

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void facebookExplainsWhenTheAppIsMissingAndOpensItsPageWhenInstalled() {
        openAbout().getView().findViewById(R.id.facebook_markaj).performClick();
        // Idles so the snackbar is shown before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // With no matching app installed, no activity is started; the snackbar text is checked
        // instead.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TextView message = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("\u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a8\u09c7 \u09ab\u09c7\u09b8\u09ac\u09c1\u0995 \u0987\u09a8\u09cd\u09b8\u099f\u09b2 \u0995\u09b0\u09be \u09a8\u09c7\u0987", message.getText().toString());

        // Registers a package with this name in the shadow package manager, so the row now finds
        // the app installed.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        // openAbout builds a new activity, so this click runs on a fresh about screen that sees
        // the installed package.
        openAbout().getView().findViewById(R.id.facebook_markaj).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("fb", page.getData().getScheme());
    }
}
