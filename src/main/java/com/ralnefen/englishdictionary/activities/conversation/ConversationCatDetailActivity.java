/*
 * Lists the conversations of one category, passed in as the "concat" extra, and opens a tapped
 * conversation in ConversationDetailActivity, showing an interstitial before every second opening.
 * onCreate reads the category, resets the "convercatdetail" counter and fills the RecyclerView
 * through WordAdapter, whose taps come back to onWordClick. onWordClick keeps the tapped title and
 * conversation in fields so that openDetail can send them either at once or later from
 * onAdDismissed.
 */
package com.ralnefen.englishdictionary.activities.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.adapter.WordAdapter;
import com.ralnefen.englishdictionary.ads.BannerAdLoader;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.database.DatabaseManager;
import com.ralnefen.englishdictionary.helper.AdEventListener;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationCatDetailActivity extends AppCompatActivity implements WordClickListener, AdEventListener {

    public List<Conversation> conversations = new ArrayList<>();
    WordAdapter detailAdapter;
    RecyclerView recyclerView;
    InterstitialAdManager interstitialAds;
    private String category = "";
    private String title = "";
    private String conversation = "";

    /**
     * The title goes out under "concat" and the full conversation text under "conversationdetail";
     * the next screen splits that text on "~" into its lines.
     */
    private void openDetail() {
        startActivity(new Intent(this, ConversationDetailActivity.class)
                .putExtra("concat", this.title)
                .putExtra("conversationdetail", this.conversation));
    }

    @Override
    public void onWordClick(int position, String title, String conversation, boolean found) {
        this.title = title;
        this.conversation = conversation;
        // Every second click shows an interstitial; the detail opens once it is dismissed
        int clickcount = SharedPrefManager.getInstance(ConversationCatDetailActivity.this).getInt("convercatdetail", 0);
        // Same alternation as the category screen but with its own counter key, so clicks there do
        // not shift the pattern here: the first click opens, the second shows the ad, the third
        // opens.
        if (clickcount > 0) {
            SharedPrefManager.getInstance(ConversationCatDetailActivity.this).putInt("convercatdetail", 0);
            if (!SharedPrefManager.getInstance(ConversationCatDetailActivity.this).getBoolean("removeads", false)) {
                interstitialAds.showInterstitial(false);
                return;
            }
        } else {
            SharedPrefManager.getInstance(ConversationCatDetailActivity.this).putInt("convercatdetail", ++clickcount);
        }
        openDetail();
    }

    public void OnbackClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        recyclerView = findViewById(R.id.phrase_recycler);

        category = getIntent().getStringExtra("concat");

        interstitialAds = new InterstitialAdManager(this);
        // Unlike the banner, the interstitial is loaded even when "removeads" is set; onWordClick
        // still never shows it in that case.
        String adUnitId = getString(R.string.engdic_interstitial);
        interstitialAds.loadInterstitialAd(adUnitId);

        interstitialAds.setListener(this);

        // Reset on each visit so the first conversation opened from this screen comes without an
        // ad.
        SharedPrefManager.getInstance(ConversationCatDetailActivity.this).putInt("convercatdetail", 0);

        if (!SharedPrefManager.getInstance(this).getBoolean("removeads", false)) {
            FrameLayout bannerContainer = findViewById(R.id.bottom_layout);
            BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
            bannerAdLoader.loadBanner(bannerContainer);
        }

        DatabaseManager databaseManager = DatabaseManager.getInstance(this);
        databaseManager.open();
        // The query keys on the category string; an empty result leaves the list without an
        // adapter.
        conversations = databaseManager.getConversations(category);
        databaseManager.close();
        if (conversations.size() > 0) {
            detailAdapter = new WordAdapter(this, conversations, this, this);
            recyclerView.setAdapter(detailAdapter);
        }
    }

    @Override
    public void onAdLoaded() {
        //Ignore
    }

    @Override
    public void onAdDismissed() {
        // Uses the title and conversation stored by the last click.
        this.openDetail();
    }

    @Override
    public void onAdClicked() {
        //Ignore
    }
}
