/*
 * Lists conversation categories read from the database and opens the phrase list of a tapped
 * category, putting an interstitial ad before every second opening. onCreate resets the click
 * counter kept in shared preferences under "convercat", loads the ads unless "removeads" is set,
 * and fills the RecyclerView through PhraseAdapter, which reports taps back to onWordClick.
 * onWordClick stores the category in selectedCategory, and openDetail reads that field either at
 * once or from onAdDismissed after the ad closes.
 */
package com.ralnefen.englishdictionary.activities.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.adapter.PhraseAdapter;
import com.ralnefen.englishdictionary.ads.BannerAdLoader;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.database.DatabaseManager;
import com.ralnefen.englishdictionary.helper.AdEventListener;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.WordClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConversationCatActivity extends AppCompatActivity implements WordClickListener, AdEventListener {

    public List<String> categories = new ArrayList<>();
    PhraseAdapter catAdapter;
    RecyclerView recyclerView;
    InterstitialAdManager interstitialAds;
    private String selectedCategory = "";

    /**
     * Sends the stored category as the "concat" extra, which ConversationCatDetailActivity uses to
     * query its conversations.
     */
    private void openDetail() {
        startActivity(new Intent(this, ConversationCatDetailActivity.class)
                .putExtra("concat", selectedCategory));
    }

    @Override
    public void onWordClick(int position, String category, String sameCategory, boolean found) {
        this.selectedCategory = category;

        // Every second click shows an interstitial; the detail opens once it is dismissed
        int clickcount = SharedPrefManager.getInstance(ConversationCatActivity.this).getInt("convercat", 0);
        // Trace from the reset in onCreate: the first click stores 1 and opens, the second finds
        // 1, stores 0 and shows the ad, and the third stores 1 again and opens. With "removeads"
        // set, the second click falls through to openDetail instead.
        if (clickcount > 0) {
            SharedPrefManager.getInstance(ConversationCatActivity.this).putInt("convercat", 0);
            if (!SharedPrefManager.getInstance(ConversationCatActivity.this).getBoolean("removeads", false)) {
                interstitialAds.showInterstitial(false);
                return;
            }
        } else {
            SharedPrefManager.getInstance(ConversationCatActivity.this).putInt("convercat", ++clickcount);
        }
        openDetail();
    }

    /**
     * Back button click handler; it only closes this screen.
     */
    public void OnbackClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        recyclerView = findViewById(R.id.phrase_recycler);

        interstitialAds = new InterstitialAdManager(this);
        interstitialAds.setListener(this);

        if (!SharedPrefManager.getInstance(this).getBoolean("removeads", false)) {
            String adUnitId = getString(R.string.engdic_interstitial);
            interstitialAds.loadInterstitialAd(adUnitId);

            FrameLayout bannerContainer = findViewById(R.id.bottom_layout);
            BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
            bannerAdLoader.loadBanner(bannerContainer);
        }

        // Resetting on each visit means the first category opened from this screen comes without
        // an ad.
        SharedPrefManager.getInstance(ConversationCatActivity.this).putInt("convercat", 0);

        DatabaseManager databaseManager = DatabaseManager.getInstance(this);
        databaseManager.open();
        categories = databaseManager.getCategories();
        databaseManager.close();
        // An empty category list leaves the RecyclerView without an adapter, so nothing is shown.
        if (categories.size() > 0) {
            catAdapter = new PhraseAdapter(this, categories, this, this);
            recyclerView.setAdapter(catAdapter);
        }
    }

    @Override
    public void onAdLoaded() {
        //Ignore
    }

    @Override
    public void onAdDismissed() {
        this.openDetail();
    }

    @Override
    public void onAdClicked() {
        //Ignore
    }
}
