/*
 * Covers the home screen's new-word strip, the word detail with speech and its "both" translation,
 * and NewwordListActivity with its filter. The translation request goes to a TranslationServer
 * started on a port it picks itself; AppConfig.baseUrl is pointed at that server, and the server
 * stops in finally. Results that arrive off the main thread are awaited by polling with real
 * sleeps between looper idles.
 */
package com.ralnefen.englishdictionary.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.AppConfig;
import com.ralnefen.englishdictionary.TestSupport;
import com.ralnefen.englishdictionary.activities.DetailActivity_Newword;
import com.ralnefen.englishdictionary.activities.IndexActivity;
import com.ralnefen.englishdictionary.activities.NewwordListActivity;
import com.ralnefen.englishdictionary.activities.WordTranslationActivity;
import com.ralnefen.englishdictionary.model.NewWord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

import translationserver.TranslationServer;

/** Job 5: the home strip of new words, the word's detail and its "both" translation, and the full list with its filter. */
@RunWith(RobolectricTestRunner.class)
public class NewWordsTest extends StudyTestBase {
    /**
     * The label the last strip card shows, compared as is.
     */
    private static final String SEE_MORE = "مشاهده بیشتر...";
    /**
     * Matches any text that contains a character from the Unicode Arabic block, U+0600 to U+06FF.
     */
    private static final String PERSIAN = ".*[\\u0600-\\u06FF].*";

    @Test
    public void homeStripOpensWordDetailAndSeeMoreList() throws Exception {
        IndexActivity home = start(IndexActivity.class, new Intent(app, IndexActivity.class)
                .putExtra("INDEX", 0).putExtra("FROM_NOTIF", false));
        RecyclerView strip = list(home, R.id.rl_data);
        int count = strip.getAdapter().getItemCount();
        // The strip holds between 2 and 10 words.
        assertTrue(count > 1 && count <= 10);

        View card = strip.getChildAt(0);
        String word = text(card, R.id.tv_keyword);
        // Only the last card carries the see-more label; the first card's is empty.
        assertEquals("", text(card, R.id.tv_more));
        assertTrue(text(card, R.id.tv_defination).matches(PERSIAN));
        card.findViewById(R.id.cardViewLayout).performClick();
        idle();
        DetailActivity_Newword detail = follow(home, DetailActivity_Newword.class);
        View page = detail.getWindow().getDecorView();
        // The detail title is the fixed prefix followed by the word, and its meaning matches the
        // card's definition.
        assertEquals("کلمه: " + word, text(page, R.id.eng_word));
        assertEquals(text(card, R.id.tv_defination), text(page, R.id.tv_meaning));
        assertTrue(text(page, R.id.exampl1).startsWith("1) "));
        detail.findViewById(R.id.img_speak).performClick();
        android.speech.tts.TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(word, shadowOf(engine).getLastSpokenText());
        detail.findViewById(R.id.img_translate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RadioButton) dialog.findViewById(R.id.ed_both)).setChecked(true);
        // start(0) is given port 0 and returns the port used, so the URL is built from that value.
        AppConfig.baseUrl = "http://127.0.0.1:" + TranslationServer.start(0) + "/";
        try {
            dialog.findViewById(R.id.btntranslate).performClick();
            // The translation finishes off the main thread, so this waits until the detail screen
            // has started a new activity.
            TestSupport.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        } finally {
            TranslationServer.stop();
        }
        View result = follow(detail, WordTranslationActivity.class).getWindow().getDecorView();
        String meaning = text(page, R.id.tv_meaning);
        assertTrue(text(result, R.id.txtWord).contains(meaning));
        assertTrue(text(result, R.id.txtmean).contains(meaning));
        // Destroying the detail screen shuts down its text-to-speech engine.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(detail, "performDestroy");
        assertTrue(shadowOf(engine).isShutdown());

        strip.scrollToPosition(count - 1);
        idle();
        // After scrolling to the last item, the last child on screen is the final card.
        card = strip.getChildAt(strip.getChildCount() - 1);
        assertEquals(SEE_MORE, text(card, R.id.tv_more));
        assertTrue(text(card, R.id.tv_defination).matches(PERSIAN));
        card.findViewById(R.id.cardViewLayout).performClick();
        idle();
        follow(home, NewwordListActivity.class);
    }

    @Test
    public void newWordListFilterKeepsEveryFieldOfTheTappedWord() throws InterruptedException {
        NewwordListActivity screen = start(NewwordListActivity.class);
        RecyclerView rows = list(screen, R.id.rv_word_list);
        int all = rows.getAdapter().getItemCount();
        assertTrue(all >= 10);
        NewWord chosen = screen.words.get(3);

        ((EditText) screen.findViewById(R.id.search_view)).setText(chosen.getWord());
        // The filter works on its own thread and hands the result to the main thread.
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() == all; i++) {
            Thread.sleep(10);
            idle();
        }
        // The extra 50 ms lets the filtered rows lay out before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(rows.getAdapter().getItemCount() < all);
        assertEquals(chosen.getWord(), text(rows.getChildAt(0), R.id.eng_word_thesaurus));

        rows.getChildAt(0).findViewById(R.id.relativeSearch).performClick();
        idle();
        View page = follow(screen, DetailActivity_Newword.class).getWindow().getDecorView();
        assertEquals("کلمه: " + chosen.getWord(), text(page, R.id.eng_word));
        assertEquals(chosen.getMeaning(), text(page, R.id.tv_meaning));
        // The second example has more after its "2) " prefix than the prefix alone.
        assertTrue(text(page, R.id.exampl2).startsWith("2) ")
                && text(page, R.id.exampl2).length() > 10);

        // A word that is in no entry: the row says so, and a tap on it is a choice.
        ((EditText) screen.findViewById(R.id.search_view)).setText("qqzx");
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        View notFound = rows.getChildAt(0).findViewById(R.id.llNotFound);
        assertTrue(notFound.isShown());
        // Tapping the not-found row still opens DetailActivity_Newword.
        notFound.performClick();
        idle();
        follow(screen, DetailActivity_Newword.class);
    }
}
