/*
 * Runs the dictionary home screen: a search box with live prefix results from DictionaryDatabase,
 * cards for thesaurus, favorites, history, word of the day and sentence of the day, plus voice
 * input and spoken playback. Each card or result tap sets pendingAction, and openScreen turns that
 * code into the matching screen launch. When an interstitial is shown instead, the screen opens
 * later from onAdClosed with the same pendingAction. Search results use the "ad_count_main"
 * preference to space out ads, while thesaurus, favorites and history show one on each tap. The
 * "removeads" preference skips both banner and interstitials. On each resume a background task
 * reloads favorites and history to show up to three words of each on their cards.
 */
package com.ralnefen.englishdictionary.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.ads.BannerAdLoader;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.adapter.SearchAdapter2;
import com.ralnefen.englishdictionary.database.DictionaryDatabase;
import com.ralnefen.englishdictionary.helper.AdEventListener;
import com.ralnefen.englishdictionary.helper.ClipboardHelper;
import com.ralnefen.englishdictionary.helper.DividerItemDecoration;
import com.ralnefen.englishdictionary.helper.SavedWordStore;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.WordEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends Activity implements WordClickListener, AdEventListener {

    Context context;
    InterstitialAdManager adManager;
    CardView thesaurusCard, favCard, historyCard, wodCard,sentenceCard;
    private TextView favText, thesaurusText, historyText, wodTitle, wodWord,favDetails;
    private ImageButton wodSoundButton;
    private TextToSpeech tts;
    private RecyclerView thesaurusList;
    private SearchAdapter2 thesaurusAdapter;
    private DictionaryDatabase dictionary;
    /**
     * Static, so it holds the field of the instance that most recently ran initViews.
     */
    public static EditText searchField;
    ImageView speakButton;
    /**
     * Request code passed to the speech recognizer and matched again in onActivityResult.
     */
    private final int REQUEST_SPEECH = 100;
    /**
     * Read by openScreen, either directly or from onAdClosed after an interstitial.
     */
    int pendingAction = 0; // 1=wod, 2=thesaurus, 3=fav, 4=history, 5=search result, 6=sentence of the day
    private boolean showAd = false;
    private boolean adLoaded = false;

    // Track which word was selected
    private int wordId = 0;
    /**
     * These three are filled in onWordClick and sent as extras when openScreen handles action 5.
     */
    private String englishWord = "";
    private String wordAsId = "";
    private String engWord = "";

    /**
     * Filled on the background thread in LoadHistoryTask and read in its onPostExecute to build
     * the card previews.
     */
    private ArrayList<WordEntry> favorites = new ArrayList<>();
    private ArrayList<WordEntry> historyItems = new ArrayList<>();

    private int countBuffer = 0;
    /**
     * Replaced by a fresh list from the database on each non-empty keystroke.
     */
    public ArrayList<WordEntry> searchResults = new ArrayList<>();
    private TextView historyDetails;
    /**
     * Static; holds the first phrase the speech recognizer returned.
     */
    public static String recognizedText = "";

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_fragment);
        context = this;

        // Shared database object; each query opens it and closes it again right after.
        dictionary = DictionaryDatabase.getInstance(this);
        adManager = new InterstitialAdManager(this);
        adManager.setListener(this);

        FrameLayout bottomLayout = findViewById(R.id.bottom_layout);
        // With "removeads" unset (false by default) the banner loads and an interstitial is
        // requested ahead of the first tap.
        if (!SharedPrefManager.getInstance(this).getBoolean("removeads", false)) {
            BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
            bannerAdLoader.loadBanner(bottomLayout);
            adManager.requestInterstitial(false);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // Must run before the text listener is attached, because searchField is only assigned
        // inside initViews.
        initViews();

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                text.transliteration.unicode.ascii.Transliterator.transliterate(String.valueOf(charSequence));
                // An empty box hides the results list; any text runs a new prefix query.
                if (charSequence.equals("") || charSequence.equals(null) || searchField.length() == 0) {
                    thesaurusList.setVisibility(View.GONE);
                } else {
                    thesaurusList.setVisibility(View.VISIBLE);
                    searchResults.clear();
                        dictionary.open();
                        // Apostrophes are removed before querying, e.g. "don't" is searched as
                        // "dont".
                        searchResults= dictionary.searchWordsByPrefix((charSequence + "").replace("'",""));
                        dictionary.close();
                        // A new adapter is built for every query, so the list always shows the
                        // latest results.
                        setupResultsList();

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Pan the window instead of resizing it when the keyboard shows
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        initAppData();

        thesaurusCard.setOnClickListener(this::onThesaurusClick);
        favCard.setOnClickListener(this::onFavClick);
        historyCard.setOnClickListener(this::onHistoryClick);
        sentenceCard.setOnClickListener(this::onSentenceClick);

        // The word of the day opens straight away, with no interstitial.
        wodCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAction = 1;
                showAd = false;
                openScreen(pendingAction);

            }
        });
    }

    private void initAppData() {
        ClipboardHelper.init(context);
        ClipboardHelper.refresh(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so favorites or history changed in other screens appear when
            // the user comes back.
            new LoadHistoryTask().execute(new String[]{""});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the keyboard if any view still has focus when the screen returns.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // -------------------------------------------------------------------------
    // Ad lifecycle callbacks
    // -------------------------------------------------------------------------

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        // Request the next interstitial, then open the pending screen
        adManager.requestInterstitial(false);
        // The screen chosen before the ad is opened now, using the pendingAction saved by the
        // click.
        showAd = false;
        openScreen(pendingAction);
    }

    @Override
    public void onAdFailed() {
    }

    // -------------------------------------------------------------------------
    // Ad logic
    // -------------------------------------------------------------------------

    /**
     * Shows the interstitial when the stored open count is 0 or above 2;
     * otherwise opens the pending screen directly and counts the open.
     */
    private void showAdIfNeeded(int openCount) {
        // Worked sequence of stored counts: 0 shows ad and stores 1; 1 opens and stores 2; 2 opens
        // and stores 3; 3 shows ad and stores 1. Ads thus fall on the 1st, 4th, 7th...
        // selection. When an ad is shown, the screen opens later from onAdClosed.
        if (SharedPrefManager.getInstance(context).getInt("ad_count_main", 0) > 2) {
            showAd = true;
            adManager.showInterstitial(false);
            // Back to the count after an ad, so the next two selections open directly
            SharedPrefManager.getInstance(context).putInt("ad_count_main", 1);
        } else {
            if (SharedPrefManager.getInstance(context).getInt("ad_count_main", 0) ==0) {
                showAd = true;
                adManager.showInterstitial(false);
            }else{
                openScreen(pendingAction);
                // A new interstitial is requested only when none is loaded, so the next ad slot
                // has one ready.
                if(adManager.isAdLoaded()==false){
                    adManager.requestInterstitial(false);
                }
            }
            // Records the open by writing the caller's count plus one, e.g. a stored 1 becomes 2.
            SharedPrefManager.getInstance(context).putInt("ad_count_main", openCount + 1);
        }
    }

    // -------------------------------------------------------------------------
    // View setup
    // -------------------------------------------------------------------------

    private void initViews() {
        // The engine starts asynchronously; onTtsInit sets US English once it reports success.
        tts = new TextToSpeech(getApplicationContext(),
                this::onTtsInit);

        searchField = findViewById(R.id.search_main);
        thesaurusCard = findViewById(R.id.thesaurus_view);
        favCard = findViewById(R.id.fav_view);
        historyCard = findViewById(R.id.his_view);
        wodCard = findViewById(R.id.wod_view);
        speakButton = findViewById(R.id.btnSpeak);
        thesaurusText = findViewById(R.id.txt_thesaurus);
        favText = findViewById(R.id.txt_fav);
        historyText = findViewById(R.id.txt_history);
        wodTitle = findViewById(R.id.txt_wod);
        wodWord = findViewById(R.id.txt_wod_word);
        favDetails = findViewById(R.id.txt_fav_details);
        historyDetails = findViewById(R.id.txt_his_details);
        wodSoundButton = findViewById(R.id.wod_sound);
        thesaurusList = findViewById(R.id.thesaurus_list);

        sentenceCard = findViewById(R.id.sentense_oftheday);
        // Picks a daily random id: on first run or when the stored "dd-MM-yyyy" date differs from
        // today, today's date and a new "randomid" from 1 to 147252 are stored (a draw of 0
        // becomes 1); on the same day the stored id is kept.
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c);
        String savedDate= SharedPrefManager.getInstance(context).getString("date", "");
        if (savedDate.equalsIgnoreCase("")) {
            SharedPrefManager.getInstance(context).putString("date", formattedDate);


            Random rand = new Random();
            int randomNum = rand.nextInt(147253);
            if (randomNum==0){
                randomNum++;
            }
            SharedPrefManager.getInstance(context).putInt("randomid", randomNum);
        } else {
            if (savedDate.equalsIgnoreCase(formattedDate)) {
                SharedPrefManager.getInstance(context).getInt("randomid", 0);
            } else {
                SharedPrefManager.getInstance(context).putString("date", formattedDate);


                Random rand = new Random();
                int randomNum = rand.nextInt(147253);
                if (randomNum==0){
                    randomNum++;
                }
                SharedPrefManager.getInstance(context).putInt("randomid", randomNum);

            }
        }
        // The card shows the "word" value from SavedWordStore's saved data.
        wodWord.setText(new SavedWordStore(context).load().get("word"));

        wodSoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakText(wodWord.getText().toString());
            }
        });
        // Voice input is always requested in US English.
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVoiceRecognition(new Locale("en", "US"));
            }
        });


    }

    /**
     * Without a successful start, the engine keeps its default language.
     */
    private void onTtsInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.US);
        }
    }

    // -------------------------------------------------------------------------
    // Click handlers — ad tagging
    // -------------------------------------------------------------------------

    private void onThesaurusClick(View v) {
        pendingAction = 2;
        showAd = true;
        // With ads on, these cards always request the interstitial, and the screen opens from
        // onAdClosed once the ad is dismissed.
        if (SharedPrefManager.getInstance(context).getBoolean("removeads", false) == true) {
            // ads removed — go straight to screen
            showAd = false;
            openScreen(pendingAction);
        } else {
            adManager.showInterstitial(false);
        }

    }

    private void onFavClick(View v) {
        pendingAction = 3;

        showAd = true;
        if (SharedPrefManager.getInstance(context).getBoolean("removeads", false) == true) {
            // ads removed — go straight to screen
            showAd = false;
            openScreen(pendingAction);
        } else {
            adManager.showInterstitial(false);
        }
    }

    private void onHistoryClick(View v) {
        pendingAction = 4;

        showAd = true;
        if (SharedPrefManager.getInstance(context).getBoolean("removeads", false) == true) {
            // ads removed — go straight to screen
            showAd = false;
            openScreen(pendingAction);
        } else {
            adManager.showInterstitial(false);
        }
    }

    /**
     * The sentence of the day opens straight away, with no interstitial.
     */
    private void onSentenceClick(View v) {
        pendingAction = 6;
        showAd=false;
        openScreen(pendingAction);
    }

    /**
     * An action code outside 1 to 6 leaves intent null, so nothing is started.
     */
    private void openScreen(int action) {
        Intent intent = null;
        switch (action) {
            case 1: // Word of the Day
                intent = new Intent(this, DetailActivity.class);
                intent.putExtra("WOD", true);
                break;

            case 2: // Thesaurus
                intent = new Intent(this, ThesaurusActivity.class);
                break;


            case 3: // Favorites
                intent = new Intent(this, FavoriteActivity.class);
                intent.putExtra("IDENTIFIER", "favorite");
                break;

            case 4: // History
                intent = new Intent(this, FavoriteActivity.class);
                intent.putExtra("IDENTIFIER", "history");
                break;

            case 5: // Search result selected
                intent = new Intent(this, DetailActivity.class);
                intent.putExtra("ID", wordId);
                intent.putExtra("ENG_WORD", engWord);
                intent.putExtra("WASID", wordAsId);
                break;
            case 6:
                intent = new Intent(this, SentenceOfDayActivity.class);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the results list around the current searchResults; it runs after every non-empty
     * query.
     */
    public void setupResultsList() {

        thesaurusAdapter = new SearchAdapter2(MainActivity.this, searchResults, MainActivity.this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.this);
        thesaurusList.setLayoutManager(linearLayoutManager);
        thesaurusList.addItemDecoration(new DividerItemDecoration(MainActivity.this));
        thesaurusList.setItemAnimator(new DefaultItemAnimator());
        thesaurusList.setAdapter(thesaurusAdapter);
    }

    @Override
    public void onWordClick(int id, String word, String wordAsId, boolean found) {
        // found true opens the entry with ad pacing; false sends the typed text to a web search.
        if (found) {
            this.wordAsId = wordAsId;
            wordId = id;
            engWord = word;
            pendingAction = 5;

            showAd = true;
            if (SharedPrefManager.getInstance(context).getBoolean("removeads", false) == true) {
                openScreen(pendingAction);
            } else {
                showAdIfNeeded(SharedPrefManager.getInstance(context).getInt("ad_count_main", 0));
            }
        } else {
            // The query is URL-encoded, e.g. "big cat" becomes "big%20cat%20meaning" after the
            // search parameter.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=" + Uri.encode(searchField.getText().toString() + " meaning")));
            startActivity(intent);
        }
    }

    public void OnbackClick(View view) {
        finish();
    }

    /**
     * doInBackground reloads both lists off the main thread; onPostExecute runs on the main thread
     * and writes the two previews.
     */
    private class LoadHistoryTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                dictionary.open();
                favorites.clear();
                favorites.addAll(dictionary.getFavorites());

                historyItems.clear();
                historyItems.addAll(dictionary.getHistory());

                dictionary.close();
            } catch (Exception e) {
                // On failure the error is printed and the lists stay as far as they were filled,
                // possibly empty, so the placeholders show.
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            String firstFav = null, firstHistory = null, secondFav = null, secondHis = null;
            String thirdFav = null, thirdHis = null;
            if (favorites.size() == 0) {
                favDetails.setText("بدون ذخیره");
            } else {
                // Only the first three entries are kept; later entries are ignored.
                for (int i = 0; i < favorites.size(); i++) {
                    if (i == 0) {
                        firstFav = favorites.get(0).getWord();
                    }
                    if (i == 1) {
                        secondFav = favorites.get(1).getWord();
                    }
                    if (i == 2) {
                        thirdFav = favorites.get(2).getWord();
                    }
                }
                // Each later check overwrites the earlier text, so the card ends with one, two or
                // three words joined by commas.
                if (firstFav != null) {
                    favDetails.setText(firstFav);
                }
                if (secondFav != null) {
                    favDetails.setText(firstFav + ", " + secondFav);
                }
                if (thirdFav != null) {
                    String preview = firstFav + ", " + secondFav + ", " + thirdFav;
                    // Three words over 30 characters are cut to 30 plus "...", e.g. a 34-character
                    // join shows its first 30 characters followed by "..."; shorter ones show whole.
                    if (preview.length() > 30) {
                        favDetails.setText(preview.substring(0, 30) + "...");
                    } else {
                        favDetails.setText(preview);
                    }
                }
            }

            // History follows the same steps as favorites, with its own placeholder text when the
            // list is empty.
            if (historyItems.size() == 0) {
                historyDetails.setText("بدون تاریخچه");
            } else {
                for (int i = 0; i < historyItems.size(); i++) {
                    if (i == 0) {
                        firstHistory = historyItems.get(0).getWord();
                    }

                    if (i == 1) {
                        secondHis = historyItems.get(1).getWord();
                    }

                    if (i == 2) {
                        thirdHis = historyItems.get(2).getWord();
                    }
                }
                if (firstHistory != null) {
                    historyDetails.setText(firstHistory);
                }
                if (secondHis != null) {
                    historyDetails.setText(firstHistory + ", " + secondHis);
                }
                if (thirdHis != null) {
                    String preview = firstHistory + ", " + secondHis + ", " + thirdHis;
                    if (preview.length() > 30) {
                        historyDetails.setText(preview.substring(0, 30) + "...");
                    } else {
                        historyDetails.setText(preview);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful speech result with data is used; cancels and other request codes are
        // ignored.
        if (requestCode == REQUEST_SPEECH && resultCode == RESULT_OK && data != null) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            // The first match is taken, and setting the text fires the search listener, so results
            // appear for it.
            searchField.setText(matches.get(0));
            recognizedText = searchField.getText().toString();
        }
    }

    private void startVoiceRecognition(Locale locale) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The locale string takes the form "en_US" for the locale used here.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toString());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Listening . . .");
        try {
            startActivityForResult(intent, REQUEST_SPEECH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void speakText(String words) {
        // API 21 and above use the Bundle form of speak; older versions use the HashMap form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            speakTextLollipop(words);
        } else {
            speakTextLegacy(words);
        }
    }

    @TargetApi(21)
    private void speakTextLollipop(String words) {
        // The utterance id comes from the engine's hash code, so it is the same for every call on
        // this instance.
        String utteranceId = tts.hashCode() + "";
        Bundle bundle = new Bundle();
        bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
        tts.speak(words, TextToSpeech.QUEUE_FLUSH, bundle, utteranceId);
    }

    private void speakTextLegacy(String words) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // QUEUE_FLUSH stops any speech in progress before the new words are spoken.
        tts.speak(words, TextToSpeech.QUEUE_FLUSH, params);
    }

    /** The speech engine started in initViews is shut down with the screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tts != null) {
            tts.shutdown();
        }
    }
}
