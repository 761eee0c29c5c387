/*
 * Shared setup and helpers for the study-list tests. Before each test app state is reset and the
 * text-to-speech manager singleton is forced back to not ready, then initialised again against
 * Robolectric's engine with English marked available. The helpers build activities through their
 * full lifecycle, drain the main looper, follow started intents and read text from rows and from
 * the engine.
 */
package com.ralnefen.englishdictionary.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionary.TestSupport;
import com.ralnefen.englishdictionary.helper.TextToSpeechManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

/** Shared steps: a fresh process as the splash leaves it, starting screens, rows, speech. */
abstract class StudyTestBase {
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        TestSupport.reset();
        // The singleton outlives each test, so its private ready flag is cleared by reflection;
        // otherwise an earlier test's ready state would carry over.
        ReflectionHelpers.setField(TextToSpeechManager.getInstance(), "ready", false);
        // The language is registered before init runs.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
        TextToSpeechManager.getInstance().init(app);
    }

    <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start, resume and visible; idle then runs
        // whatever those steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app, screen));
    }

    /** Starts the screen the previous one asked for, with the extras it sent. */
    <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails if a different screen was started; if nothing was started, next is null and the
        // next line throws.
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text the engine was last asked to say; a starting engine first reports ready (the host's part). */
    static String spokenAfterInit() {
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test fires the init callback with SUCCESS itself, and only while the manager is not
        // yet ready.
        if (!TextToSpeechManager.getInstance().isReady()) {
            shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        return shadowOf(engine).getLastSpokenText();
    }
}
