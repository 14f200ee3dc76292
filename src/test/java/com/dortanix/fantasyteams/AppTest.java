/*
 * Before each test, starts a FantasyServer and points the app at it through fantasy.server, which
 * AppController substitutes for the app's fixed host in request URLs; the server is stopped after
 * the test. Helpers drive screens with real clicks and poll with waitFor. Volley answers arrive
 * asynchronously on the main looper, which Robolectric runs only when it is idled.
 */
package com.dortanix.fantasyteams;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import fantasyserver.FantasyServer;

import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each test runs the app against its own server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    HttpServer server;
    String base;

    @Before
    public void startServer() throws Exception {
        server = FantasyServer.start(0);
        // The real port is read back from the server's address, so every request URL gets the
        // right port.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // rewriteUrl reads this property on every request, so each test's new address applies even
        // to a queue created earlier.
        System.setProperty("fantasy.server", base);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each with 50 ms of looper time and 10 ms of real sleep, so about 2 s
        // of real time passes before the final assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Idling the main looper runs pending Volley callbacks, and the sleep gives the
            // network threads time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String get(String path) {
        try {
            // Talks to the server directly, bypassing the app, to set or read server-side state.
            return new String(new URL(base + path).openStream().readAllBytes());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Starts the app and waits for its list. */
    static ListView startApp() throws Exception {
        ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Taps the row at this position; returns the intent that it started. */
    static Intent tapPost(int position) throws Exception {
        // Each call builds a fresh MainActivity and waits for its list before tapping.
        startApp().performItemClick(null, position, position);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends LoginActivity> T submit(T activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.editTextUsername)).setText(username);
        ((EditText) activity.findViewById(R.id.editTextPassword)).setText(password);
        // Returns the activity so callers can chain ::isFinishing.
        activity.findViewById(R.id.buttonSubmit).performClick();
        return activity;
    }

    static void register(String username) throws Exception {
        // LoginActivity finishes only after storing the user, so a finishing activity means the
        // registration reply was stored.
        waitFor(submit(Robolectric.buildActivity(RegisterActivity.class).setup().get(), username, "secret")::isFinishing);
    }
}
