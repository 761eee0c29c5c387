/*
 * Shows one proverb and its meaning as the sentence of the day, with speak, copy and share actions
 * and an optional native ad. The proverb list is read from DatabaseManager. An index into that
 * list is kept in SharedPrefManager together with the date it was chosen, so the same proverb
 * appears all day and a new one is drawn on the first visit with a different date. Speech goes
 * through the shared TextToSpeechManager, which is initialised on demand. The native ad held in
 * nativeAd is destroyed when it is replaced or when the screen is destroyed.
 */
package com.ralnefen.englishdictionary.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.AppConfig;
import com.ralnefen.englishdictionary.database.DatabaseManager;
import com.ralnefen.englishdictionary.helper.ClipboardHelper;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.TextToSpeechManager;
import com.ralnefen.englishdictionary.model.Proverb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class SentenceOfDayActivity extends AppCompatActivity {

    public List<Proverb> sentences = new ArrayList<>();
    private Context context;
    private TextView sentenceText, definitionText;
    private NativeAd nativeAd;
    /**
     * Position in sentences of today's proverb; set and read only in onCreate.
     */
    int sentenceIndex = 0;
    private FrameLayout adContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentence_of_day);
        context = this;

        sentenceText = findViewById(R.id.tv_sentence);
        definitionText = findViewById(R.id.tv_definition);
        adContainer = findViewById(R.id.fl_adplaceholder);

        // The native ad request starts before the database read; its result arrives later through
        // showNativeAd.
        if(!SharedPrefManager.getInstance(SentenceOfDayActivity.this).getBoolean("removeads", false)) {
            loadNativeAd();
        }

        DatabaseManager db = DatabaseManager.getInstance(context);
        db.open();
        sentences = db.getProverbs();
        db.close();

        // Today's date as dd-MM-yyyy is compared as a plain string with the stored "date_sentence"
        // value, so any difference counts as a new day, not only a later date.
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c);
        String oldDate = SharedPrefManager.getInstance(context).getString("date_sentence", "");
        Log.e("oldDate","" + oldDate);
        Log.e("oldDate_","" + formattedDate);

        // An empty stored date means a first run: today's date is saved and a fresh index drawn.
        // Example: nextInt(779) returns 0 to 778, and a draw of 0 becomes 1, so 0 is never chosen
        // and 1 comes up twice as often as any other index. The result is saved as
        // "randomid_sentence".
        if (oldDate.equalsIgnoreCase("")) {
            SharedPrefManager.getInstance(context).putString("date_sentence", formattedDate);
            Random random = new Random();
            sentenceIndex = random.nextInt(779);
            if (sentenceIndex == 0){
                sentenceIndex++;
            }
            SharedPrefManager.getInstance(context).putInt("randomid_sentence", sentenceIndex);
        } else if (oldDate.equalsIgnoreCase(formattedDate)) {
            sentenceIndex = SharedPrefManager.getInstance(context).getInt("randomid_sentence", 0);
        } else{
            SharedPrefManager.getInstance(context).putString("date_sentence", formattedDate);
            Random random = new Random();
            sentenceIndex = random.nextInt(779);
            if (sentenceIndex == 0){
                sentenceIndex++;
            }
            SharedPrefManager.getInstance(context).putInt("randomid_sentence", sentenceIndex);

        }
        Log.e("randomId","" + sentenceIndex);
        // sentences must hold more entries than sentenceIndex; for the highest draw, 778, that
        // means at least 779 proverbs, or get throws.
        sentenceText.setText(sentences.get(sentenceIndex).getProverb());
        definitionText.setText("Definition: " + sentences.get(sentenceIndex).getMeaning());

    }

    /**
     * Initialises the engine and, once that is done, speaks through speakText; a null text only
     * initialises. An exception while starting init is shown as a long toast, and a reported init
     * failure is ignored.
     */
    private void startSpeech(Locale locale, String text) {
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
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Any earlier ad goes through destroy() before the field is replaced. The container is cleared so
     * only the newest ad view is shown.
     */
    private void showNativeAd(NativeAd nativeAd) {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = nativeAd;
        // The ad view is filled by populateNativeAdView before it is added to the container.
        NativeAdView adView = (NativeAdView) getLayoutInflater()
                .inflate(R.layout.admob_unified, null);
        populateNativeAdView(this.nativeAd, adView);
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    /**
     * Requests one native ad with the admob_nativeads unit id. Each loaded ad goes to
     * showNativeAd, and onAdLoaded makes the container visible. No failure callback is overridden,
     * so a failed load leaves the container as it was. Video starts with sound on this screen.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this,
                getString(R.string.admob_nativeads));

        builder.forNativeAd(ad -> showNativeAd(ad));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Stops current speech, then speaks at once if the engine is ready; otherwise startSpeech
     * initialises it, and its callback calls this method again with the same locale and text.
     */
    private void speakText(Locale locale, String textToSpeak) {
        TextToSpeechManager.getInstance().stop();
        if (!TextToSpeechManager.getInstance().isReady()) {
            try {
                startSpeech(locale, textToSpeak);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {
            TextToSpeechManager.getInstance().setLocale(locale, true, false);
            TextToSpeechManager.getInstance().speak(textToSpeak);
        }
    }

    /**
     * Click handler that dispatches on the clicked view's id; the speaker, copy and share actions
     * all act on the text currently in sentenceText.
     */
    public void ClickListner(View v) {
        switch (v.getId()) {

            case R.id.iv_speaker:
                // Speaking is refused with a short "No Internet" toast when AppConfig.isOnline
                // reports no connection.
                boolean connectivity = AppConfig.isOnline(context);
                if (!connectivity) {
                    Toast toast = Toast.makeText(context, "No Internet", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    Locale locale = new Locale("en");
                    speakText(locale, sentenceText.getText().toString());

                }

                break;
            case R.id.iv_copy:
                // The sentence text is passed twice to copyText, followed by the copied message
                // from resources.
                ClipboardHelper.copyText(context,sentenceText.getText().toString(),sentenceText.getText().toString(),getResources().getString(R.string.copied));
                break;
            case R.id.iv_share:
                // Plain-text ACTION_SEND wrapped in a chooser, so the user picks the receiving app
                // each time.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Text");
                sendIntent.putExtra(Intent.EXTRA_TEXT, sentenceText.getText().toString());
                startActivity(Intent.createChooser(sendIntent, "Share Text"));
                break;
        }
    }

    /**
     * Stops speech before finishing so speech started here does not carry on after the screen
     * closes.
     */
    public void OnbackClick(View v) {
        stopSpeech();
        finish();
    }

    /**
     * Registers every asset view with adView and always sets the headline. Each optional asset is
     * then filled or hidden depending on whether the ad supplies it. Missing assets are made
     * INVISIBLE, which keeps their layout space, except the icon, which uses GONE so its space
     * collapses. setNativeAd comes last, after all assets are registered and filled. The inflated
     * layout must contain each ad_* id looked up here, with views of the cast types.
     */
    public static void populateNativeAdView(NativeAd nativeAd,
                                     NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // The remaining assets are only shown when the ad provides them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bind the populated view to the native ad.
        adView.setNativeAd(nativeAd);
    }

    public void stopSpeech() {
        TextToSpeechManager.getInstance().stop();
    }

    /**
     * Back navigation stops speech before the default handling closes the activity.
     */
    @Override
    public void onBackPressed() {
        stopSpeech();
        super.onBackPressed();
    }

    /** The held native ad goes through destroy() with the screen, as a replaced one does. */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
