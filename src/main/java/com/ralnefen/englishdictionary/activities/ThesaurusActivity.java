/*
 * Lists dictionary word entries alphabetically in a fast-scroll list, with a search box that
 * filters the adapter as the user types. Entries come from the static cache AppUtils.allKeys. When
 * that cache is empty, LoadDataTask reads all keys from DictionaryDatabase off the main thread and
 * fills both the cache and the local list before the list is rebuilt. Banner and interstitial ads
 * are set up only when the "removeads" preference is false.
 */
package com.ralnefen.englishdictionary.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.adapter.DictionaryAdapter;
import com.ralnefen.englishdictionary.database.DictionaryDatabase;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.model.WordEntry;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import dmax.dialog.SpotsDialog;

import text.transliteration.unicode.ascii.Transliterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ThesaurusActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private FastScrollRecyclerView wordListView;
    /**
     * Backing list handed to DictionaryAdapter. It is filled from AppUtils.allKeys and sorted in
     * place by refreshWordList.
     */
    private ArrayList<WordEntry> words = new ArrayList<>();
    private DictionaryAdapter wordAdapter;

    private DictionaryDatabase dictionaryDb;
    private EditText searchInput;

    @BindView(R.id.bottom_layout)
    public FrameLayout adview;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_thesaurus;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        initViews();

        dictionaryDb = DictionaryDatabase.getInstance(this);

        // When the cache already holds entries, for example from an earlier visit, the database is
        // not read again and the cached entries are copied and shown at once.
        if (AppUtils.allKeys.size() == 0 || AppUtils.allKeys == null) {
            new LoadDataTask(this).execute();
        } else {

            words.clear();
            words.addAll(AppUtils.allKeys);
            refreshWordList();
        }
        // ADJUST_PAN pans the window rather than resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Typing before the first list build has no effect, because the adapter does not
                // exist yet.
                if (wordAdapter != null) {

                    Transliterator.transliterate(String.valueOf(charSequence));

                    wordAdapter.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        setupAds();
    }

    /**
     * Inner task that uses the activity's dictionaryDb, words and refreshWordList. onPreExecute
     * runs on the main thread, doInBackground fills the cache and the list, and onPostExecute
     * returns to the main thread to rebuild the list and dismiss the dialog.
     */
    @SuppressLint("StaticFieldLeak")
    /**
     * {@link ThesaurusActivity.LoadDataTask} represents an asynchronous task used to fetch the data from db
     */

    class LoadDataTask extends AsyncTask<String, Context, Void> {

        private Context context;
        private SpotsDialog dialog;

        public LoadDataTask(Context context) {
            this.context = context;
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            dialog = new SpotsDialog(context, "Please wait loading data....", R.style.CustomDialog);
            dialog.setCancelable(false);

        }

        @Override
        protected Void doInBackground(String... params) {
            // The cache is cleared and then replaced by the list getAllKeys returns.
            AppUtils.allKeys.clear();

            dictionaryDb.open();
            AppUtils.allKeys = dictionaryDb.getAllKeys();
            dictionaryDb.close();
            words.clear();
            words.addAll(AppUtils.allKeys);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            refreshWordList();

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            words.clear();
            dictionaryDb.open();
            dialog.show();
        }
    }


    /**
     * Reads the flag stored by the subscription screen. True hides the ad container; false creates
     * an InterstitialAdManager and loads a banner into the container through inherited members.
     */
    private void setupAds() {

        Boolean removeAds = SharedPrefManager.getInstance(this).getBoolean("removeads", false);
        if (removeAds == true) {
            adview.setVisibility(View.GONE);
        } else {
            interstitialAdManager = new InterstitialAdManager(this);
            loadBannerAd(adview);
        }
    }


    /**
     * Installs the toolbar as the action bar with a fixed title and a back arrow that calls
     * onBackPressed. It then creates an InterstitialAdManager with the inherited context whether
     * or not ads are removed.
     */
    @Override
    protected void setupToolbar(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("گنجینه مثال");

            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        interstitialAdManager = new InterstitialAdManager(context);
    }


    private void initViews() {
        searchInput = findViewById(R.id.searchV);
        wordListView = findViewById(R.id.treasury_list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Sorts by getWord with String.compareTo, which is case-sensitive, so "Zebra" sorts before
     * "apple". It then builds a new adapter and layout manager and attaches them to the list.
     */
    public void refreshWordList() {
        Collections.sort(words, new Comparator<WordEntry>() {
            public int compare(WordEntry obj1, WordEntry obj2) {
                return obj1.getWord().compareTo(obj2.getWord());
            }
        });
        wordAdapter = new DictionaryAdapter(this, words);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        wordListView.setLayoutManager(layoutManager);
        wordListView.setItemAnimator(new DefaultItemAnimator());
        wordListView.setAdapter(wordAdapter);
    }

}
