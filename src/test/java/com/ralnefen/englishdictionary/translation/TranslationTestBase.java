/*
 * Shared setup and helpers for the translation tests. Before each test app state is reset, a local
 * TranslationServer is started, AppConfig.baseUrl is pointed at it, and the text-to-speech manager
 * is forced back to not ready and initialised again with the listed locales available; the server
 * is stopped after each test. The helpers start and follow screens, pass a picker's result back,
 * click and drain the looper, find rows by text, and read the clipboard, spoken text, latest toast
 * and shared text.
 */
package com.ralnefen.englishdictionary.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.ralnefen.englishdictionary.AppConfig;
import com.ralnefen.englishdictionary.TestSupport;
import com.ralnefen.englishdictionary.helper.TextToSpeechManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import translationserver.TranslationServer;

/** A fresh process as the splash leaves it, with the translation stand-in on a free local port. */
abstract class TranslationTestBase {
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() throws Exception {
        TestSupport.reset();
        AppConfig.baseUrl = "http://127.0.0.1:" + TranslationServer.start(0) + "/";
        ReflectionHelpers.setField(TextToSpeechManager.getInstance(), "ready", false);
        // Both plain language tags and region tags are marked available.
        for (String tag : new String[]{"en", "es", "fr", "en-GB", "es-ES"}) {
            ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag(tag));
        }
        TextToSpeechManager.getInstance().init(app);
    }

    @After
    public void stopServer() {
        TranslationServer.stop();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen the previous one asked for, with the extras it sent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** Hands a finished screen's result back to the one that started it for a result. */
    static void returnResult(Activity caller, Activity picked) {
        assertTrue(picked.isFinishing());
        // Robolectric does not pass results between screens by itself; receiveResult matches the
        // picker's own starting intent to the caller's request to find the request code.
        shadowOf(caller).receiveResult(picked.getIntent(), shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        TestSupport.await(done);
    }

    static void click(View view) {
        // performClick returns false when no click listener is set, so a dead button fails here.
        assertTrue(view.performClick());
        idle();
    }

    /** The row of a list whose text view (by id) shows the text. */
    static View row(ViewGroup list, int textId, String text) {
        // Only laid-out children are searched, so a row scrolled out of view is not found; rows
        // without the id are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    String clip() {
        // getPrimaryClip returns null on an empty clipboard, so this throws if nothing was copied.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
    }

    /** The engine finishes starting (the host's part) and the text it was then asked to say. */
    static String spoken() {
        idle();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init callback is fired on every call, even if the engine already reported ready.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(engine).getLastSpokenText();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing must go through a chooser; the text is read from the intent wrapped inside it.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
