/*
 * Lists irregular verbs read from the local database in a RecyclerView and speaks a tapped entry
 * in English through the shared TextToSpeechManager singleton. onCreate shows a banner unless ads
 * are removed, then opens the database, reads the verbs, closes it, and hands them to an
 * IrregularAdapter with this activity as click listener. Taps go to onWordClick and then to
 * speakWord. speakWord speaks directly when the engine is ready, or starts initialisation and
 * speaks from its completion callback. The back button and OnbackClick both stop speech first.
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
import com.ralnefen.englishdictionary.adapter.IrregularAdapter;
import com.ralnefen.englishdictionary.database.DatabaseManager;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.TextToSpeechManager;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.IrregularVerb;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IrregularVerbsActivity extends AppCompatActivity implements WordClickListener {
    RecyclerView recyclerView;
    public List<IrregularVerb> verbs = new ArrayList<>();
    IrregularAdapter adapter;
    /**
     * Set to the text of each tapped entry in onWordClick.
     */
    private String currentWord = "";
    private String savedWord = "";
    /**
     * Starts engine initialisation with a listener whose onInitDone calls speakWord again with the
     * same arguments, so the ready check runs a second time. A null text is skipped. If initTts
     * throws, the exception text appears in a long toast rather than propagating.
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
        // Stopping first means a new tap interrupts whatever is being read, whichever branch
        // follows.
        TextToSpeechManager.getInstance().stop();
        boolean isReady = TextToSpeechManager.getInstance().isReady();
        if(!isReady) {
            try {
                this.speakWhenReady(locale, text);
            } catch (Exception ex) {
                Log.i("error : ", ex.toString());
            }
        }else{
            // The locale is applied on each call since other screens use the same engine instance.
            TextToSpeechManager.getInstance().setLocale(locale, true, false);
            TextToSpeechManager.getInstance().speak(text);
        }
    }
    @Override
    public void onWordClick(int position, String text, String meaning, boolean found) {
        // Always English; position, meaning and found are ignored.
        Locale locale = new Locale("en");
        currentWord = text;
        speakWord(locale, text);
    }

    public void OnbackClick(View view) {
        // Stops speech so the verb is not read on after the activity finishes.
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
        setContentView(R.layout.activity_irregularverb);

        recyclerView=findViewById(R.id.phrase_recycler);
        // A banner is added to bottom_layout only while removeads is false or unset.
        if (!SharedPrefManager.getInstance(this).getBoolean("removeads",false))
        {
            FrameLayout bannerContainer = findViewById(R.id.bottom_layout);
            BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
            bannerAdLoader.loadBanner(bannerContainer);
        }
        DatabaseManager db=DatabaseManager.getInstance(this);
        // Opened for a single query and closed at once; the verbs field keeps the results.
        db.open();
        verbs=db.getIrregularVerbs();
        db.close();
        // No adapter is set when the query returns nothing, leaving the list empty.
        if (verbs.size()>0)
        {
            adapter=new IrregularAdapter(IrregularVerbsActivity.this,verbs,this);
            recyclerView.setAdapter(adapter);
        }
    }
}
