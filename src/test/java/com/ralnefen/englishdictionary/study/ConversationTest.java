/*
 * Walks from the conversation categories to one category's conversations and then into a chat, and
 * checks playback through Robolectric's MediaPlayer shadows. Every player that is created is
 * collected, and every source reports a 1000 ms length, so 1100 ms of looper time finishes one
 * line and starts the next. The chat's lines are the "conversationdetail" extra split on "~", each
 * a speaker, a colon and the text.
 */
package com.ralnefen.englishdictionary.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.adapter.ChatAdapter;
import com.ralnefen.englishdictionary.activities.conversation.ConversationCatActivity;
import com.ralnefen.englishdictionary.activities.conversation.ConversationCatDetailActivity;
import com.ralnefen.englishdictionary.activities.conversation.ConversationDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 2: categories, a category's conversations, the chat; playing runs through the lines. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest extends StudyTestBase {
    /**
     * Players are kept in creation order, so last() is the newest one.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void audio() {
        // Every line's audio lasts one second (the host's player stand-in).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private ConversationDetailActivity openFirstChat() {
        ConversationCatActivity categories = start(ConversationCatActivity.class);
        RecyclerView rows = list(categories, R.id.phrase_recycler);
        assertTrue(rows.getChildCount() > 1);
        String category = text(rows.getChildAt(0), R.id.tv_prase);
        rows.getChildAt(0).findViewById(R.id.cardViewLayout).performClick();
        ConversationCatDetailActivity titles = follow(categories, ConversationCatDetailActivity.class);
        // The "concat" extra carries the tapped category's text.
        assertEquals(category, titles.getIntent().getStringExtra("concat"));
        rows = list(titles, R.id.phrase_recycler);
        assertTrue(rows.getChildCount() > 1);
        rows.getChildAt(0).findViewById(R.id.cardViewLayout).performClick();
        return follow(titles, ConversationDetailActivity.class);
    }

    private static ChatAdapter chat(ConversationDetailActivity screen) {
        return (ChatAdapter) list(screen, R.id.phrase_recycler).getAdapter();
    }

    @Test
    public void chatShowsLinesLeftAndRightAndTapPlaysLine() {
        ConversationDetailActivity screen = openFirstChat();
        RecyclerView rows = list(screen, R.id.phrase_recycler);
        View first = rows.getChildAt(0), second = rows.getChildAt(1);
        // Lines alternate sides: the first shows on the left and the second on the right.
        assertTrue(text(first, R.id.tv_left).contains(":"));
        assertTrue(text(second, R.id.tv_right).contains(":"));
        assertEquals(0, chat(screen).selectedPosition);

        rows.getChildAt(2).findViewById(R.id.cardViewLayout).performClick();
        idle();
        assertEquals(2, chat(screen).selectedPosition);
        ShadowMediaPlayer playing = last();
        assertTrue(playing.isReallyPlaying());
        // Gone other than by back, as when the system ends it.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(screen, "performDestroy");
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
    }

    @Test
    public void playRunsThroughLinesWithAlternateVoicesAndClearsHighlightAtEnd() {
        ConversationDetailActivity screen = openFirstChat();
        String[] lines = screen.getIntent().getStringExtra("conversationdetail").split("~");
        assertTrue(lines.length > 2);
        for (int i = 0; i < lines.length; i++) {
            assertEquals(i, chat(screen).selectedPosition);
            Uri url = last().getSourceUri();
            assertEquals("127.0.0.1", url.getHost());
            // Even lines use en-us and odd lines use en-gb. A split limit of 2 keeps any colons in
            // the text, so "A: x: y" sends " x: y".
            assertEquals(i % 2 == 0 ? "en-us" : "en-gb", url.getQueryParameter("lang"));
            assertEquals(lines[i].split(":", 2)[1], url.getQueryParameter("text"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
        // After the last line the highlight is cleared to -1, and exactly one player was made per
        // line.
        assertEquals(-1, chat(screen).selectedPosition);
        assertEquals(lines.length, players.size());
    }

    private ShadowMediaPlayer last() {
        return players.get(players.size() - 1);
    }
}
