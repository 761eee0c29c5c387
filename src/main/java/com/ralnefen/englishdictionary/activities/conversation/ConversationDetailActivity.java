package com.ralnefen.englishdictionary.activities.conversation;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.adapter.ChatAdapter;
import com.ralnefen.englishdictionary.ads.BannerAdLoader;
import com.ralnefen.englishdictionary.helper.ServiceUrlProvider;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.WordClickListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ConversationDetailActivity extends AppCompatActivity implements WordClickListener {

    ChatAdapter chatAdapter;
    RecyclerView recyclerView;
    /**
     * Each element is one "speaker:text" line; the part before the first colon is not spoken.
     */
    String[] lines;
    /**
     * Index into lines of the line being played; the adapter highlights the same row.
     */
    int currentIndex = 0;
    private MediaPlayer mediaPlayer;
    private String title = "";
    private String conversation = "";


    private void playAudio(String text, String voice) {
        try {
            // Only one player exists at a time; releasing the old one stops whatever line was
            // playing before the new line starts, as when a row is tapped mid-playback.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            // Only the text after the first colon is spoken. For example, "A:How are you?" sends
            // "How are you?". A line with no colon throws, and the outer catch swallows it.
            String spokenText = text.split(":", 2)[1];
            String url = buildAudioUrl(spokenText, voice);
            mediaPlayer.setDataSource(this, Uri.parse(url));
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.start();
                        } else {
                            mediaPlayer.start();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener and the chain stops at the failed line.
                    return true;
                }
            });

            // When a line finishes, continue with the next one
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    // With 3 lines, completion of index 2 fails this test, so playback ends and
                    // the highlight is cleared with -1; a failure starting the next line also ends
                    // here after resetting the index to 0.
                    if (currentIndex < lines.length - 1) {
                        ++currentIndex;
                        try {
                            playCurrent();
                            return;
                        } catch (Exception ex) {
                            currentIndex = 0;
                        }
                    }
                    chatAdapter.setSelectedPosition(-1);
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // The template holds "**" for the voice and "##" for the encoded text
    private String buildAudioUrl(String text, String voice) throws UnsupportedEncodingException {
        String urlTemplate = ServiceUrlProvider.getUrlTemplate(this);
        String encodedText = URLEncoder.encode(text, "UTF-8");

        // The voice is put in first; URLEncoder leaves "*" unencoded, so filling "##" first would
        // let a "**" in the spoken text be replaced by the voice. For example, "How are you?" is
        // inserted as "How+are+you%3F".
        String url = urlTemplate
                .replace("**", voice)
                .replace("##", encodedText);

        return url;
    }

    // Lines alternate between a US and a British voice
    private void playCurrent() {
        try {
            String text = lines[currentIndex];
            String voice = currentIndex % 2 == 0 ? "en-us" : "en-gb";
            playAudio(text, voice);
            // The highlight moves even if playAudio failed, since playAudio catches its own
            // errors.
            chatAdapter.setSelectedPosition(currentIndex);
            chatAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onWordClick(int position, String line, String sameLine, boolean found) {
        // Restarting from the tapped row means the chain continues from there to the last line.
        this.currentIndex = position;
        playCurrent();
    }

    public void OnbackClick(View view) {
        releasePlayer();
        finish();
    }

    public void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                } else {
                    mediaPlayer.release();
                }
                // Clearing the field keeps playAudio from releasing this player a second time.
                mediaPlayer = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        releasePlayer();
        super.onBackPressed();
    }

    /** However the screen goes, rotation included, its player goes with it. */
    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);


        recyclerView = findViewById(R.id.phrase_recycler);

        title = getIntent().getStringExtra("concat");

        conversation = getIntent().getStringExtra("conversationdetail");
        // For example, "A:Hi~B:Hello" gives two lines, spoken in a US and then a British voice.
        lines = conversation.split("~");

        if (!SharedPrefManager.getInstance(this).getBoolean("removeads", false)) {
            FrameLayout bannerContainer = findViewById(R.id.bottom_layout);
            BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
            bannerAdLoader.loadBanner(bannerContainer);
        }


        if (lines.length > 0) {
            chatAdapter = new ChatAdapter(this, lines, this);
            recyclerView.setAdapter(chatAdapter);
            playCurrent();
        }
    }
}
