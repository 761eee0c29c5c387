/*
 * Shows the dictionary entry held in ClipboardHelper.current: its head word, its meaning and up to
 * nine example sentences with the head word highlighted. TextToSpeech reads the head word aloud. A
 * translate dialog sends the word, the details or both to TranslateTask, using the source language
 * saved in preferences; funfrom opens LangaugeSelectActivity, and an OK result rebuilds the
 * dialog. onTranslated stores the result and sets resultType. Unless ads are removed, it shows an
 * interstitial, and onAdClosed then calls openTranslationResult, which starts
 * WordTranslationActivity with the translation and the sent text.
 */
package com.ralnefen.englishdictionary.activities;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.helper.AdEventListener;
import com.ralnefen.englishdictionary.helper.AppController;
import com.ralnefen.englishdictionary.helper.ClipboardHelper;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.translation.TranslateTask;

import java.util.HashMap;
import java.util.Locale;

/**
 * Implements AdEventListener so the interstitial can report a close, and TranslateCallback so
 * TranslateTask can hand back its result.
 */
public class DetailActivity_Newword extends BaseActivity implements AdEventListener, TranslateTask.TranslateCallback {

    private String word;
    TextView engWordView;
    TextView meaningView;
    TextView example1View, example2View, example3View, example4View, example5View;
    TextView example6View, example7View, example8View, example9View;
    private TextToSpeech tts;
    private AppController app;
    private ProgressDialog progressDialog;
    private FrameLayout adContainer;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private InterstitialAdManager interstitialAd;
    /**
     * The translate button and onTranslated both set this to 1, and openTranslationResult acts
     * only when it is 1.
     */
    private int resultType = 0;
    /**
     * Holds the last non-empty text received by onTranslated, which is passed to
     * WordTranslationActivity under "translation".
     */
    private String translation = "";

    private int pendingMode = 0;
    /**
     * Holds the current entry's word, or stays empty when no entry is current; openSpeak speaks it
     * and the word option sends it.
     */
    private String headWord = "";
    /**
     * Holds the exact text last sent for translation, which is passed on as "str_detail" so the
     * result screen can show the source.
     */
    private String detailText = "";
    Dialog translateDialog;

    @SuppressWarnings("deprecation")
    private void speakWithMap(String txt) {
        HashMap<String, String> ttsMap = new HashMap<String, String>();
        ttsMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(txt, TextToSpeech.QUEUE_FLUSH, ttsMap);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakWithBundle(String txt) {
        String utteranceId = tts.hashCode() + "";
        Bundle params = new Bundle();
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
        tts.speak(txt, TextToSpeech.QUEUE_FLUSH, params, utteranceId);
    }


    private void initViews() {
        // The engine starts asynchronously and reports back through onTtsInit, so the language is
        // set only after this call returns.
        tts = new TextToSpeech(getApplicationContext(), (status) -> {
            onTtsInit(status);
        });
        app = (AppController) getApplicationContext();

        engWordView = findViewById(R.id.eng_word);
        meaningView = findViewById(R.id.tv_meaning);
        example1View = findViewById(R.id.exampl1);
        example2View = findViewById(R.id.exampl2);
        example3View = findViewById(R.id.exampl3);
        example4View = findViewById(R.id.exampl4);
        example5View = findViewById(R.id.exampl5);
        example6View = findViewById(R.id.exampl6);
        example7View = findViewById(R.id.exampl7);
        example8View = findViewById(R.id.exampl8);
        example9View = findViewById(R.id.exampl9);
        // Without a current entry, headWord stays empty and every text view keeps its layout text.
        if (ClipboardHelper.current != null) {
            headWord = ClipboardHelper.current.getWord();
            engWordView.setText("کلمه: " + headWord);
            meaningView.setText(ClipboardHelper.current.getMeaning());

            try {

                if (!ClipboardHelper.current.getExample1().isEmpty()) {
                    String str_Example1 = ClipboardHelper.current.getExample1().replace(ClipboardHelper.current.getWord(), " <u><b><font color='red'>" + ClipboardHelper.current.getWord() + "</font></b></u>");
                    example1View.setText(Html.fromHtml("1) " + str_Example1));
                }
                if (!ClipboardHelper.current.getExample2().isEmpty()) {
                    String str_Example2 = ClipboardHelper.current.getExample2().replace(ClipboardHelper.current.getWord(), " <u><b><font color='red'>" + ClipboardHelper.current.getWord() + "</font></b></u>");
                    example2View.setText(Html.fromHtml("2) " + str_Example2));
                }
                if (!ClipboardHelper.current.getExample3().isEmpty()) {
                    String str_Example3 = ClipboardHelper.current.getExample3().replace(ClipboardHelper.current.getWord(), " <u><b><font color='red'>" + ClipboardHelper.current.getWord() + "</font></b></u>");
                    example3View.setText(Html.fromHtml("3) " + str_Example3));
                }
                if (!ClipboardHelper.current.getExample4().isEmpty()) {
                    String str_Example4 = ClipboardHelper.current.getExample4().replace(ClipboardHelper.current.getWord(), " <u><b><font color='red'>" + ClipboardHelper.current.getWord() + "</font></b></u>");
                    example4View.setText(Html.fromHtml("4) " + str_Example4));
                }
                if (!ClipboardHelper.current.getExample5().isEmpty()) {
                    String str_Example5 = ClipboardHelper.current.getExample5().replace(ClipboardHelper.current.getWord(), " <u><b><font color='red'>" + ClipboardHelper.current.getWord() + "</font></b></u>");
                    example5View.setText(Html.fromHtml("5) " + str_Example5));
                }
                if (!ClipboardHelper.current.getExample6().isEmpty()) {
                    String str_Example6 = ClipboardHelper.current.getExample6().replace(ClipboardHelper.current.getWord(), " <u><b><font color='red'>" + ClipboardHelper.current.getWord() + "</font></b></u>");
                    example6View.setText(Html.fromHtml("6) " + str_Example6));
                }
                if (!ClipboardHelper.current.getExample7().isEmpty()) {
                    String str_Example7 = ClipboardHelper.current.getExample7().replace(ClipboardHelper.current.getWord(), " <u><b><font color='red'>" + ClipboardHelper.current.getWord() + "</font></b></u>");
                    example7View.setText(Html.fromHtml("7) " + str_Example7));
                }
                if (!ClipboardHelper.current.getExample8().isEmpty()) {
                    String str_Example8 = ClipboardHelper.current.getExample8().replace(ClipboardHelper.current.getWord(), " <u><b><font color='red'>" + ClipboardHelper.current.getWord() + "</font></b></u>");
                    example8View.setText(Html.fromHtml("8) " + str_Example8));
                }
                if (!ClipboardHelper.current.getExample9().isEmpty()) {
                    String str_Example9 = ClipboardHelper.current.getExample9().replace(ClipboardHelper.current.getWord(), " <u><b><font color='red'>" + ClipboardHelper.current.getWord() + "</font></b></u>");
                    example9View.setText(Html.fromHtml("9) " + str_Example9));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * Shows a spinner the user cannot cancel, and only onTranslated dismisses it. The
     * task gets "en" and the code saved under fromlangcodekey_trans, or "fr" when none is saved.
     */
    private void fetchTranslation(String trandata) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching translation Please wait...");
        progressDialog.setTitle("");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.e("trandata", trandata);

        String fromlangcode = SharedPrefManager.getInstance(this).getString("fromlangcodekey_trans", "fr");


        // The activity field was set in onBeforeInit, and this activity receives the result
        // through onTranslated.
        TranslateTask task = new TranslateTask(activity, DetailActivity_Newword.this);
        task.setParams(trandata, "en", fromlangcode);
        // The text and language codes travel through setParams, so execute gets only an empty
        // string.
        task.execute(new String[]{""});

    }

    /**
     * On success the engine is set to US English; on failure no language is set.
     */
    private void onTtsInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.US);
        }
    }

    /**
     * Takes a View as layout click handlers do, and only opens the translate dialog.
     */
    public void OnTraslateclick(View view) {
        showTranslateDialog();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.detail_layout_newword;
    }

    public void funfrom(View view) {
        // Request code 25 is the one onActivityResult checks; the extras val=2 and datafrom=0 are
        // passed to the picker unchanged.
        Intent intent = new Intent(this, LangaugeSelectActivity.class);
        intent.putExtra("val", 2);
        intent.putExtra("datafrom", 0);
        startActivityForResult(intent, 25);
    }

    @Override
    protected void onBeforeInit(Bundle savedInstanceState) {
        // Stored so that fetchTranslation and onTranslated can pass the activity to TranslateTask
        // and SharedPrefManager.
        activity = this;
    }

    @Override
    protected void setupToolbar(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // Clearing the action bar title leaves the toolbar's own title, set next, as the only
            // title shown.
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("جزئیات لغت");
            mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
            mToolbar.setNavigationIcon(R.drawable.ic_back);

            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // The entry views and the TTS engine are built here, during toolbar setup.
        initViews();
        adContainer = findViewById(R.id.adView);
        interstitialAd = new InterstitialAdManager(this);

        // With "removeads" set, no interstitial is loaded and no listener is registered.
        // onTranslated then opens the result directly instead of waiting for onAdClosed.
        if (!SharedPrefManager.getInstance(this).getBoolean("removeads", false)) {
            loadBannerAd(adContainer);
            interstitialAd.loadInterstitialAd(getString(R.string.engdic_interstitial));
            interstitialAd.setListener(this);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker closes any open dialog and builds a fresh one, so the
        // flag and language name are read again from preferences.
        if (requestCode == 25 && resultCode == RESULT_OK) {

            if (translateDialog != null)
                translateDialog.dismiss();
            showTranslateDialog();


        }
    }

    @Override
    public void onBackPressed() {
        // Speech is stopped after the default back handling. An intent with the "from0" extra also
        // starts IndexActivity.
        super.onBackPressed();
        if (tts != null) {
            tts.stop();
        }
        if (getIntent().hasExtra("from0")) {
            startActivity(new Intent(this, IndexActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tts != null) {
            // shutdown releases the engine here; onPause and back only stop the current speech.
            tts.shutdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tts != null) {
            // Stops speech whenever the screen leaves the foreground.
            tts.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void openSpeak(View view) {
        speakText(headWord);
    }


    /**
     * Called directly from onTranslated when ads are removed, otherwise from onAdClosed; the
     * result screen receives both the translation and the text that was sent.
     */
    public void openTranslationResult() {
        Log.e("pos", "" + resultType);

        if (resultType == 1) {
            Intent intent = new Intent(this, WordTranslationActivity.class);
            intent.putExtra("translation", translation);
            intent.putExtra("str_detail", detailText);

            startActivity(intent);


        }
    }

    @Override
    public void onTranslated(String translation) {

        Log.e("trandata", translation);
        // The spinner is dismissed before the result is checked. An empty translation leaves the
        // screen as it is, with no result opened.
        progressDialog.dismiss();
        if (!translation.isEmpty()) {

            resultType = 1;
            this.translation = translation;
            if (!SharedPrefManager.getInstance(activity).getBoolean("removeads", false)) {
                // The result screen opens only once onAdClosed is called.
                interstitialAd.showInterstitial(false);
            } else {
                openTranslationResult();
            }
        }

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        // Opens the result screen once the interstitial is closed.
        openTranslationResult();
    }

    @Override
    public void onAdFailed() {

    }

    public void speakText(String text) {

        // Chooses the Bundle overload on API 21 and above, and the HashMap overload below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            speakWithBundle(text);
        } else {
            speakWithMap(text);
        }
    }

    public void showTranslateDialog() {
        // A new cancellable dialog is built on each call, and the translateDialog field keeps the
        // latest one so onActivityResult can dismiss it.
        translateDialog = new Dialog(this, R.style.UploadDialog);
        translateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        translateDialog.setContentView(R.layout.dialog_translate_layout);
        translateDialog.setCancelable(true);
        translateDialog.show();

        TextView translateButton = translateDialog.findViewById(R.id.btntranslate);
        TextView languageNameView = translateDialog.findViewById(R.id.fromLanguage);
        ImageView flagView = translateDialog.findViewById(R.id.img_flag_from);
        RadioButton wordOnlyButton = translateDialog.findViewById(R.id.rd_word);

        RadioButton detailsOnlyButton = translateDialog.findViewById(R.id.ed_detail);

        // The dialog shows the saved source flag and name, and falls back to "fl_fr" and "French",
        // matching the "fr" code used by fetchTranslation.
        String flagName = SharedPrefManager.getInstance(this).getString("fromimgkey_trans", "fl_fr");
        String languageName = SharedPrefManager.getInstance(this).getString("fromlangnamekey_trans", "French");


        String strDrawable = "drawable/" + flagName;
        // getIdentifier returns 0 when no drawable has that name, so the flag view keeps its
        // layout image.
        int imgResource = getResources().getIdentifier(strDrawable, null, getPackageName());
        if (imgResource > 0) {
            flagView.setImageResource(imgResource);
        }

        languageNameView.setText(languageName);

        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                translateDialog.dismiss();
                resultType = 1;
                // Word sends headWord alone. Detail sends the entry's word and meaning, and
                // returns without translating if no entry is current. Any other choice sends
                // headWord followed by the entry's meaning, or only headWord and a line break when no
                // entry is current.
                if (wordOnlyButton.isChecked()) {
                    detailText = headWord;
                } else if (detailsOnlyButton.isChecked()) {
                    if (ClipboardHelper.current == null) return;
                    detailText = " " + ClipboardHelper.current.getWord() + " \n " + ClipboardHelper.current.getMeaning() + " ";
                } else {
                    String meaning = (ClipboardHelper.current != null) ? " " + ClipboardHelper.current.getMeaning() + " \n  " : "";
                    detailText = headWord + " \n " + meaning;
                }
                fetchTranslation(detailText);
            }
        });


    }
}
