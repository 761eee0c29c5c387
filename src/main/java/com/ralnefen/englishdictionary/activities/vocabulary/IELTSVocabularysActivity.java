/*
 * Shows the vocabulary word list from the local database in a RecyclerView and reads a tapped word
 * aloud in English through the shared TextToSpeechManager singleton. onCreate loads a banner
 * unless the removeads preference is set, then opens the database, reads the list, closes it, and
 * attaches an IeltsAdapter that gets this activity as its WordClickListener. A tap reaches
 * onWordClick, which calls speakWord. speakWord either speaks at once when the engine reports
 * ready, or asks it to initialise and speaks from the init callback. Both back paths stop speech
 * before the screen goes away.
 */
package com.ralnefen.englishdictionary.activities.vocabulary;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.ads.BannerAdLoader;
import com.ralnefen.englishdictionary.adapter.IeltsAdapter;
import com.ralnefen.englishdictionary.database.DatabaseManager;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.TextToSpeechManager;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.IeltsWord;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IELTSVocabularysActivity extends AppCompatActivity implements WordClickListener {
    RecyclerView recyclerView;
    public List<IeltsWord> words = new ArrayList<>();
    IeltsAdapter adapter;

    /**
     * Holds the text of the most recently tapped item, set in onWordClick.
     */
    private String currentWord = "";

    private String savedWord = "";

    /**
     * Registers a listener and asks the shared engine to initialise. When it reports done,
     * speakWord runs again with the same locale and text, so readiness is checked a second time; a
     * null text is never passed on. An exception thrown by initTts is shown to the user as a long
     * toast instead of being rethrown.
     */
    private void speakWhenReady(final Locale locale, final String text){
        TextToSpeechManager.TtsInitListener listener = new TextToSpeechManager.TtsInitListener() {
            @Override
            public void onInitDone() {
                // Texttospeech engine is initilized, do speak;
                if (null != text) {
                    speakWord(locale,text);
                }
            }

            @Override
            public void onInitFailed() {

            }

        };
        try {
            TextToSpeechManager.getInstance().initTts(listener);
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void speakWord(Locale locale,String text) {
        // Stopping comes before the readiness check, so the previous word is cut off on either
        // branch.
        TextToSpeechManager.getInstance().stop();
        boolean isReady = TextToSpeechManager.getInstance().isReady();
        if(!isReady) {
            try {
                this.speakWhenReady(locale, text);
            } catch (Exception ex) {
                Log.i("error : ", ex.toString());
            }
        }else{
            // The locale is set before every speak call because the engine is a singleton shared
            // by the other list screens.
            TextToSpeechManager.getInstance().setLocale(locale, true, false);
            TextToSpeechManager.getInstance().speak(text);
        }
    }
    @Override
    public void onWordClick(int position, String text, String meaning, boolean found) {
        // The locale is always English; position, meaning and found are not used.
        Locale locale = new Locale("en");
        currentWord = text;
        speakWord(locale, text);
    }

    public void OnbackClick(View view) {
        // Speech is stopped before finish so the word does not keep playing after the screen
        // closes.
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts);

        recyclerView=findViewById(R.id.phrase_recycler);
        // The banner goes into bottom_layout only when removeads is false or missing.
        if (!SharedPrefManager.getInstance(this).getBoolean("removeads",false))
        {
            FrameLayout bannerContainer = findViewById(R.id.bottom_layout);
            BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
            bannerAdLoader.loadBanner(bannerContainer);
        }
        DatabaseManager db=DatabaseManager.getInstance(this);
        // The database stays open only for this one query; afterwards the list lives in the words
        // field.
        db.open();
        words=db.getVocabularyWords();
        db.close();
        // With an empty result no adapter is attached and the list stays blank.
        if (words.size()>0)
        {
            adapter=new IeltsAdapter(IELTSVocabularysActivity.this,words,this);
            recyclerView.setAdapter(adapter);
        }
    }
}
