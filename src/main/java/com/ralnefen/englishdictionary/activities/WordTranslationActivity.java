/*
 * Shows one word and its translation, passed in the launching intent, with the target language's
 * name and flag read from preferences, and reads the translation aloud when it opens. Speech goes
 * through speakText, which starts the shared text-to-speech engine through initTtsAndSpeak when it
 * is not ready. A single onclick handler serves the speak, copy and share buttons, and both back
 * paths stop speech before leaving.
 */
package com.ralnefen.englishdictionary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.AppConfig;
import com.ralnefen.englishdictionary.ads.BannerAdLoader;
import com.ralnefen.englishdictionary.helper.ClipboardHelper;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.TextToSpeechManager;

import java.util.Locale;

public class WordTranslationActivity extends androidx.appcompat.app.AppCompatActivity{
    TextView wordText;
    TextView meaningText;
    TextView secondLangText;
    ImageView secondFlag;
    ImageView speakerButton;
    ImageView shareButton;
    ImageView copyButton;
    /**
     * Both texts become null if the intent lacks the extras, since getStringExtra returns null for
     * a missing key.
     */
    String translationText="";
    String detailText="";
    /**
     * The target language code and name, read from preferences in onCreate; langCode builds the
     * speech locale.
     */
    private String langCode;
    private String langName;

    /**
     * onInitDone calls speakText again after init. A null text skips speaking, and a failed init is
     * silent.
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
            Toast.makeText(WordTranslationActivity.this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Cuts off any current speech, then either speaks with the given locale or starts the engine,
     * whose onInitDone calls back here.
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

    public void OnbackClick(View view) {
        stopTts();
        finish();
    }

    /**
     * Speaks only when AppConfig.isOnline reports a connection and shows a toast otherwise. new
     * Locale(langCode) gives a language-only locale, such as fr with no country.
     */
    public void speakTranslation(){
        if(!AppConfig.isOnline(WordTranslationActivity.this)){
            Toast.makeText(WordTranslationActivity.this,"اینترنت نیست",Toast.LENGTH_SHORT).show();
        }else{
            speakText(new Locale(langCode), translationText);
        }
    }

    public void stopTts() {
        TextToSpeechManager.getInstance().stop();
    }
    /**
     * Both back paths stop speech so that it does not go on after the activity finishes.
     */
    @Override
    public void onBackPressed() {
        stopTts();
        super.onBackPressed();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_translation);
        // These keys end in _trans, apart from the _voicetrans keys of the voice screen. With
        // nothing stored they default to French and fl_fr.
        String countryCode = SharedPrefManager.getInstance(WordTranslationActivity.this).getString("fromcountrycode_trans", "fr");
        langCode = SharedPrefManager.getInstance(WordTranslationActivity.this).getString("fromlangcodekey_trans", "fr");
        String langFlag = SharedPrefManager.getInstance(WordTranslationActivity.this).getString("fromimgkey_trans", "fl_fr");
        langName = SharedPrefManager.getInstance(WordTranslationActivity.this).getString("fromlangnamekey_trans", "French");
        // langCode must be read before this because speakTranslation builds its locale from it.
        // Speaking here touches no views, so it can run before they are bound.
        if(getIntent()!=null){
            translationText=getIntent().getStringExtra("translation");
            detailText=getIntent().getStringExtra("str_detail");
            speakTranslation();
        }
        if(!SharedPrefManager.getInstance(this).getBoolean("removeads",false)) {
            FrameLayout adContainer= findViewById(R.id.bottom_layout);
            BannerAdLoader bannerAdLoader =new BannerAdLoader(this);
            bannerAdLoader.loadBanner(adContainer);
        }
        wordText=findViewById(R.id.txtWord);
        meaningText=findViewById(R.id.txtmean);
        secondLangText=findViewById(R.id.txtsecondLng);
        secondFlag=findViewById(R.id.secondImg);
        speakerButton=findViewById(R.id.btnSpeakerSecond);
        shareButton=findViewById(R.id.btnShareSecond);
        copyButton=findViewById(R.id.btnCopySecond);
        wordText.setText(detailText);
        meaningText.setText(translationText);
        secondLangText.setText(langName);
        // getIdentifier with a type-qualified name such as drawable/fl_fr and a null type returns
        // 0 when no such drawable exists, so the layout's own image stays.
        String flagName="drawable/"+langFlag;
        int flagId = getResources().getIdentifier(flagName,null,getPackageName() );
        if(flagId>0) {
            secondFlag.setImageResource(flagId);
        }
    }

    public void onclick(View view) {
        // The three buttons share this handler and are told apart by view id.
        switch (view.getId()){
            case R.id.btnSpeakerSecond:{
                speakTranslation();
                break;
            }
            case R.id.btnCopySecond:{
                // Copies the word detail and its translation together, with the localized copied
                // message.
                ClipboardHelper.copyText(this, detailText, translationText, getResources().getString(R.string.copied));

                break;
            }
            case R.id.btnShareSecond:{
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                shareintent.putExtra(Intent.EXTRA_SUBJECT, "مترجم متن");
                shareintent.putExtra(Intent.EXTRA_TEXT,translationText);
                startActivity(Intent.createChooser(shareintent, "Share Text"));
                break;
            }

        }

    }

}
