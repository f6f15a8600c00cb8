/*
 * Builds the about screen: it inflates the layout, sets a bundled font on three headings, shows a
 * version label, and paints the name text with a gradient span whose offset an ObjectAnimator
 * drives through a custom property. The animator is kept in a field so onDestroyView can stop it.
 * Contact icons get click listeners that pick an action by integer code, and two of them first ask
 * PackageManager whether an app package is installed. onResume sets the host activity's title,
 * checked menu item, drawer indicator and floating button, while onCreate and onCreateOptionsMenu
 * leave the toolbar menu empty.
 */
package app.about;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.github.inflationx.calligraphy3.TypefaceUtils;
import com.google.android.material.textview.MaterialTextView;
import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.MainActivity;

import app.util.AppUtils;

import listeners.AnimatorUpdateHandler;

public class AboutFragment extends Fragment {
    public MaterialTextView nameText;

    /**
     * Created only when an activity is attached; the same instance is placed in the name text and
     * is the animator's target.
     */
    public RainbowSpan rainbowSpan;

    /**
     * Kept so onDestroyView can cancel the animation, which repeats without end.
     */
    public ObjectAnimator rainbowAnimator;

    /**
     * Refreshed from the attached activity on each isPackageInstalled call; with no activity, the
     * manager from an earlier call is used.
     */
    public PackageManager packageManager;

    /**
     * Static, so every fragment instance drives its span through this one property object.
     */
    public static final RainbowOffsetProperty ANIMATED_COLOR_SPAN_PROPERTY =
            new RainbowOffsetProperty(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY");

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        TextView babostapona, appDevelopedByName;
        nameText = view.findViewById(R.id.my_Name);
        babostapona = view.findViewById(R.id.babosthapona);
        appDevelopedByName = view.findViewById(R.id.developer);
        TextView appName = view.findViewById(R.id.app_Name);
        appDevelopedByName.setTypeface(TypefaceUtils.load(getActivity().getAssets(), "fonts/Kalpurush.ttf"), Typeface.BOLD);
        babostapona.setTypeface(TypefaceUtils.load(getActivity().getAssets(), "fonts/Kalpurush.ttf"), Typeface.BOLD);
        appName.setTypeface(TypefaceUtils.load(getActivity().getAssets(), "fonts/Kalpurush.ttf"), Typeface.BOLD);

        // The spans below index into this text, so it must be at least 69 characters long or
        // setSpan throws IndexOutOfBoundsException.
        String nameValue = nameText.getText().toString();

        // The label is a fixed prefix, then 2.2 and 19 passed through AppUtils.formatNumber and
        // joined by an underscore, giving the formatted form of 2.2_19.
        String appVersion = "\u09b8\u0982\u09b8\u09cd\u0995\u09b0\u09a3: " + AppUtils.formatNumber("2.2")
                + "_" + AppUtils.formatNumber(String.valueOf(19));

        TextView appVersionText = view.findViewById(R.id.version);
        appVersionText.setText(appVersion);

        FragmentActivity activity = getActivity();
        if(activity != null) {
            rainbowSpan = new RainbowSpan(activity);
        }

        SpannableString spanned = new SpannableString(nameValue);
        // Characters 0 to 28 get the gradient and bold; EXCLUSIVE_EXCLUSIVE keeps the gradient
        // from spreading to text inserted at either edge.
        spanned.setSpan(rainbowSpan, 0, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanned.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 29, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getResources().getColor(R.color.colorAccent);
        Resources resources = getActivity().getResources();
        int fontSZ = resources.getDimensionPixelSize(R.dimen.sixteen_dp);
        // Characters 31 to 68 are drawn at the pixel size of the sixteen_dp dimension, which the
        // resource system has already scaled for screen density.
        spanned.setSpan(new AbsoluteSizeSpan(fontSZ), 31, 69, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        nameText.setText(spanned);
        // The offset runs from 0 to 100 linearly over 180000 ms, three minutes, then repeats;
        // RainbowSpan multiplies it by the gradient width, so the colors travel 100 widths per
        // cycle.
        ObjectAnimator rainbowAnimator =
                ObjectAnimator.ofFloat(rainbowSpan, ANIMATED_COLOR_SPAN_PROPERTY, 0F, 100F);
        rainbowAnimator.setEvaluator(new FloatEvaluator());
        rainbowAnimator.addUpdateListener(
                new AnimatorUpdateHandler(this, 1, spanned));
        rainbowAnimator.setInterpolator(new LinearInterpolator());
        rainbowAnimator.setDuration(180000);
        rainbowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rainbowAnimator.start();
        this.rainbowAnimator = rainbowAnimator;

        ImageView contactPhone, contactFacebook, contactGmail, contactWeb, contactPlayStore, centerLogo;
        contactPhone = view.findViewById(R.id.phone_ashraf);
        contactFacebook = view.findViewById(R.id.facebook_ashraf);
        contactGmail = view.findViewById(R.id.gmail_ashraf);
        contactWeb = view.findViewById(R.id.web_ashraf);
        contactPlayStore = view.findViewById(R.id.play_store_ashraf);
        centerLogo = view.findViewById(R.id.markaj_logo);
        // In night mode the logo is recolored through a color-matrix filter built from
        // AppUtils.DARK_MODE_MATRIX; in day mode it keeps its own colors.
        if((getActivity().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES){
            centerLogo.setColorFilter(new ColorMatrixColorFilter(AppUtils.DARK_MODE_MATRIX));
        }

        ImageView centerPhone, centerFacebook, centerGmail, centerWhatsapp;
        centerFacebook = view.findViewById(R.id.facebook_markaj);
        centerPhone = view.findViewById(R.id.phone_markaj);
        centerGmail = view.findViewById(R.id.gmail_markaj);
        centerWhatsapp = view.findViewById(R.id.play_store_markaz);

        // Installed state is read once, when the view is created; installing or removing the app
        // later does not change the listener until the view is rebuilt.
        final boolean facebookInstalled = isPackageInstalled("com.facebook.katana");
        centerFacebook.setOnClickListener(new SocialClickListener(this, facebookInstalled, 0));

        // AboutClickListener codes 0 to 6 select the action for each icon here; codes 7 and 8 come
        // from SocialClickListener's snackbar buttons.
        centerPhone.setOnClickListener(new AboutClickListener(this, 0));

        centerGmail.setOnClickListener(new AboutClickListener(this, 1));

        final boolean whatsappInstalled = isPackageInstalled("com.whatsapp");
        centerWhatsapp.setOnClickListener(new SocialClickListener(this, whatsappInstalled, 1));

        contactPhone.setOnClickListener(new AboutClickListener(this, 2));

        contactFacebook.setOnClickListener(new AboutClickListener(this, 3));

        contactGmail.setOnClickListener(new AboutClickListener(this, 4));

        contactWeb.setOnClickListener(new AboutClickListener(this, 5));

        contactPlayStore.setOnClickListener(new AboutClickListener(this, 6));

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The animation repeats forever, so it ends with the view it moves.
        rainbowAnimator.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The host is cast to MainActivity, so this fragment must live inside that activity; the
        // drawer toggle and floating button below are its static fields.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.about_us);
            ((MainActivity) getActivity()).checkMenuItem(10);
        }

        MainActivity.drawerToggle.setDrawerIndicatorEnabled(true);
        if(MainActivity.mainFab.getVisibility() == View.VISIBLE) {
            MainActivity.mainFab.hide();
        }
    }

    /**
     * Returns true when the package lookup succeeds and false when it throws
     * NameNotFoundException; the looked-up info itself is discarded.
     */
    public final boolean isPackageInstalled(String packageName) {
        if (getActivity() != null) {
            packageManager = getActivity().getPackageManager();
        }
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked for the fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items the activity added, so the about screen shows no toolbar menu actions.
        menu.clear();
    }
}
