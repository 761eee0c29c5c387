/*
 * Lists English proverbs from the local database in a RecyclerView and reads a tapped proverb
 * aloud in English through the shared TextToSpeechManager singleton. onCreate adds a banner unless
 * ads are removed, reads the proverbs with the database opened and closed around the query, and
 * attaches a ProverbAdapter that reports taps to this activity. onWordClick calls speakWord.
 * speakWord speaks immediately if the engine is ready, otherwise it requests initialisation and
 * speaks once that completes. Leaving by either back path stops speech.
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
import com.ralnefen.englishdictionary.adapter.ProverbAdapter;
import com.ralnefen.englishdictionary.database.DatabaseManager;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.TextToSpeechManager;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.Proverb;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProVerbsActivity extends AppCompatActivity implements WordClickListener {
    RecyclerView recyclerView;
    public List<Proverb> proverbs = new ArrayList<>();
    ProverbAdapter adapter;
    /**
     * Updated with the text of each tapped proverb in onWordClick.
     */
    private String currentWord = "";

    private String savedWord = "";

    /**
     * Asks the shared engine to initialise; once it is done, the listener calls speakWord with the
     * same locale and text, so readiness is checked again. Null text is not spoken. An exception
     * from initTts is reported to the user in a long toast.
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
        // Runs before the branch, so any proverb still being read is stopped whether this one
        // speaks now or after initialisation.
        TextToSpeechManager.getInstance().stop();
        boolean isReady = TextToSpeechManager.getInstance().isReady();
        if(!isReady) {
            try {
                this.speakWhenReady(locale, text);
            } catch (Exception ex) {
                Log.i("error : ", ex.toString());
            }
        }else{
            // Locale is set each time because the engine singleton is shared with the other list
            // activities.
            TextToSpeechManager.getInstance().setLocale(locale, true, false);
            TextToSpeechManager.getInstance().speak(text);
        }
    }
    @Override
    public void onWordClick(int position, String text, String meaning, boolean found) {
        // Locale is fixed to English; position, meaning and found are unused.
        Locale locale = new Locale("en");
        currentWord = text;
        speakWord(locale, text);
    }

    public void OnbackClick(View view) {
        // Speech stops before finishing so reading does not continue after the screen is gone.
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
        setContentView(R.layout.activity_proverb);

        recyclerView=findViewById(R.id.phrase_recycler);
        // Banner loading is skipped entirely when removeads is true.
        if (!SharedPrefManager.getInstance(this).getBoolean("removeads",false))
        {
            FrameLayout bannerContainer = findViewById(R.id.bottom_layout);
            BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
            bannerAdLoader.loadBanner(bannerContainer);
        }
        DatabaseManager db=DatabaseManager.getInstance(this);
        // The database is opened just around this query; proverbs holds the data afterwards.
        db.open();
        proverbs=db.getProverbs();
        db.close();
        // An empty result leaves the RecyclerView without an adapter.
        if (proverbs.size()>0)
        {
            adapter=new ProverbAdapter(ProVerbsActivity.this,proverbs,this);
            recyclerView.setAdapter(adapter);
        }
    }
}
