package com.pelnotra.player;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import jamendo.JamendoServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the Jamendo stand-in, points JamendoApi at it, and starts the app as a launcher does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected JamendoServer server;

    @Before
    public void startServer() throws Exception {
        server = new JamendoServer();
        System.setProperty("jamendo.endpoint", server.endpoint());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static MainActivity start() {
        return launch().get();
    }

    protected static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        return controller;
    }

    /** Lets the main looper run for the given time of its clock. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, as the network answers in the background, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue("timed out", condition.call());
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Opens the search bar when it is closed, types the text and presses the search button. */
    protected static void search(MainActivity activity, String text) {
        View button = activity.findViewById(R.id.btnFloatSearch);
        if (!shown(activity.findViewById(R.id.bottomSearchRl))) {
            button.performClick();
            idle(500);
        }
        ((EditText) activity.findViewById(R.id.searchFloat)).setText(text);
        button.performClick();
    }

    protected static RecyclerView rows(MainActivity activity) {
        return activity.findViewById(R.id.rv_result);
    }

    protected static int rowCount(MainActivity activity) {
        RecyclerView.Adapter adapter = rows(activity).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
