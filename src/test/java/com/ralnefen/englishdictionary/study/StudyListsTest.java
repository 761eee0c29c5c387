/*
 * Robolectric tests for the phrase, idiom and vocabulary screens: each test taps a row's speak
 * control and checks the text the engine was asked to say. Screens opened by a card tap are
 * started with the intent the tapped screen sent, so its extras reach them. Speech is read through
 * spokenAfterInit, which finishes engine start-up first when needed.
 */
package com.ralnefen.englishdictionary.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.activities.PhraseActivity;
import com.ralnefen.englishdictionary.activities.idiom.IdiomCatActivity;
import com.ralnefen.englishdictionary.activities.idiom.IdiomLevelActivity;
import com.ralnefen.englishdictionary.activities.vocabulary.IELTSVocabularysActivity;
import com.ralnefen.englishdictionary.activities.vocabulary.IrregularVerbsActivity;
import com.ralnefen.englishdictionary.activities.vocabulary.ProVerbsActivity;
import com.ralnefen.englishdictionary.activities.vocabulary.VocabularyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1, 3 and 4 of the study lists: phrases, idioms, vocabulary. */
@RunWith(RobolectricTestRunner.class)
public class StudyListsTest extends StudyTestBase {

    @Test
    public void phraseListSpeaksTappedPhrase() {
        PhraseActivity screen = start(PhraseActivity.class);
        RecyclerView rows = list(screen, R.id.phrase_recycler);
        // At least two laid-out rows are needed because the second row, index 1, is the one
        // tapped.
        assertTrue(rows.getChildCount() > 1);
        View row = rows.getChildAt(1);
        // The tap goes to the card inside the row; the text shown in tv_prase must be what is
        // spoken.
        row.findViewById(R.id.cardViewLayout).performClick();
        assertEquals(text(row, R.id.tv_prase), spokenAfterInit());
    }

    @Test
    public void idiomLevelsOpenTheirIdiomsAndSpeak() {
        IdiomLevelActivity levels = start(IdiomLevelActivity.class);
        // cards and names are parallel: i = 1 taps card_intermediate and expects the title
        // "intermediate".
        int[] cards = {R.id.card_basic, R.id.card_intermediate, R.id.card_advanced};
        String[] names = {"basic", "intermediate", "advanced"};
        for (int i = 0; i < 3; i++) {
            levels.findViewById(cards[i]).performClick();
            idle();
            // Each pass reads the next intent started by levels, so each click must start exactly
            // the expected screen.
            IdiomCatActivity idioms = follow(levels, IdiomCatActivity.class);
            assertEquals(names[i], text(idioms.getWindow().getDecorView(), R.id.tv_title));
            RecyclerView rows = list(idioms, R.id.phrase_recycler);
            assertTrue(rows.getChildCount() > 1);
            View row = rows.getChildAt(0);
            // A word character must follow the label, so an empty value such as "Meaning: " fails.
            assertTrue(text(row, R.id.tv_idiom_meaning).matches("Meaning: \\w.*"));
            assertTrue(text(row, R.id.tv_exampe).matches("Example: \\w.*"));
            row.findViewById(R.id.img_speak).performClick();
            assertEquals(text(row, R.id.tv_idiom), spokenAfterInit());
        }
    }

    @Test
    public void vocabularyCardsOpenTheirListsAndSpeak() {
        VocabularyActivity cards = start(VocabularyActivity.class);

        cards.findViewById(R.id.card_ielts).performClick();
        idle();
        View row = firstRow(follow(cards, IELTSVocabularysActivity.class));
        String word = text(row, R.id.tv_keyword);
        assertTrue(text(row, R.id.tv_defination).matches("Definition: \\w.*"));
        row.findViewById(R.id.img_speak).performClick();
        String spoken = spokenAfterInit();
        // The keyword is shown with a bracketed suffix and only the part before it is spoken: if
        // "abandon (v)" is shown, "abandon" must be spoken. The length check rejects an empty or
        // one-letter spoken string.
        assertTrue(word, word.startsWith(spoken + " (") && spoken.length() > 1);

        // The same card screen stays alive and starts each list in turn.
        cards.findViewById(R.id.card_proverbs).performClick();
        idle();
        row = firstRow(follow(cards, ProVerbsActivity.class));
        assertTrue(text(row, R.id.tv_idiom_meaning).length() > 3);
        row.findViewById(R.id.img_speak).performClick();
        assertEquals(text(row, R.id.tv_idiom), spokenAfterInit());

        cards.findViewById(R.id.card_irregular).performClick();
        idle();
        row = firstRow(follow(cards, IrregularVerbsActivity.class));
        for (int id : new int[]{R.id.tv_passsimple, R.id.tv_pasticipe, R.id.tv_thirdperson, R.id.tv_gerund}) {
            assertTrue(text(row, id).length() > 1);
        }
        assertTrue(text(row, R.id.tv_defination).startsWith("Meaning:"));
        row.findViewById(R.id.img_speak).performClick();
        assertEquals(text(row, R.id.tv_word), spokenAfterInit());
    }

    /**
     * The first row is used, but more than one row must be laid out; all three lists share the
     * phrase_recycler id.
     */
    private static View firstRow(android.app.Activity screen) {
        RecyclerView rows = list(screen, R.id.phrase_recycler);
        assertTrue(rows.getChildCount() > 1);
        return rows.getChildAt(0);
    }
}
