/*
 * Shows the end-of-quiz score and leads to the answer review, with ads in between unless the
 * stored "removeads" flag is true. initViews reads the question list from the launching intent and
 * fills the right and wrong counts and the progress ring from the static QuizScore totals.
 * initData then loads an interstitial and a native ad when ads are on. A tap handled by onClick
 * either opens ReviewActivity at once or shows the interstitial, and the AdEventListener callback
 * openReviewFromAd opens the review afterwards, passing the same list on under the "questionlist"
 * key.
 */
package com.ralnefen.englishdictionary.activities.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.VideoOptions;
import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.activities.BaseActivity;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.helper.AdEventListener;
import com.ralnefen.englishdictionary.helper.CircularProgressIndicator2;
import com.ralnefen.englishdictionary.helper.QuizScore;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.model.Question;

import java.util.ArrayList;

public class QuizResultActivity extends BaseActivity implements AdEventListener {

    private TextView rightScoreText, wrongScoreText;
    private CircularProgressIndicator2 resultProgress;
    /**
     * Starts as an empty list and is replaced in initViews by the list from the intent extras when
     * extras are present.
     */
    public ArrayList<Question> questionList = new ArrayList<>();
    private FrameLayout adPlaceholder;
    /**
     * Holds the native ad currently on screen so it can be destroyed when a newer one arrives or
     * the screen is destroyed.
     */
    private NativeAd nativeAd;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quiz_result;
    }

    /**
     * Divides in float so fractions survive: 10 questions with 7 right gives 0.7 * 100 = 70.0.
     * With total 0 the float division does not throw but yields NaN or Infinity.
     */
    public static float percentage(int total, int count) {
        return ((float) count / total) * 100;
    }

    private void openReview() {
        Intent intent = new Intent(QuizResultActivity.this, ReviewActivity.class);
        // The list is passed on under the same key this screen read it from, and ReviewActivity
        // reads it back under that key.
        intent.putExtra("questionlist", questionList);
        startActivity(intent);
    }

    public void OnbackClick(View view) { finish(); }


    private void loadNativeAd() {
        AdLoader.Builder builder =
                new AdLoader.Builder(this, getString(R.string.admob_nativeads));

        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Show the ad.
                        if (QuizResultActivity.this.nativeAd != null) {
                            QuizResultActivity.this.nativeAd.destroy();
                        }
                        QuizResultActivity.this.nativeAd = nativeAd;
                        // The ad view is inflated without a parent, and the placeholder's old
                        // children are removed before it is added, so repeated loads do not stack
                        // views.
                        NativeAdView adView =
                                (NativeAdView) getLayoutInflater().inflate(R.layout.admob_unified, null);
                        QuizResultActivity.this.populateNativeAdView(QuizResultActivity.this.nativeAd, adView);
                        adPlaceholder.removeAllViews();
                        adPlaceholder.addView(adView);
                    }
                });

        // Video inside the native ad starts muted.
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();

        com.google.android.gms.ads.nativead.NativeAdOptions adOptions =
                new com.google.android.gms.ads.nativead.NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        com.google.android.gms.ads.AdRequest adRequest =
                new AdRequest.Builder().build();

        builder.withAdListener(
                new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The placeholder is made visible only after an ad has loaded.
                        adPlaceholder.setVisibility(View.VISIBLE);
                    }
                }).build().loadAd(adRequest);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Any exception while reading the extra or binding views is caught and dropped, which can
        // leave the screen only partly filled.
        try{
            if (getIntent().getExtras() != null) {
                questionList = (ArrayList<Question>) getIntent().getSerializableExtra("questionlist");
            }
            rightScoreText = findViewById(R.id.right);
            adPlaceholder = findViewById(R.id.fl_adplaceholder);
            wrongScoreText = findViewById(R.id.wrong);
            resultProgress = findViewById(R.id.result_progress);
            resultProgress.initialize();
            rightScoreText.setText(QuizScore.rightAnswers + "");
            wrongScoreText.setText(QuizScore.wrongAnswers + "");
            // The ring shows right answers as a share of QuizScore.questionCount; for example, 7
            // of 10 sets it to 70.
            resultProgress.setCurrentProgress(percentage(QuizScore.questionCount, QuizScore.rightAnswers));
        }
        catch (Exception e) {}
    }

    @Override
    protected void initData(Bundle b) {
        interstitialAdManager = new InterstitialAdManager(QuizResultActivity.this);
        // Ads and the listener are set up only when the stored "removeads" flag is false.
        // Otherwise nothing is loaded, and onClick opens the review directly.
        if(!SharedPrefManager.getInstance(this).getBoolean("removeads", false)) {
            interstitialAdManager.loadInterstitialAd(getString(R.string.engdic_interstitial));
            interstitialAdManager.setListener(this);
            loadNativeAd();
        }
    }

    public void onClick(View view) {
        // With ads removed the review opens at once. Otherwise the interstitial is shown, and the
        // review is opened later through openReviewFromAd.
        if(SharedPrefManager.getInstance(context).getBoolean("removeads", false)){
            openReview();
        } else{
            interstitialAdManager.showInterstitial(false);
        }
    }

    @Override
    public void openReviewFromAd() {
        openReview();
    }

    @Override
    public void showInterstitialAd() {
        interstitialAdManager.requestInterstitial(true);
    }

    @Override
    public void onAdClosed() {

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
