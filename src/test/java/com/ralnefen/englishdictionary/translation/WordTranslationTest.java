/*
 * Checks the translate path from a word's detail screen under Robolectric: it reads the stored id
 * of "hello", opens the translate dialog from the detail screen, switches the dialog's
 * fromLanguage from French to Spanish through the language picker, then translates and checks the
 * result screen's text, speech, clipboard and share. Each step works on the screen the step before
 * it opened, so the order cannot change.
 */
package com.ralnefen.englishdictionary.translation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.activities.DetailActivity;
import com.ralnefen.englishdictionary.activities.LangaugeSelectActivity;
import com.ralnefen.englishdictionary.activities.WordTranslationActivity;
import com.ralnefen.englishdictionary.database.DictionaryDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: a word's details translated through the dialog into the word translation screen. */
@RunWith(RobolectricTestRunner.class)
public class WordTranslationTest extends TranslationTestBase {

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, or null if
     * there is none; contentEquals compares characters, so styled text matches too. The instanceof
     * test in the loop condition ends the loop at once for views that are not groups.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Both overloads cast straight to TextView, so a missing id gives NullPointerException and an
     * id on another kind of view gives ClassCastException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void translateDialogPicksLanguageAndOpensTranslation() throws Exception {
        // The id is looked up rather than written in, so the test follows whichever row holds
        // "hello"; the database is closed again right after the lookup.
        DictionaryDatabase words = DictionaryDatabase.getInstance(app);
        words.open();
        int id = words.getIdByWord("hello");
        words.close();
        DetailActivity detail = start(DetailActivity.class, new Intent(app, DetailActivity.class)
                .putExtra("ID", id).putExtra("ENG_WORD", "hello").putExtra("WASID", "hello"));
        click(byText(detail.getWindow().getDecorView(), app.getString(R.string.dict_translate)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("French", text(dialog, R.id.fromLanguage));
        // getParent returns a ViewParent, hence the cast; the click goes to the view holding the
        // flag image, not to the image itself.
        click((View) dialog.findViewById(R.id.img_flag_from).getParent());
        LangaugeSelectActivity picker = follow(detail, LangaugeSelectActivity.class);
        click(row(picker.findViewById(R.id.lstFrom), R.id.txtlang, "Spanish"));
        returnResult(detail, picker);
        // The latest dialog is fetched again after the picker returns, so the check reads
        // whichever dialog is showing at that point.
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Spanish", text(dialog, R.id.fromLanguage));

        click(dialog.findViewById(R.id.btntranslate));
        // Polls until the detail screen has queued a next activity, so follow runs only after the
        // translate click has led to a start.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        WordTranslationActivity result = follow(detail, WordTranslationActivity.class);
        assertEquals("hello", text(result, R.id.txtWord));
        assertEquals("hola", text(result, R.id.txtmean));
        assertEquals("Spanish", text(result, R.id.txtsecondLng));
        // Expects "hola" to have been spoken when the result screen opened, before any click on
        // the speaker button.
        assertEquals("hola", spoken());
        click(result.findViewById(R.id.btnSpeakerSecond));
        assertEquals("hola", spoken());
        click(result.findViewById(R.id.btnCopySecond));
        // The copy joins the word and its translation with a newline, while the share check
        // expects the translation alone.
        assertEquals("hello\nhola", clip());
        click(result.findViewById(R.id.btnShareSecond));
        assertEquals("hola", shared(result));
    }
}
