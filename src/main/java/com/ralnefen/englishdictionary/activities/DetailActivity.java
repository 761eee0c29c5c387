/*
 * Shows one dictionary word with its definitions. The word's id, text and stored meaning come
 * either from SavedWordStore, for notification and word-of-the-day launches, or from intent
 * extras. Each definition is split by line into tappable entries. Tapping an entry looks up that
 * word's id and replaces this screen with a new DetailActivity for it, sometimes after an
 * interstitial gated by the ad_count preference. The translate dialog builds text for
 * TranslateTask, and a non-empty result opens WordTranslationActivity. selectedTarget records
 * which of these two destinations navigateNext should open, because the ad-dismissal callback
 * calls it later.
 */
package com.ralnefen.englishdictionary.activities;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.adapter.DefinitionAdapter;
import com.ralnefen.englishdictionary.adapter.SynonymAdapter;
import com.ralnefen.englishdictionary.database.DictionaryDatabase;
import com.ralnefen.englishdictionary.helper.AdEventListener;
import com.ralnefen.englishdictionary.helper.AppController;
import com.ralnefen.englishdictionary.helper.DividerItemDecoration;
import com.ralnefen.englishdictionary.helper.SavedWordStore;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.DefinitionItem;
import com.ralnefen.englishdictionary.model.WordEntry;
import com.ralnefen.englishdictionary.translation.TranslateTask;

import text.transliteration.unicode.ascii.Transliterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DetailActivity extends BaseActivity implements WordClickListener, AdEventListener, TranslateTask.TranslateCallback {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private AppController appController;
     public RecyclerView wordsRecycler;
    public RecyclerView definitionsRecycler;
    DictionaryDatabase dictionaryDb;

     SynonymAdapter synonymAdapter;
     DefinitionAdapter definitionAdapter;

    /**
     * One entry per line of every definition; built in initViews and then thinned in place by
     * setupWordsAdapter.
     */
    List<WordEntry> wordEntries = new ArrayList<>();
    List<DefinitionItem> definitionItems = new ArrayList<>();
    /**
     * wordId keys the definition and favorite lookups, engWord is shown and spoken, and wordAsId
     * is stored along with a favorite.
     */
    private int wordId;
    private String engWord,wordAsId;
    private FrameLayout adContainer;

    //Translate
    Dialog translateDialog;
    private ProgressDialog progressDialog;
    int pendingCount = 0;
    int totalCount = 0;
    //end

    // Text To Speach
    private TextToSpeech tts;

    // Variables

    String selectedWord = "";
    /**
     * Set together with selectedWord by onWordClick, and handed to the next DetailActivity by
     * navigateNext.
     */
    String selectedWordAsId = "";
    /**
     * Definition rows for wordId; the translate dialog joins their text together.
     */
    private ArrayList<DefinitionItem> definitions = new ArrayList<>();

    private boolean flagW = false;
    private boolean flagX = false;

    /**
     * Destination for navigateNext: 1 opens the translation screen, 2 reopens this screen for
     * nextWordId, and 0, the starting value, does nothing.
     */
    private int selectedTarget=0;
    /**
     * Result from TranslateTask, passed on as the translation extra.
     */
    private String translatedText="";



    /**
     * Id looked up for selectedWord; stays 0 until a word is tapped.
     */
    private int nextWordId = 0;
    /**
     * engWord lowercased and transliterated; used in the header and as the text for word-only
     * translation.
     */
    private String displayWord="";
    /**
     * Text most recently sent for translation; also forwarded as str_detail.
     */
    private String translateDetail="";
    // Ad Manager
    private InterstitialAdManager adManager;



    /**
     * adManager here only receives pause and resume; the interstitials this screen shows go
     * through interstitialAdManager, created in initViews.
     */
    private void initAdViews() {
        // Must run before the removeads check in initViews(Bundle), which uses adContainer.
        adContainer = findViewById(R.id.adView);
        adManager = new InterstitialAdManager(this);
    }


    // Handle TTS initialization
    private void onTtsInitialized(int status) {
        // Sets US English only when the engine started; on failure the engine's language is left
        // untouched.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.US);
        }
    }


    // Setup RecyclerView adapter for words
    private void setupWordsAdapter(List<WordEntry> list) {
        // For each entry, removes every later entry whose word contains it, so "run" drops a later
        // "running" and an exact duplicate, but a later "run" survives an earlier "running".
        // Decrementing i2 keeps the index on the element that shifted into the removed slot.
        for (int i1 = 0; i1 < list.size(); i1++) {
            WordEntry wordEntry = list.get(i1);
            for (int i2 = i1 + 1; i2 < list.size(); i2++) {
                if (list.get(i2).getWord().contains(wordEntry.getWord())) {
                    list.remove(i2--);
                }
            }
        }
        synonymAdapter=new SynonymAdapter(this,list,this,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Adds a new divider on each call; the only caller here is initViews, once per activity
        // instance.
        wordsRecycler.addItemDecoration(new DividerItemDecoration(this));
        wordsRecycler.setLayoutManager(layoutManager);
        wordsRecycler.setAdapter(synonymAdapter);
    }


    // Handle ad display and navigation
    private void handleAdThenReload(int adCount) {
        // Show interstitial only when needed
        selectedTarget=2;
        // The id is looked up before any ad shows, so navigateNext has it whether it runs now or
        // later from onAdDismissed. The counter allows three direct moves: at ad_count 0, 1 and 2
        // the count goes up and the screen changes, and at 3 an interstitial is shown, the count
        // resets to 0, and navigation waits for the ad to close.
        dictionaryDb.open();
        nextWordId = dictionaryDb.getIdByWord(selectedWord);
        dictionaryDb.close();

        if (SharedPrefManager.getInstance(context).getInt("ad_count",0) > 2) {
            interstitialAdManager.showInterstitial(false);
            SharedPrefManager.getInstance(context).putInt("ad_count", 0);
        } else {
            SharedPrefManager.getInstance(context).putInt("ad_count", adCount + 1);
            navigateNext();

            // Requests a new interstitial when none is loaded, after navigateNext has already
            // started the next screen.
            if (!interstitialAdManager.isAdLoaded()) {
                interstitialAdManager.requestInterstitial(false);
            }
        }
    }



    /**
     * The fourth argument uses the engine object's hash code as text for the utterance id;
     * QUEUE_FLUSH drops any speech still queued.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakModern(String text) {
        String utteranceId = tts.hashCode() + "";
        Bundle params = new Bundle();
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, utteranceId);
    }



    /**
     * Pre-Lollipop path using the HashMap overload; QUEUE_FLUSH also discards queued speech first.
     */
    private void speakLegacy(String text) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
    }



    private void initViews() {
         // The engine starts asynchronously, and its callback sets the language later, so speak
         // can run before the language has been set.
         tts = new TextToSpeech(getApplicationContext(), status -> onTtsInitialized(status));
        appController = (AppController) getApplicationContext();
        wordsRecycler = findViewById(R.id.rvItems);
        definitionsRecycler = findViewById(R.id.rvDefItems);
        dictionaryDb = DictionaryDatabase.getInstance(this);

        ImageButton favButton= findViewById(R.id.favimgbtn);
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the favorite state fresh on each tap, opening and closing the database
                // around every call. Removing shows the plain icon; adding shows the yellow icon
                // unless insertFavorite returns -1, in which case an error toast appears and the
                // plain icon stays.
                dictionaryDb.open();
                boolean isFav=dictionaryDb.isFavorite(wordId);
                dictionaryDb.close();
                if(isFav) {
                    dictionaryDb.open();
                   dictionaryDb.deleteFavorite(wordId);
                    dictionaryDb.close();
                   favButton.setBackgroundResource(R.drawable.favfilled);
                    Toast.makeText(DetailActivity.this, "از علایق حذف شد", Toast.LENGTH_SHORT).show();
               }else {
                    dictionaryDb.open();
                  long id=dictionaryDb.insertFavorite(wordId,engWord,wordAsId);
                    dictionaryDb.close();
                    if(id==-1) {
                        Toast.makeText(DetailActivity.this, "خطایی رخ داد", Toast.LENGTH_SHORT).show();
                        favButton.setBackgroundResource(R.drawable.favfilled);
                        return;
                    }

                   favButton.setBackgroundResource(R.drawable.favfilledyelow);
                    Toast.makeText(DetailActivity.this, "به علایق افزوده شد", Toast.LENGTH_SHORT).show();
               }
            }
        });
         TextView wordText = findViewById(R.id.eng_word);
         // Notification and word-of-the-day launches read the word from SavedWordStore, and all
         // other launches use the ID, ENG_WORD and WASID extras. The stored id must parse as an
         // integer, and engWord must be non-null for toLowerCase below.
         boolean fromNotification =getIntent().getBooleanExtra("NOTIFICATION", false);
        boolean fromWordOfDay =getIntent().getBooleanExtra("WOD", false);
        if(fromNotification || fromWordOfDay ) {
            SavedWordStore wordStore  = new SavedWordStore(DetailActivity.this);
            HashMap<String, String>  word = wordStore.load();
            wordId = Integer.parseInt(word.get("id"));
            engWord = word.get("word");
            wordAsId = word.get("meaning");

        }
        else {
           wordId = getIntent().getIntExtra("ID", 0);
            engWord = getIntent().getStringExtra("ENG_WORD");
            wordAsId = getIntent().getStringExtra("WASID");
         }
        // A word such as "Apple" is lowercased to "apple" before transliteration.
        displayWord = Transliterator.transliterate(engWord.toLowerCase());

         wordText.setText("کلمه: " + displayWord);

        // definitions is cleared before it is filled, and the favorite icon is set from the stored
        // state while the database is still open.
        definitions.clear();
        dictionaryDb.open();

        definitions.addAll(dictionaryDb.getDefinitionsById(wordId));
        boolean isFav=dictionaryDb.isFavorite(wordId);
        favButton.setBackgroundResource(isFav?R.drawable.favfilledyelow:R.drawable.favfilled);
        dictionaryDb.close();
        // Each definition is split on newlines into WordEntry rows that share its id; a definition
        // "a\nb" with id 7 gives two entries, a and b, both with id 7.
        for (int i1 = 0; i1 < definitions.size(); i1++) {

            String definition = definitions.get(i1).getDefinition(); // get definition
            int definitionId = definitions.get(i1).getId(); // get id
            definitionItems.add(new DefinitionItem(definitions.get(i1).getDefinition(), definitions.get(i1).getPartOfSpeech()));
            String[] items = definition.split("\n");
            for (int i2 = 0; i2 < items.length; i2++) {
                String item = items[i2];
                WordEntry wordEntry = new WordEntry(definitionId, item, "");
                wordEntries.add(wordEntry);
            }
        }

        setupWordsAdapter(wordEntries);
        // The second list shows the definitions whole, not split.
        definitionAdapter =new DefinitionAdapter(this,definitions,this,this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        definitionsRecycler.setLayoutManager(layoutManager2);

        definitionsRecycler.setAdapter(definitionAdapter);

    }
    private void fetchTranslation(String word) {
        // Shows a spinner that cannot be cancelled and that only onTranslated dismisses. It then
        // passes "en" and the code stored under fromlangcodekey_trans, default "fr", to
        // TranslateTask.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching translation Please wait...");
        progressDialog.setTitle("");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);

        progressDialog.show();
        Log.e("trandata",word);
        String fromCode = SharedPrefManager.getInstance(DetailActivity.this).getString("fromlangcodekey_trans", "fr");

        TranslateTask translateTask=new TranslateTask(context, DetailActivity.this);
        translateTask.setParams(word,"en",fromCode);
        translateTask.execute("");
    }


    // WordClickListener Implementation
    @Override
    public void onWordClick(int id, String word, String wordAsId, boolean found) {
          // Records the tapped word and requests an interstitial. With removeads set it navigates
          // at once; otherwise it goes through the ad_count gate in handleAdThenReload.
          selectedWord = word;
        selectedWordAsId = wordAsId;
        interstitialAdManager.requestInterstitial(false);
        if (SharedPrefManager.getInstance(context).getBoolean("removeads",false)) {
            dictionaryDb.open();
             nextWordId = dictionaryDb.getIdByWord(word);
            dictionaryDb.close();
            selectedTarget=2;
            navigateNext();
        } else {
            int adCount = SharedPrefManager.getInstance(context).getInt("ad_count",0);
            handleAdThenReload(adCount);
        }
    }

    public void speak(String txt) {
        // Uses the Bundle-based speak overload from API 21 (Lollipop) and the HashMap one below
        // it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            speakModern(txt);
        else
            speakLegacy(txt);
    }
    public void showTranslateDialog() {
        // Builds a fresh dialog on each call, so the flag and name reflect whatever the *_trans
        // preferences hold at that moment, with defaults when they are unset.
        translateDialog = new Dialog(this, R.style.UploadDialog);
        translateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        translateDialog.setContentView(R.layout.dialog_translate_layout);
        translateDialog.setCancelable(true);
        translateDialog.show();
        TextView translatebtn = translateDialog.findViewById(R.id.btntranslate);
        TextView tolanguage =translateDialog.findViewById(R.id.fromLanguage);
        ImageView flag =translateDialog.findViewById(R.id.img_flag_from);
        RadioButton wordOnlyButton = translateDialog.findViewById(R.id.rd_word);
        RadioButton detailsOnlyButton = translateDialog.findViewById(R.id.ed_detail);
         RadioButton bothButton = translateDialog.findViewById(R.id.ed_both);


        String fromCode = SharedPrefManager.getInstance(this).getString("fromcountrycode_trans", "fr");
        String fromKey= SharedPrefManager.getInstance(this).getString("fromlangcodekey_trans", "fr");
        String fromImgKey = SharedPrefManager.getInstance(this).getString("fromimgkey_trans", "fl_fr");
        String fromName = SharedPrefManager.getInstance(this).getString("fromlangnamekey_trans", "French");
        // A missing drawable gives 0, and the layout's own image stays.
        String uri = "drawable/" + fromImgKey;
        final int imageResource = getResources().getIdentifier(uri, null, getPackageName());
        if (imageResource > 0) {
            flag.setImageResource(imageResource);
        }
        tolanguage.setText(fromName);
        translatebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                translateDialog.dismiss();
                // The dialog is dismissed before the text is built, so every branch below leaves
                // it closed, including the early return.
                selectedTarget=1;
                if (wordOnlyButton.isChecked()) {
                    translateDetail = displayWord ;
                }else if (detailsOnlyButton.isChecked()) {
                    if (definitions.size() > 0) {
                        String details="";

                        // Each definition is put in front of the text built so far, so definitions
                        // A then B give text that starts with B and then A, padded with spaces and
                        // line breaks.
                        for (int i = 0; i < definitions.size(); i++) {
                            details = " " + definitions.get(i).getDefinition() + " \n " +  details + " ";
                        }
                        translateDetail= details;
                    } else {
                        // With no definitions, the details-only choice ends here and nothing is
                        // translated.
                        return;
                    }
                } else{
                    if (definitions.size() > 0) {
                        String details="";
                        for (int i = 0; i < definitions.size(); i++) {
                            details = " " + definitions.get(i).getDefinition() + " \n " +  details + " ";
                        }
                       // Both: the word first, then the definitions in reverse order; with no
                       // definitions, only the word and a line break.
                       translateDetail = displayWord+" \n " + details;
                    }else{
                         translateDetail = displayWord + " \n ";
                    }
                }
                fetchTranslation(translateDetail);
            }
        });
    }
    public void OnTraslateclick(View view)
    {
        showTranslateDialog();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.detail_layout;
    }

    /**
     * Opens the language picker with request code 25; onActivityResult rebuilds the translate
     * dialog when the picker returns RESULT_OK.
     */
    public void funfrom(View view) {
        Intent intent = new Intent(this, LangaugeSelectActivity.class);
        intent.putExtra("val",2);
        intent.putExtra("datafrom",0);
        startActivityForResult(intent,25);
    }

    @Override
    protected void onBeforeInit(Bundle savedInstanceState) {
        // Sets the inherited context before initViews(Bundle), whose ad setup and preference reads
        // use it.
        context = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // With the support action bar title cleared, the toolbar shows its own title, and its back
        // icon behaves like the system back button.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("جزئیات لغت");
            mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        }

         // Both run before the removeads check, which needs adContainer. interstitialAdManager is
         // created only after them, and onWordClick and handleAdThenReload depend on it.
         initViews();
         initAdViews();

        if (SharedPrefManager.getInstance(this).getBoolean("removeads", false)) {
            adContainer.setVisibility(View.GONE);
        } else {

            loadBannerAd(adContainer);
         }
        // A second InterstitialAdManager, separate from adManager, loads the interstitial and
        // reports back to this activity through AdEventListener.
        interstitialAdManager=new InterstitialAdManager(context);
        interstitialAdManager.loadInterstitialAd(getString(R.string.engdic_interstitial));

         interstitialAdManager.setListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 25 is the picker started by funfrom; any other result is ignored here.
        if (requestCode == 25) {
            if (resultCode == RESULT_OK) {
                // The old dialog is dismissed and a new one is built, so it shows the language
                // just picked.
                if(translateDialog!=null)
                    translateDialog.dismiss();
            showTranslateDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Stops speech. When the intent carries from0, as AlarmNotification's does, it also opens
        // IndexActivity.
        super.onBackPressed();
        if(tts!=null) {
            tts.stop();
        }
        if(getIntent().hasExtra("from0")) {
            startActivity(new Intent(this, IndexActivity.class));
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        // shutdown releases the speech engine created in initViews.
        super.onDestroy();
        if(tts!=null) {
            tts.shutdown();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // adManager only receives pause and resume; the interstitial work goes through
        // interstitialAdManager.
        adManager.pause();
        if(tts!=null) {
            tts.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.resume();
    }

    public void openSpeak(View view) {
        // Speaks the original engWord, not the transliterated displayWord.
        speak(engWord);
    }

    @Override
    public void onAdShown() {

    }
    @Override
    public void onAdDismissed() {
       // After an interstitial closes, continues to whichever screen selectedTarget names.
       navigateNext();
    }
    @Override
    public void onAdLeftApp() {

    }

    /**
     * Target 1 opens WordTranslationActivity on top of this screen. Target 2 replaces this screen
     * with a new DetailActivity whose NOTIFICATION false makes it read the extras; that intent
     * carries no from0, so back from it does not open IndexActivity.
     */
    public void navigateNext() {
        Log.e("pos",""+selectedTarget);
        if( selectedTarget==1) {
            Intent translateIntent = new Intent(this, WordTranslationActivity.class);
            translateIntent.putExtra("translation", translatedText);
            translateIntent.putExtra("str_detail", translateDetail);
            startActivity(translateIntent);

        }else if(selectedTarget==2) {
            Intent nextIntent = new Intent(this, DetailActivity.class);

            nextIntent.putExtra("ID", nextWordId);
            nextIntent.putExtra("ENG_WORD", selectedWord);
            nextIntent.putExtra("WASID", selectedWordAsId);
            nextIntent.putExtra("NOTIFICATION", false);
            startActivity(nextIntent);
            finish();
        }

    }

    @Override
    public void onTranslated(String translation) {
        Log.e("trandata",translation);
        progressDialog.dismiss();
        if (!translation.isEmpty()) {
            selectedTarget=1;
            translatedText=translation;
            if(!SharedPrefManager.getInstance(context).getBoolean("removeads",false))
                interstitialAdManager.showInterstitial(false);
              else
            navigateNext();

        }

    }
}
