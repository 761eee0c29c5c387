/*
 * Lets the user enter text by typing, pasting or speech recognition, translates it between two
 * languages kept in shared preferences, shows the result and reads it aloud. loadLanguagePrefs
 * fills the language codes, names and flags from preferences and builds the locale tags used by
 * recognition and speech; the swapped flag chooses which stored side feeds the from fields.
 * startTranslation runs a TranslateTask that reports back to onTranslated, which locks the input
 * until the refresh button clears it. Unless the removeads preference is set, some translations
 * wait behind an interstitial ad and start from onAdClosed through onRetry. Speech goes through
 * speakText, which first initialises the shared engine when it is not ready.
 */
package com.ralnefen.englishdictionary.activities;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.ads.BannerAdLoader;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.helper.AdEventListener;
import com.ralnefen.englishdictionary.helper.ClipboardHelper;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.TextToSpeechManager;
import com.ralnefen.englishdictionary.translation.TranslateTask;

import java.util.ArrayList;
import java.util.Locale;

public class VoiceTranslatorActivity extends androidx.appcompat.app.AppCompatActivity implements TranslateTask.TranslateCallback, AdEventListener {
    TextView fromLanguageText;
    TextView toLanguageText;
    EditText inputEdit;
    ProgressBar progressBar;
    TextView resultText;
    ImageView micButton;
    ImageView translateButton;
    ImageView pasteButton;
    ImageView refreshButton;
    RelativeLayout bottomMenu;
    ImageView swapButton;
    /**
     * Holds the last non-empty translation, which copy, share and speak all read. It keeps its old
     * value after a refresh, a swap or an empty result.
     */
    private String translatedText="";
    /**
     * Text for the next translation. The translate button, paste and speech results set it,
     * refresh and swap clear it, and copyClick sends it along with the translation.
     */
    private String sourceText;
    private int pendingCount=0;
    private boolean isFlagged=false;
    private int loadCount=0;
    /**
     * Only OnswpClick toggles this. It picks the branch in loadLanguagePrefs and the datafrom
     * value each language label sends to the picker.
     */
    private Boolean swapped=false;
    private String fromCountry="";
    private String toCountry="";
    private String fromLangCode="";
    private String toLangCode="";
    private String fromFlag="";
    private String toFlag="";
    /**
     * Both tags stay null until setLocales runs from loadLanguagePrefs at the end of onCreate.
     * speakClick and onTranslated parse fromLocaleTag, and startVoiceInput sends toLocaleTag.
     */
    private String fromLocaleTag;
    private String toLocaleTag;
    private String fromLangName="";
    private String toLangName="";
    /**
     * The two request codes let onActivityResult tell a speech recognition reply from a language
     * picker reply.
     */
    private static final int VOICE_RECOGNITION_REQUEST_CODE =1;
    private static final int RESULT_LANGUAGE_REQUEST =25;
    int languageSide=1;
    /**
     * Created in onCreate even when ads are removed, but it gets an ad loaded and this activity as
     * its listener only when removeads is false.
     */
    private InterstitialAdManager interstitialAds;
    /**
     * Clears and hides the old result while the progress bar shows; onTranslated hides the
     * bar again, including on an empty result.
     */
    private void startTranslation() {
        this.resultText.setText("");
        this.progressBar.setVisibility(View.VISIBLE);
        this.resultText.setVisibility(View.GONE);
        // A new task is made for each translation, and it reports back through onTranslated, the
        // callback this activity implements.
        TranslateTask taskTranslate = new TranslateTask(this, this);
        taskTranslate.setParams(this.sourceText, this.toLangCode, this.fromLangCode);
        taskTranslate.execute("");
    }

    /**
     * Both branches read the same preference keys but assign them to opposite sides, so toggling
     * swapped exchanges which stored pair fills the from fields. With nothing stored and swapped
     * false, the from side gets FR and fr and the to side gets GB and en. It must run after the
     * views are bound because it sets the two language labels.
     */
    private void loadLanguagePrefs() {

        if(this.swapped) {
            this.fromCountry = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("fromcountrycode_voicetrans", "GB");
            this.toCountry = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("tocountrycode_voicetrans", "FR");
            this.fromLangCode = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("fromlangcodekey_voicetrans", "en");
            this.toLangCode = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("tolangcodekey_voicetrans", "fr");
            this.fromFlag = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("fromimgkey_voicetrans", "fl_fr");
            this.toFlag = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("toimgkey_voicetrans", "fl_gb");
            this.fromLangName = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("tolangnamekey_voicetran", "French");
            this.toLangName = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("fromlangnamekey_voicetran", "English");
        } else {
            fromCountry = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("tocountrycode_voicetrans", "FR");
            toCountry = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("fromcountrycode_voicetrans", "GB");
            fromLangCode = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("tolangcodekey_voicetrans", "fr");
            toLangCode = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("fromlangcodekey_voicetrans", "en");
            fromFlag = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("toimgkey_voicetrans", "fl_gb");
            toFlag = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("fromimgkey_voicetrans", "fl_fr");
            fromLangName = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("fromlangnamekey_voicetran", "English");
            toLangName = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("tolangnamekey_voicetran", "French");
        }
        // Recomputes both locale tags so that recognition and speech follow the new language
        // choice.
        setLocales(this.fromCountry,this.toCountry,this.fromLangCode,this.toLangCode);
        this.fromLanguageText.setText(this.fromLangName);
        this.toLanguageText.setText(this.toLangName);


    }

    /**
     * The country codes come first and the language codes last. Locale itself takes language
     * first. For example, language "fr" and country "FR" give the tag "fr-FR".
     */
    private void setLocales(String fromCountry,String toCountry,String fromLang,String toLang) {
        fromLocaleTag = new Locale(fromLang, fromCountry).toLanguageTag();
        toLocaleTag = new Locale(toLang, toCountry).toLanguageTag();


    }

    /**
     * Starts the shared engine, and once it reports ready calls speakText again. A null text is
     * skipped, a failed init does nothing, and an exception from initTts is shown in a toast.
     */
    private void initTtsAndSpeak(Locale locale, String text) {
        try {
            TextToSpeechManager.getInstance().initTts(new TextToSpeechManager.TtsInitListener() {
                @Override
                public void onInitDone() {
                    if (text != null) {
                            speakText(locale, text);
                    }
                }

                @Override
                public void onInitFailed() {
                }
            });


        } catch (Exception e) {
            Toast.makeText(VoiceTranslatorActivity.this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stops any speech in progress first, so earlier speech is cut off before new text is spoken.
     * When the engine is not ready, the call goes through initTtsAndSpeak, whose onInitDone comes
     * back here and speaks if the engine now reports ready.
     */
    private void speakText(Locale locale, String text) {
        TextToSpeechManager.getInstance().stop();
        if (!TextToSpeechManager.getInstance().isReady()) {
            try {
                initTtsAndSpeak(locale, text);
            }catch(Exception e){
                Log.i("error : ",e.toString());
            }
        } else {
            TextToSpeechManager.getInstance().setLocale(locale, true, false);
            TextToSpeechManager.getInstance().speak(text);
        }
    }


    public void OnMiclClick(View view) {
        startVoiceInput();
    }

    /**
     * Undoes the locked state that a successful onTranslated sets: the input is editable
     * again, the input buttons are back and the result menu is hidden.
     */
    public void OnRefrshlClick(View view) {
        sourceText = "";
        inputEdit.setText("");
        resultText.setText("");
        inputEdit.setEnabled(true);
        micButton.setVisibility(View.VISIBLE);
        translateButton.setVisibility(View.VISIBLE);
        pasteButton.setVisibility(View.VISIBLE);
        swapButton.setVisibility(View.VISIBLE);

        refreshButton.setVisibility(View.GONE);
        bottomMenu.setVisibility(View.GONE);
    }
    /**
     * With removeads set the translation starts at once. Otherwise nothing is translated here: it
     * starts from onAdClosed after the interstitial, using the sourceText stored just before.
     */
    public void OnTranslationMenuCLick(View view) {
        if(inputEdit.getText().toString().length()>0){
            sourceText=inputEdit.getText().toString();
            //translate
            if(SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getBoolean("removeads",false)){
                startTranslation();
            }else{
                interstitialAds.showInterstitial(false);

            }
        }else{
            // An empty input never reaches sourceText or the translator; it only gets this toast.
            Toast.makeText(this,"Please Enter/type  some text",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Speech is stopped before finishing so reading does not go on after the screen closes.
     */
    public void OnbackClick(View view) {
        TextToSpeechManager.getInstance().stop();
        VoiceTranslatorActivity.this.finish();
    }

    /**
     * Clears the input, the result and sourceText, then flips swapped and reloads, so the two
     * languages trade places; translatedText keeps its old value.
     */
    public void OnswpClick(View view) {
        resultText.setText("");

        inputEdit.setText("");
        sourceText = "";

        this.swapped = ! this.swapped;

        loadLanguagePrefs();
    }
    /**
     * Takes the text of the first clip item. With an empty clipboard getPrimaryClip returns null,
     * and that exception, like one from a clip without text, is swallowed, so the input stays
     * unchanged.
     */
    public void PastClick(View view) {
        ClipboardManager clipMan = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            ClipData.Item clipItem = clipMan.getPrimaryClip().getItemAt(0);
            CharSequence pasteData = clipItem.getText();
            if(pasteData.toString().length()>0){
                sourceText=""+pasteData.toString();
                inputEdit.setText(""+pasteData.toString());
            }
        } catch (Exception e) {
        }
    }

    public void copyClick(View view) {
        ClipboardHelper.copyText(this, sourceText, translatedText, getResources().getString(R.string.copied));
    }

    /**
     * Recognition uses the target-side locale tag. The read-out in speakClick and
     * onTranslated uses the source-side tag.
     */
    public void startVoiceInput() {
        Intent intent= new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, toLocaleTag);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));

        try {
            // On a device with no recognizer this throws ActivityNotFoundException, which is shown
            // as a toast.
            startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
        }
        catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case VOICE_RECOGNITION_REQUEST_CODE: {
                // Index 0 is the recognizer's top-ranked result.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    sourceText = thingsYouSaid.get(0);
                    // An empty top result stops here with a toast and nothing is translated.
                    if(sourceText.equals("")){
                        Toast.makeText(this,"Enter Text",Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        inputEdit.setText(""+sourceText);
                        // transcount alternates between 0 and 1 across voice results, so every
                        // second one waits for an ad. Starting from 0, the first result stores 1
                        // and translates, the second resets to 0 and shows the interstitial, and
                        // the third stores 1 again. With removeads set the reset still happens,
                        // but the translation starts at once.
                        int transcount=SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getInt("transcount",0);
                        if(transcount>0){
                            SharedPrefManager.getInstance(VoiceTranslatorActivity.this).putInt("transcount",0);
                            if(!SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getBoolean("removeads",false)){
                                interstitialAds.showInterstitial(false);
                                // Returning here leaves the translation to onAdClosed, which calls
                                // onRetry once the ad closes.
                                return;
                            }
                        }else{
                            transcount=transcount+1;
                            SharedPrefManager.getInstance(VoiceTranslatorActivity.this).putInt("transcount",transcount);
                        }
                        startTranslation();
                        return;
                    }
                }
            }
            case RESULT_LANGUAGE_REQUEST: {
                if (resultCode == RESULT_OK) {
                    // Successfully returned from language selection activity
                    if (swapped) { loadLanguagePrefs(); break; }
                    this.fromCountry = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("tocountrycode_voicetrans", "FR");
                    this.toCountry = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("fromcountrycode_voicetrans", "GB");
                    this.fromLangCode = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("tolangcodekey_voicetrans", "fr");
                    this.toLangCode = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("fromlangcodekey_voicetrans", "en");
                    this.fromFlag = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("toimgkey_voicetrans", "fl_gb");
                    this.toFlag = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("fromimgkey_voicetrans", "fl_fr");
                    this.fromLangName = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("fromlangnamekey_voicetran", "English");
                    this.toLangName = SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getString("tolangnamekey_voicetran", "French");
                    setLocales(this.fromCountry,this.toCountry,this.fromLangCode,this.toLangCode);
                    this.fromLanguageText.setText(this.fromLangName);
                    this.toLanguageText.setText(this.toLangName);

                }
                break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_translator);
        Intent detailsIntent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
        detailsIntent.setPackage("com.google.android.googlequicksearchbox");
        this.fromLanguageText = findViewById(R.id.fromLanguage);
        this.toLanguageText = findViewById(R.id.toLanguage);
        this.inputEdit = findViewById(R.id.edt_input);
        this.progressBar = findViewById(R.id.pb_loading);
        this.resultText = findViewById(R.id.tv_result);
        this.micButton = findViewById(R.id.btn_mic);
        this.translateButton = findViewById(R.id.btn_translate);
        this.pasteButton = findViewById(R.id.img_past);
        this.bottomMenu = findViewById(R.id.bottommenu);
        this.refreshButton = findViewById(R.id.btn_refresh);
        this.refreshButton.setVisibility(View.GONE);
        this.bottomMenu.setVisibility(View.GONE);
        this.swapButton = findViewById(R.id.btn_translateswip);
        // Resetting transcount here means the first voice translation of each visit runs without
        // an ad.
        SharedPrefManager.getInstance(VoiceTranslatorActivity.this).putInt("transcount", 0);
        interstitialAds =new InterstitialAdManager(this);
        // The banner, interstitial loading and ad listener are set up only without removeads. The
        // showInterstitial calls elsewhere check the same flag.
        if(!SharedPrefManager.getInstance(VoiceTranslatorActivity.this).getBoolean("removeads",false)){
            BannerAdLoader bannerAdLoader =new BannerAdLoader(this);
            FrameLayout adContainer=findViewById(R.id.bottom_layout);
            bannerAdLoader.loadBanner(adContainer);
            interstitialAds.loadInterstitialAd(getString(R.string.engdic_interstitial));
            interstitialAds.setListener(this);
        }
        // Runs last because it writes to the language labels found above.
        loadLanguagePrefs();
    }

    /**
     * Both sides use the same request code. onActivityResult rereads both sides from prefs, so it
     * does not need to know which side changed. "datafrom" tells the picker which keys to write:
     * those the tapped label shows, which swap while swapped is true.
     */
    public void onFramlngClick(View view) {
        languageSide = 1;
        Intent intent= new Intent(this, LangaugeSelectActivity.class);
        intent.putExtra("datafrom",swapped ? 2 : 1);
        startActivityForResult(intent, RESULT_LANGUAGE_REQUEST);
    }

    /**
     * Mirrors onFramlngClick: datafrom is 2 unless swapped is true, and then it is 1.
     */
    public void onTolngClick(View view) {
        languageSide = 2;
        Intent intent= new Intent(this, LangaugeSelectActivity.class);
        intent.putExtra("datafrom",swapped ? 1 : 2);
        startActivityForResult(intent, RESULT_LANGUAGE_REQUEST);

    }
    /**
     * Shares translatedText through a chooser; the subject and the chooser title are fixed
     * strings.
     */
    public void shareClick(View view) {
        Intent shareintent = new Intent(Intent.ACTION_SEND);
        shareintent.setType("text/plain");
        shareintent.putExtra(Intent.EXTRA_SUBJECT, "مترجم متن");
         shareintent.putExtra(Intent.EXTRA_TEXT, translatedText);
        startActivity(Intent.createChooser(shareintent, "اشتراک متن"));

    }
    public void speakClick(View view) {
        // fromLocaleTag is a tag like "fr-FR".
        speakText(Locale.forLanguageTag(fromLocaleTag),translatedText);

    }

    @Override
    public void onTranslated(String result) {
        // The bar is hidden on every outcome, undoing what startTranslation showed.
        this.progressBar.setVisibility(View.GONE);
        try {
            // A null or empty result is reported as no internet. The result view stays hidden, as
            // startTranslation left it, and the input stays editable.
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
            } else {
                Log.i("Translation", result);
                // A successful translation locks the screen: the input and its buttons go, and
                // only refresh and the result menu stay until OnRefrshlClick restores them.
                this.inputEdit.setEnabled(false);
                this.micButton.setVisibility(View.GONE);
                this.translateButton.setVisibility(View.GONE);
                this.pasteButton.setVisibility(View.GONE);
                this.swapButton.setVisibility(View.GONE);
                this.refreshButton.setVisibility(View.VISIBLE);
                this.bottomMenu.setVisibility(View.VISIBLE);
                this.translatedText = result;
                this.resultText.setVisibility(View.VISIBLE);
                this.resultText.setText(this.translatedText);
                // The result is read aloud at once with the source-side locale, the same one
                // speakClick uses.
                speakText(Locale.forLanguageTag(fromLocaleTag), translatedText);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();

        }
    }

    /**
     * A closed ad leads to startTranslation through onRetry, using the sourceText stored before
     * the ad was shown.
     */
    @Override
    public void onAdClosed() {
        onRetry();
    }

    @Override
    public void onEmptyResult() {
    }

    @Override
    public void onRetry() {
        startTranslation();
    }

    @Override
    public void onShowAd() {
        interstitialAds.requestInterstitial(true);

    }
}
