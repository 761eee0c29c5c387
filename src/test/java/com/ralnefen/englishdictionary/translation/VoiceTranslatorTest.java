/*
 * Tests the voice translator: recognized speech, typed and pasted input, the speak, copy, share,
 * refresh and swap buttons, and that a language pick after a swap keeps the swapped direction.
 * pick taps a side's label, follows its picker, taps a language and hands the result back;
 * spanishToEnglish uses it to set Spanish to English. Translations come back from the local server
 * off the main thread and are awaited by polling the result text.
 */
package com.ralnefen.englishdictionary.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.activities.LangaugeSelectActivity;
import com.ralnefen.englishdictionary.activities.VoiceTranslatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 2: the voice translator; a language pick after a swap keeps the swap. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTranslatorTest extends TranslationTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void pick(VoiceTranslatorActivity screen, int side, String language) {
        click(screen.findViewById(side));
        LangaugeSelectActivity picker = follow(screen, LangaugeSelectActivity.class);
        click(row(picker.findViewById(R.id.lstFrom), R.id.txtlang, language));
        returnResult(screen, picker);
    }

    private VoiceTranslatorActivity spanishToEnglish() {
        VoiceTranslatorActivity screen = start(VoiceTranslatorActivity.class, new Intent(app, VoiceTranslatorActivity.class));
        pick(screen, R.id.fromLanguage, "Spanish");
        pick(screen, R.id.toLanguage, "English");
        assertEquals("Spanish", text(screen, R.id.fromLanguage));
        assertEquals("English", text(screen, R.id.toLanguage));
        return screen;
    }

    @Test
    public void voiceAndTypedTextTranslateWithTheirActions() throws Exception {
        VoiceTranslatorActivity screen = spanishToEnglish();
        click(screen.findViewById(R.id.btn_mic));
        Intent listen = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
        // The recognizer is asked for the source side's locale, so Spanish gives es-ES.
        assertEquals("es-ES", listen.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // The recognizer's reply is fed back by hand as a one-item EXTRA_RESULTS list.
        shadowOf(screen).receiveResult(listen, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("buenos días"))));
        await(() -> !text(screen, R.id.tv_result).isEmpty());
        assertEquals("good morning", text(screen, R.id.tv_result));
        // After a voice translation the input box stays disabled until refresh.
        assertFalse(screen.findViewById(R.id.edt_input).isEnabled());
        assertEquals("good morning", spoken());
        // The engine's language follows the target side, English here.
        assertEquals("en", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage().getLanguage());
        click(screen.findViewById(R.id.tv_speak));
        assertEquals("good morning", spoken());
        click(screen.findViewById(R.id.tv_copy));
        // Copy joins the recognized text and the translation with a newline.
        assertEquals("buenos días\ngood morning", clip());
        click(screen.findViewById(R.id.tv_share));
        assertEquals("good morning", shared(screen));

        click(screen.findViewById(R.id.btn_refresh));
        assertTrue(screen.findViewById(R.id.edt_input).isEnabled());
        click(screen.findViewById(R.id.btn_translate));
        // After refresh the input is empty, so translate only shows a toast.
        assertEquals("Please Enter/type  some text", toast());
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "la casa"));
        click(screen.findViewById(R.id.img_past));
        assertEquals("la casa", text(screen, R.id.edt_input));
        click(screen.findViewById(R.id.btn_translate));
        await(() -> !text(screen, R.id.tv_result).isEmpty());
        assertEquals("The house", text(screen, R.id.tv_result));

        click(screen.findViewById(R.id.btn_refresh));
        // Swap exchanges the labels, so typed English is now translated into Spanish.
        click(screen.findViewById(R.id.btn_translateswip));
        assertEquals("English", text(screen, R.id.fromLanguage));
        assertEquals("Spanish", text(screen, R.id.toLanguage));
        ((EditText) screen.findViewById(R.id.edt_input)).setText("the house");
        click(screen.findViewById(R.id.btn_translate));
        await(() -> !text(screen, R.id.tv_result).isEmpty());
        assertEquals("La casa", text(screen, R.id.tv_result));
    }

    @Test
    public void languagePickAfterSwapKeepsTheDirection() {
        VoiceTranslatorActivity screen = spanishToEnglish();
        click(screen.findViewById(R.id.btn_translateswip));
        // After a swap, each pick changes only the tapped side: to becomes German with English
        // kept, then from becomes French with German kept, and the swap button stays visible.
        pick(screen, R.id.toLanguage, "German");
        assertEquals("English", text(screen, R.id.fromLanguage));
        assertEquals("German", text(screen, R.id.toLanguage));
        pick(screen, R.id.fromLanguage, "French");
        assertEquals("French", text(screen, R.id.fromLanguage));
        assertEquals("German", text(screen, R.id.toLanguage));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_translateswip).getVisibility());
    }
}
