/*
 * Robolectric test that starts StandInServer on its default port and builds the launcher activity
 * from the package's launch intent. It waits up to 10 s of simulated time for that activity to
 * start another, builds that one, and then clicks through each child of the bottom RadioGroup.
 * After each step it draws the decor view into a 720 by 1280 PNG and prints the visible texts.
 */
package com.iflytek.dz.voicereader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.iflytek.dz.voicereader.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of the start command (README): launches the app from its launcher as Android
 * does, with the stand-in server running, lets time pass until MainActivity shows, opens each
 * bottom tab, and writes a screenshot of each screen reached to target/screens plus its texts.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The path is relative to the working directory, and mkdirs leaves an existing folder in
     * place.
     */
    private final File out = new File("target/screens");

    @Test
    public void start() throws Exception {
        StandInServer.start(StandInServer.DEFAULT_PORT);
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the launch intent, so the launcher activity declared in the
        // manifest is used. setup drives it through its lifecycle until it is visible.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        pass(500);
        capture(splash, "1-splash");
        Intent next = null;
        // Runs up to 100 rounds of 100 ms simulated time, 10 s in all. getNextStartedActivity
        // takes the next recorded startActivity intent off the queue, and the loop stops at the
        // first one.
        for (int i = 0; i < 100 && next == null; i++) {
            pass(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the splash never moved on");
        }
        // Robolectric does not launch started activities on its own, so the recorded intent is
        // used to build the next activity by hand.
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        pass(1500);
        capture(main, "2-" + main.getClass().getSimpleName());
        RadioGroup tabs = main.findViewById(R.id.main_btm_radio_group);
        // If the group is not found, tabs is null and the tab loop is skipped instead of failing.
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            // performClick goes through the view's normal click handling, just as a tap would.
            tabs.getChildAt(i).performClick();
            pass(1500);
            capture(main, "3-tab" + (i + 1));
        }
    }

    /** Lets time pass on the main looper while the server's answers arrive on OkHttp's threads. */
    private void pass(long millis) throws InterruptedException {
        // Each 100 ms slice sleeps 20 ms of real time for background threads and then advances the
        // main looper by 100 ms, so pass(1500) runs 15 slices.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void capture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measured exactly at 720 by 1280 px, which is the 360 by 640 dp of the @Config qualifiers
        // at xhdpi's density of 2.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        // Printed to standard output, so each screen's texts show up in the test log next to its
        // file path.
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") -> " + file + "\n" + texts);
    }

    private void collectTexts(View view, StringBuilder texts) {
        // Views that are INVISIBLE or GONE are skipped along with their whole subtree, so hidden
        // tabs add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews with non-empty text are listed, each on its own indented line, in
        // depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
