/*
 * Shows the phrase list from DatabaseManager and reads a tapped phrase aloud through the shared
 * TextToSpeechManager. speakText stops any current speech, then either speaks at once or, when the
 * engine is not ready, goes through startSpeech, whose init callback calls speakText again. Both
 * ways of leaving the screen stop speech first.
 */
package com.ralnefen.englishdictionary.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.ads.BannerAdLoader;
import com.ralnefen.englishdictionary.adapter.PhraseAdapter2;
import com.ralnefen.englishdictionary.database.DatabaseManager;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.TextToSpeechManager;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.Phrase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhraseActivity extends AppCompatActivity implements WordClickListener {

    RecyclerView phraseList;
    public List<Phrase> phrases = new ArrayList<>();
    PhraseAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase);

        phraseList = findViewById(R.id.phrase_recycler);
        FrameLayout bottomLayout = findViewById(R.id.bottom_layout);

        // A banner is loaded only while the "removeads" preference is false; otherwise the bottom
        // layout is left as the layout defines it.
        if(!SharedPrefManager.getInstance(this).getBoolean("removeads", false)) {
            new BannerAdLoader(this).loadBanner(bottomLayout);
        }

        DatabaseManager db = DatabaseManager.getInstance(this);
        db.open();
        phrases = db.getPhrases();
        db.close();
        // An empty result leaves the RecyclerView with no adapter at all.
        if (phrases.size()>0){
            adapter = new PhraseAdapter2(this,phrases,this,this);
            phraseList.setAdapter(adapter);
        }

    }

    /**
     * Takes a View so it can serve as the back control's click handler; it stops speech before
     * finishing, as onBackPressed does.
     */
    public void OnbackClick(View v) {
        stopSpeech();
        finish();
    }

    public void stopSpeech() {
        TextToSpeechManager.getInstance().stop();
    }

    @Override
    public void onBackPressed() {
        stopSpeech();
        super.onBackPressed();
    }

    // Speaks right away when the engine is ready, otherwise initialises it first
    private void speakText(Locale locale, String textToSpeak) {
        // Stopping first means a new tap interrupts a phrase that is still being spoken.
        TextToSpeechManager.getInstance().stop();
        if (!TextToSpeechManager.getInstance().isReady()) {
            try {
                startSpeech(locale, textToSpeak);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {
            TextToSpeechManager.getInstance().setLocale(locale, true, false);
            TextToSpeechManager.getInstance().speak(textToSpeak);
        }
    }

    /**
     * Exceptions thrown while starting init are shown as a long toast; a reported init failure is
     * ignored, so nothing is spoken.
     */
    private void startSpeech(Locale locale, String text) {
        try {
            TextToSpeechManager.getInstance().initTts(new TextToSpeechManager.TtsInitListener() {
                @Override
                public void onInitDone() {
                    // After init completes this re-enters speakText, which takes the speaking
                    // branch once the engine reports ready.
                    if (text != null) {
                        speakText(locale, text);
                    }
                }

                @Override
                public void onInitFailed() {
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only text is used; position, sameText and found are ignored.
     */
    @Override
    public void onWordClick(int position, String text, String sameText, boolean found) {
        // Every phrase is spoken with the "en" locale.
        speakText(new Locale("en"), text);

    }
}
