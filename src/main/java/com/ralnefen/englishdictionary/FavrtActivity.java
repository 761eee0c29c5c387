/*
 * Shows the saved favorite translations in a list and lets the user speak, share, copy or delete
 * one entry, or clear them all. onCreate opens TranslationDatabase, loads the favorites into
 * memory and binds them through refreshList. Each row button calls back into onRowAction with an
 * action string and a position that indexes the same in-memory list, so the list and the database
 * table are always changed together. Speech goes through the shared TextToSpeechManager: speakText
 * speaks at once when the engine is ready, and otherwise speakWord starts initialisation and
 * speaks from its success callback.
 */
package com.ralnefen.englishdictionary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.helper.ClipboardHelper;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.TextToSpeechManager;
import com.ralnefen.englishdictionary.model.FavoriteWord;

import java.util.ArrayList;
import java.util.Locale;

public class FavrtActivity extends AppCompatActivity implements RowClickListener {

    private TranslationDatabase favoritesDb;
    private ImageView deleteButton;
    private RecyclerView favoritesList;
    private int selectedPosition = 0;
    private Context appContext;
    private Toolbar toolbar;
    private int unusedCounter = 0;
    InterstitialAdManager bannerAds;
    private int speakCount = 0;
    AdView adView;

    /**
     * Registered with the speech manager in onResume so this screen has a callback; start,
     * completion and error are all ignored.
     */
    TextToSpeechManager.SpeechCallback noOpListener = new TextToSpeechManager.SpeechCallback() {
        @Override
        public void onSpeechStart(String id) {
            /* No action on start */
        }
        @Override
        public void onSpeechDone(String id) {
            /* No action on completion */
        }
        @Override
        public void onSpeechError(String id) {
            /* No action on error */
        }
    };

    /**
     * In-memory copy of the favorites rows; adapter positions index straight into it, so its order
     * must match what the adapter shows.
     */
    ArrayList<FavoriteWord> favorites = new ArrayList<>();

    /**
     * Used by speakText when the engine is not ready. A successful init calls speakText again with
     * the same locale and text, while a failed init does nothing, so that request is dropped.
     * Exceptions thrown by initTts are shown as a long toast.
     */
    private void speakWord(Locale locale, String text) {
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
            Toast.makeText(appContext, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void goBack(View view) {
        super.onBackPressed();
    }

    private void refreshList() {
        // Only a non-empty list gets a new adapter and listener; an empty one hides the delete
        // button and clears the rows still shown.
        if (favorites.size() > 0) {
            // A fresh adapter is built over the same list on every refresh, and this activity is
            // set as its listener so row buttons reach onRowAction.
            HistoryAdapter historyAdapter = new HistoryAdapter(favorites, this, 1);
            favoritesList.setAdapter(historyAdapter);
            historyAdapter.setListener(this);
        } else {
            deleteButton.setVisibility(View.GONE);
            if (favoritesList.getAdapter() != null) favoritesList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_favorite);
        toolbar = findViewById(R.id.toolbar);
        deleteButton = findViewById(R.id.btnDeleteFvrt);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> {
            goBack(view);
        });
        toolbar.setTitle("مورد پسند");
        toolbar.setTitleTextColor(Color.WHITE);

        appContext = this;
        favoritesList = findViewById(R.id.favrt_recycler);
        // The database stays open until onDestroy. The favorites are loaded before refreshList, so
        // the first render shows the stored rows.
        favoritesDb = new TranslationDatabase(this);
        favoritesDb.open();
        favorites = favoritesDb.getFavorites();
        refreshList();
        //Ads
        adView = findViewById(R.id.adView);
        //banner ads
        bannerAds = new InterstitialAdManager(appContext, adView);

        // With "removeads" stored as true the banner is hidden; the default false leaves it
        // visible.
        if (SharedPrefManager.getInstance(this).getBoolean("removeads", false)){
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * The View parameter matches the signature Android uses for layout onClick handlers. The table
     * is cleared first, then the list, so refreshList sees it empty and hides the delete button.
     */
    public void DelFavrt(View view) {
        favoritesDb.clearFavorites();
        if (favorites.size() > 0) {
            favorites.clear();
        }
        refreshList();
    }

    private void speakText(Locale locale, String text) {
        // Any current utterance is stopped first, so a new tap interrupts the previous one.
        TextToSpeechManager.getInstance().stop();
        if (TextToSpeechManager.getInstance().isReady()) {
            TextToSpeechManager.getInstance().setLocale(locale, true, false);
            TextToSpeechManager.getInstance().speak(text);
        } else {
            try {
                speakWord(locale, text);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextToSpeechManager.getInstance().setCallback(this, noOpListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here keeps speech from going on after the screen leaves the foreground.
        TextToSpeechManager.getInstance().stop();
    }

    @Override
    public void onRowSelected(View view, int position, String action, String languageName) {
        // No action required
    }

    /**
     * Dispatches on the action string sent by the adapter; strings other than the four cases are
     * ignored.
     */
    @Override
    public void onRowAction(View view, int position, String action, int flagId) {
        selectedPosition = position;
        switch (action) {
            case "speakS":
                String langCode;
                speakCount++;
                if (!AppConfig.isOnline(appContext)) {
                    Toast.makeText(appContext, "Not Net", Toast.LENGTH_SHORT).show();
                } else {
                    // The meaning is spoken in the target language, for example a toCode of "fr"
                    // gives new Locale("fr").
                    langCode = favorites.get(position).getToCode();
                    speakText(new Locale(langCode), favorites.get(position).getMeaning());
                }
                break;

            case "shareS":
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "مترجم متن");
                sendIntent.putExtra(Intent.EXTRA_TEXT, favorites.get(position).getMeaning());
                startActivity(Intent.createChooser(sendIntent, "Share Text"));
                break;

            case "copyS":
                ClipboardHelper.copyText(appContext, favorites.get(position).getWord(), favorites.get(position).getMeaning(),getResources().getString(R.string.copied));
                break;

            case "DeleteS":
                if (favorites.size() > 0) {
                    // The row is deleted by its id, then removed at the same index, so the list
                    // and the table stay aligned before the adapter is rebuilt.
                    favoritesDb.deleteFavorite(String.valueOf(favorites.get(position).getId()));
                    favorites.remove(selectedPosition);
                    refreshList();
                }
                break;
        }
    }

    /** The database opened in onCreate is closed with the screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        favoritesDb.close();
    }
}
