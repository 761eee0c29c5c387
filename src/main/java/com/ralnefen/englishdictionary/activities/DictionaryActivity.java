/*
 * Runs the dictionary search screen. It loads random words from DictionaryDatabase into a
 * RecyclerView through SearchAdapter and filters them as the search box changes, whether by typing
 * or by voice input. Tapping a found word opens DetailActivity with its id, word and WASID value:
 * directly when ads are removed, otherwise after an interstitial or directly, as a stored tap
 * counter decides. Tapping a word that was not found starts a web search. The tapped word is held
 * in fields until the ad closes or fails, and adPending marks that an ad stands between the tap
 * and the detail screen.
 */
package com.ralnefen.englishdictionary.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.ads.BannerAdLoader;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.adapter.SearchAdapter;
import com.ralnefen.englishdictionary.database.DictionaryDatabase;
import com.ralnefen.englishdictionary.helper.AdEventListener;
import com.ralnefen.englishdictionary.helper.DividerItemDecoration;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.WordEntry;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Receives taps from SearchAdapter through WordClickListener, and interstitial events through
 * AdEventListener.
 */
public class DictionaryActivity extends AppCompatActivity implements WordClickListener, AdEventListener {


    private RecyclerView resultList;
    private int wordId;
    private String lastText;
    private String wordAsId;
    /**
     * Set to true only when an interstitial is shown for a tap; onAdClosed or onAdFailed clear it
     * and open the detail screen.
     */
    private boolean adPending;
    private String selectedWord;
    /**
     * Limits reloading after a failed interstitial to one retry for each activity instance.
     */
    private boolean retriedAfterFailure;
    /**
     * The same list object is handed to SearchAdapter, so the adapter sees the words loaded in
     * onCreate.
     */
    public ArrayList<WordEntry> wordList;
    private SearchAdapter adapter;
    /**
     * The web-search branch reads searchInput directly. lastQuery is static, so it is shared by
     * all instances and outlives this activity.
     */
    public EditText searchInput;
    public static String lastQuery = "";
    ImageView speakButton;
    InterstitialAdManager interstitialAd;
    private final int speechRequestCode = 100;

    /**
     * Holds 5 after a tap on a found word; openDetail does nothing for any other value.
     */
    int pendingAction = 0;

    public DictionaryActivity() {
        wordId = 0;
        lastText = "";
        wordAsId = "";
        selectedWord = "";
        adPending = false;
        retriedAfterFailure = false;
        wordList = new ArrayList<WordEntry>();
    }

    private void openDetail(int pendingAction) {
        // The word fields were filled by onWordClick before any ad was shown, so a delayed open
        // still uses the tapped word.
        if (pendingAction == 5) {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("ID", wordId);
            intent.putExtra("ENG_WORD", selectedWord);
            intent.putExtra("WASID", wordAsId);
            startActivity(intent);

        }

    }

    /**
     * Sequence of "ad_count_Dic": 0 shows an ad and stores 1, 1 opens directly and stores 2, 2
     * opens directly and stores 3, 3 shows an ad and stores 1. So ads fall on taps 1, 4, 7 and so
     * on.
     */
    private void showAdThenOpen(int adCount) {
        // The stored tap count decides whether an interstitial is shown before the detail screen
        if (SharedPrefManager.getInstance(this).getInt("ad_count_Dic", 0) > 2) {
            adPending = true;
            interstitialAd.showInterstitial(false);
            SharedPrefManager.getInstance(this).putInt("ad_count_Dic", 1);
        } else {
            if (SharedPrefManager.getInstance(this).getInt("ad_count_Dic", 0) == 0) {
                adPending = true;
                interstitialAd.showInterstitial(false);
            } else {

                openDetail(pendingAction);
                // After a direct open, a new interstitial is requested if none is loaded, so one
                // is ready for the next tap that shows an ad.
                if (!interstitialAd.isAdLoaded()) {
                    interstitialAd.requestInterstitial(false);
                }
            }
            // adCount is the value the caller read from preferences, so adding one stores the next
            // step: 0 becomes 1 and 2 becomes 3.
            adCount += 1;
            SharedPrefManager.getInstance(this).putInt("ad_count_Dic", adCount);
        }

    }

    @Override
    public void onWordClick(int wordId, String word, String wordAsId, boolean found) {
        if (found) {
            this.wordAsId = wordAsId;
            this.wordId = wordId;
            this.selectedWord = word;
            pendingAction = 5;

            // With removeads set, the tap counter is neither read nor changed.
            if (SharedPrefManager.getInstance(this).getBoolean("removeads", false)) {
                openDetail(pendingAction);
            } else {
                int adCount = SharedPrefManager.getInstance(this).getInt("ad_count_Dic", 0);
                showAdThenOpen(adCount);
            }

        } else {

            // A tap on a word not found searches the web for the search box text plus " meaning".
            // Failures, such as no app to handle the link, are ignored.
            try {
                Intent webSearchIntent = new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://www.google.com/search?q=" + Uri.encode(searchInput.getText().toString()) + " meaning"));
                startActivity(webSearchIntent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        // Opens detail only while a tap is waiting on this ad.
        if (adPending) {
            adPending = false;
            openDetail(pendingAction);
        }
    }

    @Override
    public void onAdFailed() {
        // Only the first failure requests a new ad. A waiting tap still opens the detail screen at
        // once, so a failed ad does not block the user.
        if (!retriedAfterFailure) {
            retriedAfterFailure = true;
            interstitialAd.requestInterstitial(false);
        }
        if (adPending) {
            adPending = false;
            openDetail(pendingAction);
        }
    }

    private void startVoiceSearch(final Locale locale) {
        // Asks for free-form speech in the given locale; if starting the recognizer throws, for
        // example because no app handles the intent, the error is only logged.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toString());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Listening . . .");
        try {
            startActivityForResult(intent, speechRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with data is used. The first result fills the search box, which fires
        // the TextWatcher and filters the list, and the static lastQuery keeps that text.
        if (requestCode == speechRequestCode && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            searchInput.setText(results.get(0));
            lastQuery = searchInput.getText().toString();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);

        this.resultList = findViewById(R.id.thesaurus_list);
        searchInput = findViewById(R.id.search_main);
        speakButton = findViewById(R.id.btnSpeak);
        interstitialAd = new InterstitialAdManager(this);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        FrameLayout bottomLayout = findViewById(R.id.bottom_layout);
        // With removeads set, the banner area is hidden and no interstitial is loaded or given a
        // listener.
        if (SharedPrefManager.getInstance(this).getBoolean("removeads", false)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            BannerAdLoader bannerLoader = new BannerAdLoader(this);
            bannerLoader.loadBanner(bottomLayout);
            interstitialAd.loadInterstitialAd(getString(R.string.engdic_interstitial));
            interstitialAd.setListener(this);
        }


        // The database is opened only to load the random words and is closed right after.
        DictionaryDatabase db = DictionaryDatabase.getInstance(this);
        wordList.clear();
        db.open();
        this.wordList.addAll(db.getRandomWords());
        db.close();
        this.adapter = new SearchAdapter(this, wordList, this);

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        resultList.setLayoutManager(manager);
        resultList.addItemDecoration(new DividerItemDecoration(this));
        resultList.setItemAnimator(new DefaultItemAnimator());
        resultList.setAdapter(adapter);
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceSearch(new Locale("en", "US"));
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text.transliteration.unicode.ascii.Transliterator.transliterate(String.valueOf(s));

                // Each change filters the adapter with the full current text.
                if (adapter != null)
                    adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }
}
