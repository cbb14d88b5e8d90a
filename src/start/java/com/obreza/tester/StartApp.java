/*
 * Runs the whole app once under Robolectric on a 360 by 640 dp screen and reports what it shows.
 * The test starts the stub API server on port 47800 unless the start.noserver system property is
 * true, and builds MainActivity through create, start and resume. It idles the main looper for
 * start.seconds seconds, 4 by default, then walks the visible view tree printing every nonempty
 * text. Finally it renders the decor view into a PNG at start.screenshot, and it stops the server
 * in a finally block so that a failure partway through still frees the port.
 */
package com.obreza.tester;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obreza.tester.ui.activity.MainActivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

/**
 * Starts the app the way Android would (the application from the manifest, then MainActivity) with
 * the stub API server behind it, lets the main looper run until the screen settles, prints the
 * texts on the screen and saves a screenshot. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean reads a system property, so -Dstart.noserver=true leaves server null
        // and both the start and the stop are skipped.
        ApiServer server = Boolean.getBoolean("start.noserver") ? null : new ApiServer();
        if (server != null) {
            server.start(47800);
        }
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // Long.getLong falls back to 4 when start.seconds is unset or not a number, which
            // gives requests started at launch time to come back.
            settle(Long.getLong("start.seconds", 4));
            MainActivity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            System.out.println("== Screen texts");
            printTexts(root);
            // getAbsoluteFile lets the printed path show where the file landed; the relative
            // default target/screenshot.png is resolved against the working directory.
            File file = new File(System.getProperty("start.screenshot", "target/screenshot.png")).getAbsoluteFile();
            // The bitmap takes the decor view's laid-out size, which is set by the setup and
            // settle passes; NATIVE graphics mode lets draw fill it with real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== Screenshot: " + file);
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    /** Runs the main looper while background work (requests, database, pings) comes back. */
    private static void settle(long seconds) throws InterruptedException {
        // nanoTime is monotonic, so a change to the wall clock can neither stretch nor cut the
        // wait.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (System.nanoTime() < end) {
            // Each pass runs every main-looper message that is due, then sleeps 50 ms so that
            // results posted from background threads have time to arrive.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle after the deadline delivers whatever was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews as well, so their texts are printed too; empty texts
        // are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
