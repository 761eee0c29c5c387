/*
 * Tests the translator screen against the local server: a translation adds a history row with
 * star, copy, share, speak and delete buttons; the star toggles both the favourite and its icon; a
 * failed or blank request stores nothing. translatorTo opens the screen, picks the target language
 * through its picker and passes the result back. translate types the text, taps translate and
 * returns the history list, which fills off the main thread and is awaited.
 */
package com.ralnefen.englishdictionary.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.SelectLnfFromActivity;
import com.ralnefen.englishdictionary.TranslationDatabase;
import com.ralnefen.englishdictionary.activities.TranslatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import translationserver.TranslationServer;

/** Job 4: the translator with its history (English-French as it opens); the star and failure rules. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest extends TranslationTestBase {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the translator and picks the target language through its picker. */
    private TranslatorActivity translatorTo(String language) {
        TranslatorActivity screen = start(TranslatorActivity.class, new Intent(app, TranslatorActivity.class));
        click(screen.findViewById(R.id.toLanguage));
        SelectLnfFromActivity picker = follow(screen, SelectLnfFromActivity.class);
        click(row(picker.findViewById(R.id.lstFrom), R.id.txtlang, language));
        returnResult(screen, picker);
        // The target label must show the picked name once the result has been delivered.
        assertEquals(language, text(screen.getWindow().getDecorView(), R.id.toLanguage));
        return screen;
    }

    private static RecyclerView translate(TranslatorActivity screen, String input) {
        ((EditText) screen.findViewById(R.id.edt_input)).setText(input);
        click(screen.findViewById(R.id.btn_translate));
        return screen.findViewById(R.id.rv_history);
    }

    @Test
    public void translationJoinsHistoryWithRowActions() throws Exception {
        // A screen opened without a pick shows the default target, French; its row is deleted so
        // the Spanish screen's history starts empty and ends with exactly one row.
        TranslatorActivity opened = start(TranslatorActivity.class, new Intent(app, TranslatorActivity.class));
        RecyclerView defaults = translate(opened, "the house");
        // The reply arrives off the main thread, so the test polls until the row appears.
        await(() -> defaults.getChildCount() == 1);
        assertEquals("La maison", text(defaults.getChildAt(0), R.id.txtmean));
        assertEquals("French", text(defaults.getChildAt(0), R.id.txtsecondLng));
        click(defaults.getChildAt(0).findViewById(R.id.btnDeleteSecond));

        TranslatorActivity screen = translatorTo("Spanish");
        RecyclerView history = translate(screen, "Good morning");
        await(() -> history.getChildCount() == 1);
        View row = history.getChildAt(0);
        assertEquals("Good morning", text(row, R.id.txtWord));
        assertEquals("Buenos días", text(row, R.id.txtmean));
        assertEquals("English", text(row, R.id.txtFirstLng));
        assertEquals("Spanish", text(row, R.id.txtsecondLng));

        click(row.findViewById(R.id.btnStarSecond));
        // A fresh database handle shows the star reached storage.
        assertEquals("Buenos días", new TranslationDatabase(app).open().getFavorites().get(0).getMeaning());
        click(row.findViewById(R.id.btnCopySecond));
        assertEquals("Good morning\nBuenos días", clip());
        click(row.findViewById(R.id.btnShareSecond));
        assertEquals("Buenos días", shared(screen));
        click(row.findViewById(R.id.btnSpeakerSecond));
        assertEquals("Buenos días", spoken());
        click(history.getChildAt(0).findViewById(R.id.btnDeleteSecond));
        // The adapter count, not just the laid-out children, must reach zero.
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void starTogglesTheFavouriteAndItsMark() throws Exception {
        TranslatorActivity screen = translatorTo("Spanish");
        RecyclerView history = translate(screen, "the house");
        await(() -> history.getChildCount() == 1);
        TranslationDatabase db = new TranslationDatabase(app).open();
        // The single history entry's id is what isFavorite checks.
        int id = db.getHistory().get(0).getId();
        ImageView star = history.getChildAt(0).findViewById(R.id.btnStarSecond);
        // The icon is identified by the drawable resource it came from: empty star, then filled
        // after one tap, then empty again.
        assertEquals(R.drawable.star_empty_white, shadowOf(star.getDrawable()).getCreatedFromResId());
        click(star);
        assertTrue(db.isFavorite(id));
        // The star is read again from the current first row after each click instead of reusing
        // the old reference.
        star = history.getChildAt(0).findViewById(R.id.btnStarSecond);
        assertEquals(R.drawable.ic_star_white, shadowOf(star.getDrawable()).getCreatedFromResId());
        click(star);
        assertFalse(db.isFavorite(id));
        star = history.getChildAt(0).findViewById(R.id.btnStarSecond);
        assertEquals(R.drawable.star_empty_white, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failedOrMissingTranslationStoresNothing() throws Exception {
        // A Persian request ends with the loading bar hidden and a "No Internet" toast.
        TranslatorActivity screen = translatorTo("Persian");
        translate(screen, "hello");
        await(() -> screen.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        assertEquals("No Internet", toast());
        // With the server stopped the request fails; neither failure may add history.
        TranslationServer.stop();
        TranslatorActivity down = translatorTo("Spanish");
        translate(down, "hello");
        await(() -> down.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        assertEquals(0, new TranslationDatabase(app).open().getHistory().size());

        // Blank input gives the enter-text toast at once, with no wait.
        translate(down, " ");
        assertEquals(app.getString(R.string.trans_enter_text), toast());
    }
}
