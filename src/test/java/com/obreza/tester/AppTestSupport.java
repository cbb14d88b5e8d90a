/*
 * Gives each Robolectric test a stub API server on port 47800 and a launched MainActivity,
 * together with helpers that run the main looper until background work lands. JUnit runs
 * startServer before the subclass's own @Before methods and stopServer after each test, so the
 * port is free for the next test. Subclasses override serverUp to run without the server, call
 * launch once, and then check the screen through waitFor, idleFor and texts. The controller field
 * is what activity() reads, so checks keep working after the activity is recreated.
 */
package com.obreza.tester;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.obreza.tester.ui.activity.MainActivity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** Starts the stub server and the app, and waits on the main looper for background work. */
public abstract class AppTestSupport {
    /**
     * Null while serverUp returns false; a test may assign a server later, and stopServer stops
     * whatever is held at that point.
     */
    protected ApiServer server;
    protected ActivityController<MainActivity> controller;

    /** Whether the stub server runs during the test. */
    protected boolean serverUp() {
        // Subclasses base this on the test name; it is called from startServer, before any test
        // code runs.
        return true;
    }

    @Before
    public void startServer() throws Exception {
        // The default night mode is static and app-wide, so it is set here before every test
        // rather than being left over from the previous one.
        AppCompatDelegate.setDefaultNightMode(-1);
        if (serverUp()) {
            server = new ApiServer();
            server.start(47800);
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts MainActivity and lets it settle, the night-mode recreation included. */
    protected MainActivity launch() {
        // setup drives the activity through create, start and resume; the fixed 1500 ms idle
        // follows because no single signal marks the end of the settling.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(1500);
        return controller.get();
    }

    protected MainActivity activity() {
        // Read from the controller on each call, because a recreation replaces the activity
        // instance and an older reference would point at the finished one.
        return controller.get();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 10 s of wall-clock time; the condition is tested after every idle, so
        // one that already holds returns after a single pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The timeout is checked only after the condition, so a condition that becomes true in
            // the very last pass still counts as met.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    /** Runs the main looper for a while, for work that leaves no sign to wait on. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The do-while runs at least one idle, so idleFor(0) still flushes the pending messages.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored instead of an exception being thrown, so the polling
            // loops keep going and the caller can still see the interrupt.
            Thread.currentThread().interrupt();
        }
    }

    /** Takes the app's connection to the listener and tells whether the app closes it within five seconds. */
    protected static boolean closedByApp(ServerSocket listener) throws IOException {
        // Both the accept and the read time out after 5 s, so this check takes about ten seconds
        // at most.
        listener.setSoTimeout(5000);
        try (Socket accepted = listener.accept()) {
            accepted.setSoTimeout(5000);
            // read returns -1 only at end of stream, that is when the app has closed its side; a
            // data byte means the connection is still open and gives false.
            return accepted.getInputStream().read() == -1;
        } catch (SocketTimeoutException open) {
            // A timeout in either accept or read means no close was seen.
            return false;
        }
    }

    /** The shown texts under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Unlike the printTexts method in StartApp, empty texts are kept here, so the list has one
        // entry for each visible TextView, in tree order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
