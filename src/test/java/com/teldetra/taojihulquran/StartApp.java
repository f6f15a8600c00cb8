/*
 * Walks the app's launch chain under Robolectric and captures the screen it ends on. start()
 * builds the launcher activity, then each activity the previous one starts. It keeps running the
 * main looper until three seconds pass with no new start. screenText() walks the settled window's
 * view tree and keeps the visible TextViews that hold text, ordered by their top edge on screen.
 * The test prints that text, draws the decor view into target/screen.png and checks the final
 * activity and its tab labels. The w360dp-h640dp-xhdpi qualifiers make the window 720 by 1280
 * pixels, and NATIVE graphics mode makes drawing produce real pixels.
 */
package com.teldetra.taojihulquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the host's part only. Robolectric creates App (App.onCreate), this
 * starts the launcher activity as Android would, then each activity that the app starts in turn,
 * and prints the last screen's visible text, top to bottom, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** Starts the app from its launcher and returns the activity on screen when it settles. */
    public static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // quiet is a deadline that every new start pushes three seconds ahead. The loop therefore
        // follows a chain of starts that each arrive within three seconds of the last, and ends
        // three seconds after the final one. If there is no launcher intent, it still waits three
        // seconds and returns null.
        long quiet = System.currentTimeMillis() + 3000;
        while (intent != null || System.currentTimeMillis() < quiet) {
            if (intent != null) {
                System.out.println("== starting " + intent.getComponent().getClassName());
                // The class is loaded by the name in the intent's component, so any activity of
                // the app can be built. setup() takes it through create, start and resume before
                // the loop goes on. The previous activity is only replaced in the local variable;
                // it is not finished.
                activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                quiet = System.currentTimeMillis() + 3000;
            }
            // Work the app hands to other threads posts back to the main looper.
            Thread.sleep(20);
            // Runs everything queued on the main looper now, including results that background
            // threads posted during the sleep.
            shadowOf(Looper.getMainLooper()).idle();
            // Takes the oldest intent from the shadow application's queue of started activities,
            // so each pass handles at most one start. It is null when none are pending.
            intent = shadowOf(app).getNextStartedActivity();
            // An intent with no component cannot be built by class name. It is dropped without
            // moving the deadline, so the activity that asked for it stays the result.
            if (intent != null && intent.getComponent() == null) {
                // A system screen (the notification permission request): the host's, not the app's.
                System.out.println("== system screen: " + intent.getAction());
                intent = null;
            }
        }
        return activity;
    }

    /** The visible TextViews' text, top to bottom. */
    public static List<String> screenText(Activity activity) {
        List<String> lines = new ArrayList<>();
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        // The y coordinate is in screen space, so views under different parents compare correctly.
        // List.sort is stable, so views sharing a top keep their tree order.
        views.sort((a, b) -> Integer.compare(top(a), top(b)));
        for (View v : views)
            lines.add(((TextView) v).getText().toString());
        return lines;
    }

    private static int top(View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        return xy[1];
    }

    private static void collect(View view, List<View> out) {
        // A view that is not VISIBLE, or has no part inside the window, is skipped together with
        // its whole subtree. A GONE container therefore hides all of its children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect()))
            return;
        // Buttons and EditTexts are TextViews too, so their non-empty text is also listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void start_showsTheFirstScreen() throws Exception {
        Activity activity = start();
        System.out.println("== on screen: " + activity.getClass().getName());
        for (String line : screenText(activity))
            System.out.println(line);
        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height, that is, if it was never
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
        // The launch ends on the home screen with its three tabs.
        assertEquals("com.teldetra.taojihulquran.ui.activity.MainActivity", activity.getClass().getName());
        // containsAll needs each label to be the whole text of some visible TextView, not just
        // part of one.
        assertTrue(screenText(activity).containsAll(java.util.Arrays.asList("সুরা", "পারা", "বুকমার্ক")));
    }
}
