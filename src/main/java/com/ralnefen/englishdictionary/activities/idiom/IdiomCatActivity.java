/*
 * Shows the idioms of one level, passed in as the "level" extra, and speaks a tapped idiom aloud
 * in English through the shared TextToSpeechManager. onCreate sets the title to the level, loads
 * the banner unless "removeads" is set and fills the list from the database through IdiomAdapter.
 * onWordClick calls speakIdiom, which speaks at once if the engine is ready and otherwise goes
 * through speakWhenReady, whose init callback returns to speakIdiom. Leaving by the back button or
 * by system back stops speech first.
 */
package com.ralnefen.englishdictionary.activities.idiom;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.adapter.IdiomAdapter;
import com.ralnefen.englishdictionary.ads.BannerAdLoader;
import com.ralnefen.englishdictionary.database.DatabaseManager;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.TextToSpeechManager;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.IdiomItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IdiomCatActivity extends AppCompatActivity implements WordClickListener {


    public List<IdiomItem> idioms = new ArrayList<>();
    IdiomAdapter idiomAdapter;
    RecyclerView recyclerView;
    private String selectedIdiom = "";
    private String level = "";

    // Initializes text-to-speech and speaks the text once it is ready
    private void speakWhenReady(Locale locale, String text) {
        try {
            TextToSpeechManager.getInstance().initTts(new TextToSpeechManager.TtsInitListener() {
                @Override
                public void onInitDone() {
                    // Once init is done, control returns to speakIdiom, which checks readiness
                    // again before speaking; on a failed init nothing is spoken and no message is
                    // shown.
                    if (text != null) {
                        speakIdiom(locale, text);
                    }
                }

                @Override
                public void onInitFailed() {
                }
            });
        } catch (Exception ex) {
            // Exceptions thrown while starting initialization are shown to the user as a long
            // toast.
            Toast.makeText(this, ex.toString(), Toast.LENGTH_LONG).show();
        }

    }

    private void speakIdiom(Locale locale, String text) {
        // Stopping first cuts off an idiom still being read, so each tap starts its own idiom from
        // the beginning.
        TextToSpeechManager.getInstance().stop();
        if (!TextToSpeechManager.getInstance().isReady()) {
            try {
                speakWhenReady(locale, text);
            } catch (Exception ex) {
                Log.i("error : ", ex.toString());
            }
        } else {
            TextToSpeechManager.getInstance().setLocale(locale, true, false);
            TextToSpeechManager.getInstance().speak(text);
        }
    }

    @Override
    public void onWordClick(int position, String idiom, String meaning, boolean found) {
        // Every idiom is spoken with the plain English locale, whatever its level.
        Locale locale = new Locale("en");
       selectedIdiom = idiom;
        speakIdiom(locale, idiom);
    }

    public void OnbackClick(View view) {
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
        setContentView(R.layout.activity_idiomdetail);
        recyclerView = findViewById(R.id.phrase_recycler);

        // The level string, such as "basic", is both the visible title and the key passed to
        // getWordsByLevel.
        level = getIntent().getStringExtra("level");

        TextView tv_title=findViewById(R.id.tv_title);
        tv_title.setText(level);

        if (!SharedPrefManager.getInstance(this).getBoolean("removeads", false)) {
            FrameLayout bannerContainer = findViewById(R.id.bottom_layout);
            BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
            bannerAdLoader.loadBanner(bannerContainer);
        }

        DatabaseManager databaseManager = DatabaseManager.getInstance(this);
        databaseManager.open();
        idioms = databaseManager.getWordsByLevel(level);
        databaseManager.close();
        if (idioms.size() > 0) {
            idiomAdapter = new IdiomAdapter(this, idioms, this);
            recyclerView.setAdapter(idiomAdapter);
        }
    }
}
