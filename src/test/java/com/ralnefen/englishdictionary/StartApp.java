/*
 * Starting the translation server on port 0 lets it bind any free port, and that port is written
 * into AppConfig.baseUrl before any activity can read it. launch builds each activity and runs the
 * looper for ten simulated seconds, follow chains through queued start requests, and find both
 * locates a label and collects every shown text. The finally block stops the server even when a
 * step throws.
 */
package com.ralnefen.englishdictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnefen.englishdictionar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import translationserver.TranslationServer;

/**
 * The app's start as a user makes it (run only by the README command): the launcher activity of
 * the manifest under Robolectric with the app's Application. The host's part only: time passes,
 * the activities the app starts are started, and the home_lets_go button is tapped. Prints the screen reached
 * and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // This must come before launch, because activities may read baseUrl while being created;
        // the value returned by start(0) is the port that goes into the address.
        AppConfig.baseUrl = "http://127.0.0.1:" + TranslationServer.start(0) + "/";
        try {
            Context app = RuntimeEnvironment.getApplication();
            Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // find walks the whole view tree and returns the first shown TextView whose text
            // equals the button label; the list it fills is not used here. With no match letsGo is
            // null and the climb below throws.
            View letsGo = find(screen.getWindow().getDecorView(), screen.getString(R.string.home_lets_go), new ArrayList<>());
            while (!letsGo.hasOnClickListeners()) letsGo = (View) letsGo.getParent();
            // The climb above stops at the nearest ancestor that has a click listener, since the
            // matched label is often only a child of the clickable view.
            letsGo.performClick();
            // follow keeps launching until no more explicit intents are queued, so screen ends up
            // as the last activity reached.
            screen = follow(screen);
            report(screen);
        } finally {
            TranslationServer.stop();
        }
    }

    /**
     * idleFor advances the paused main looper's clock and runs every task that falls due within
     * that span, so delayed posts fire as they would in real time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Activity launch(Intent intent) throws Exception {
        // The class is resolved by name from the intent's component, so only explicit intents can
        // be launched; asSubclass fails at once if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, postCreate, resume and visible, so the returned activity is
        // already attached and laid out.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Ten simulated seconds let timed work posted during startup run before the caller
        // inspects the screen.
        idle(10_000);
        return activity;
    }

    /** Starts each screen the current one asks for, as the system would. */
    private static Activity follow(Activity screen) throws Exception {
        // getNextStartedActivity removes one intent per call, so each is launched once; an intent
        // without a component, such as an implicit view request, ends the walk instead of failing
        // inside launch.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null && next.getComponent() != null; ) {
            screen = launch(next);
        }
        return screen;
    }

    private static View find(View view, String text, List<String> shown) {
        View found = null;
        // Only shown TextViews with non-empty text are recorded, so hidden or blank labels neither
        // match nor appear in the report.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            shown.add(((TextView) view).getText().toString());
            if (text != null && text.contentEquals(((TextView) view).getText())) found = view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = find(((ViewGroup) view).getChildAt(i), text, shown);
                // All children are still visited after a match so that shown receives every text;
                // found keeps the first match in tree order, and a node wins over its own
                // children.
                if (found == null) found = inner;
            }
        }
        return found;
    }

    private static void report(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        // A null target turns find into a pure collector: nothing can match, and texts gathers
        // every shown label in tree order.
        find(root, null, texts);
        System.out.println("Screen reached: " + screen.getClass().getName());
        for (String text : texts) System.out.println("  " + text.replace('\n', ' '));

        // The bitmap is sized to the laid-out decor view, and draw renders the whole window
        // hierarchy into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "start-screen.png");
        // mkdirs does nothing when target already exists; the path is relative to the test's
        // working directory.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
