/*
 * Lists the saved new words from NewWordsDatabase, narrows them as the user types in the search
 * box, and opens DetailActivity_Newword for a tapped word. The rows are read once in onCreate into
 * words and handed to SearchLimitAdapter, and the text watcher drives that adapter's filter. When
 * the "removeads" preference is false, a tap shows an interstitial first and onAdClosed opens the
 * detail screen. Otherwise the detail screen opens at once.
 */
package com.ralnefen.englishdictionary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.ads.BannerAdLoader;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.database.NewWordsDatabase;
import com.ralnefen.englishdictionary.helper.AdEventListener;
import com.ralnefen.englishdictionary.helper.ClipboardHelper;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.adapter.SearchLimitAdapter;
import com.ralnefen.englishdictionary.model.NewWord;

import java.util.ArrayList;

public class NewwordListActivity extends AppCompatActivity implements AdEventListener {
    RecyclerView wordList;
    SearchLimitAdapter adapter;
    ImageView backButton;
    FrameLayout bottomLayout;
    private InterstitialAdManager interstitialAd;
    /**
     * Backing list handed to the adapter; this class fills it only in onCreate.
     */
    public ArrayList<NewWord> words = new ArrayList<>();

    /**
     * The chosen word is stored in ClipboardHelper.current before any navigation, because the
     * detail screen opens later, either directly or from onAdClosed, and no intent extras are
     * passed.
     */
    private void onWordSelected(int position, NewWord newWord) {
        ClipboardHelper.current = newWord;
        if (SharedPrefManager.getInstance(this).getBoolean("removeads", false)) {
            openDetailScreen();
        } else
            interstitialAd.showInterstitial(false);
    }

    private void openDetailScreen() {
        startActivity(new Intent(this, DetailActivity_Newword.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newword_list);

        backButton = findViewById(R.id.img_back);
        wordList = findViewById(R.id.rv_word_list);
        bottomLayout = findViewById(R.id.bottom_layout);

        // The listener is attached right after creation so onAdClosed can open the detail screen
        // once a shown interstitial is dismissed.
        interstitialAd = new InterstitialAdManager(this);
        interstitialAd.setListener(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewwordListActivity.this.onBackPressed();
            }
        });

        // With "removeads" true the banner area is hidden and no interstitial is loaded;
        // onWordSelected checks the same flag and skips the interstitial in that case.
        if(SharedPrefManager.getInstance(this).getBoolean("removeads", false)){
            bottomLayout.setVisibility(View.GONE);
        }else {
            interstitialAd.loadInterstitialAd(getString(R.string.engdic_interstitial));
            new BannerAdLoader(this).loadBanner(bottomLayout);
        }
        NewWordsDatabase db = NewWordsDatabase.getInstance(this);
        words.clear();
        // The database is opened only for this read and closed right after; this class does not
        // reload words afterwards.
        db.open();
        words.addAll(db.getAllNewWords());
        db.close();
        adapter = new SearchLimitAdapter(this, words,
                (position, newWord) -> onWordSelected(position, newWord));
        wordList.setAdapter(adapter);
        ((EditText) findViewById(R.id.search_view)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke re-runs the adapter's filter with the full current text, so the
                // list narrows or widens as characters are typed or deleted.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        // Reached after the interstitial is dismissed; the word chosen in onWordSelected is
        // already in ClipboardHelper.current.
        openDetailScreen();
    }

    @Override
    public void onAdShown() {

    }

}
