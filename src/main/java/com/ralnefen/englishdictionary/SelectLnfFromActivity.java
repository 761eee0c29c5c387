/*
 * Lets the user pick a source or target language from a searchable full list or from a short list
 * of recently used languages. The "val" intent extra sets selectionMode. A value of 1 writes the
 * choice under the "to" preference keys and returns returnFlag false. Any other value, including a
 * missing extra, writes under the "from" keys and returns true. Picks from the full list also
 * record the language in a recent-languages table capped at five rows; picks from the recent list
 * only save the preferences. Both paths finish through onBackPressed, which sends RESULT_OK with
 * selectResult and returnFlag back to the caller.
 */
package com.ralnefen.englishdictionary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;

import java.util.ArrayList;
import java.util.Collections;

public class SelectLnfFromActivity extends AppCompatActivity implements RowClickListener, ItemActionListener {
    private ArrayList<Language> allLanguages = new ArrayList<>();
    private ArrayList<Language> recentLanguages = new ArrayList<>();
    /**
     * Stays 0 when the "val" extra cannot be read, which selects the "from" keys.
     */
    private int selectionMode;
    private EditText searchBox;
    private LinearLayout firstLayout;
    private Context appContext;
    private LanguageAdapter languageAdapter;
    private LanguageAdapter2 recentAdapter;
    private Boolean returnFlag = true;
    /**
     * Stays empty until a language is picked, so a plain back press returns "" where a pick
     * returns "yes".
     */
    private String selectResult = "";
    private TranslationDatabase translationDb;
    /**
     * Set true when the picked name matches a loaded recent entry, which skips inserting it into
     * the recents table.
     */
    private Boolean alreadyRecent = false;
    public RecyclerView fromList;
    public RecyclerView recentList;
    int unusedCounter = 0;

    /**
     * Handles rows of the full list: the position indexes allLanguages, and the pick is saved and
     * added to recents before the screen closes.
     */
    @Override
    public void onRowAction(View view, int position, String action, int flagId) {
        switch (action) {
            case "rad":
                if (selectionMode == 1) {
                    // The locale string joins language and country codes, for example "en" and
                    // "US" give "en-US".
                    saveLanguage(allLanguages.get(position).getCountryCode(), allLanguages.get(position).getCode(), allLanguages.get(position).getFlag(), allLanguages.get(position).getName(),  allLanguages.get(position).getCode() + "-" + allLanguages.get(position).getCountryCode());
                    returnFlag = false;
                    selectResult = "yes";
                    // The count is read before any insert, so it reflects the table as it was
                    // before this pick.
                    long historyCount = translationDb.countRecent();
                    String languageName = allLanguages.get(position).getName();
                    // Recents are capped at five. At exactly five, the oldest entry is deleted
                    // before a new one is added.
                    if (historyCount == 5) {
                        // The duplicate check compares names against recentLanguages as loaded in
                        // onCreate; a match neither re-adds the language nor moves it.
                        for (int i = 0; i < recentLanguages.size(); i++) {
                            if (languageName.equals(recentLanguages.get(i).getName())) {
                                alreadyRecent = true;
                            }
                        }
                        if (!alreadyRecent) {
                            translationDb.deleteFirstRecent();
                            translationDb.addRecentLanguage(allLanguages.get(position).getName(),allLanguages.get(position).getFlag(),allLanguages.get(position).getCountryCode(),allLanguages.get(position).getCode());
                        }
                    } else {
                        // Below five rows the language is appended without deleting anything, for
                        // example 3 rows become 4.
                        for (int i = 0; i < recentLanguages.size(); i++) {
                            if (languageName.equals(recentLanguages.get(i).getName())) {
                                alreadyRecent = true;
                            }
                        }
                        if (!alreadyRecent) {
                            translationDb.addRecentLanguage(allLanguages.get(position).getName(),allLanguages.get(position).getFlag(),allLanguages.get(position).getCountryCode(),allLanguages.get(position).getCode());
                        }
                    }
                } else {
                    // Same steps as mode 1, but returnFlag is set true so the caller can tell
                    // which side was chosen.
                    saveLanguage(allLanguages.get(position).getCountryCode(), allLanguages.get(position).getCode(), allLanguages.get(position).getFlag(), allLanguages.get(position).getName(), allLanguages.get(position).getCode() + "-" + allLanguages.get(position).getCountryCode());
                    String languageName = allLanguages.get(position).getName();
                    returnFlag = true;
                    selectResult = "yes";
                    if (translationDb.countRecent() == 5) {
                        for (int i = 0; i < recentLanguages.size(); i++) {
                            if (languageName.equals(recentLanguages.get(i).getName())) {
                                alreadyRecent = true;
                            }
                        }
                        if (!alreadyRecent) {
                            translationDb.deleteFirstRecent();
                            translationDb.addRecentLanguage(allLanguages.get(position).getName(),allLanguages.get(position).getFlag(),allLanguages.get(position).getCountryCode(),allLanguages.get(position).getCode());
                        }
                    } else {
                        for (int i = 0; i < recentLanguages.size(); i++) {
                            if (languageName.equals(recentLanguages.get(i).getName())) {
                                alreadyRecent = true;
                            }
                        }
                        if (!alreadyRecent) {
                            translationDb.addRecentLanguage(allLanguages.get(position).getName(),allLanguages.get(position).getFlag(),allLanguages.get(position).getCountryCode(),allLanguages.get(position).getCode());
                        }
                    }
                }
                // Closes through the overridden onBackPressed so the result intent is set first.
                onBackPressed();
                break;
        }
    }

    /**
     * Writes five strings under either the "to" or the "from" key set. Each call overwrites the
     * previous choice for that side only.
     */
    public void saveLanguage(String countryCode, String languageCode, String iconName, String languageName, String locale) {
        if (selectionMode == 1) {
            SharedPrefManager.getInstance(this).putString("tocountrycode", countryCode);
            SharedPrefManager.getInstance(this).putString("tolangcodekey", languageCode);
            SharedPrefManager.getInstance(this).putString("toimgkey", iconName);
            SharedPrefManager.getInstance(this).putString("tolangnamekey", languageName);
            SharedPrefManager.getInstance(this).putString("tolocalekey", locale);
        } else {
            SharedPrefManager.getInstance(this).putString("fromcountrycode", countryCode);
            SharedPrefManager.getInstance(this).putString("fromlangcodekey", languageCode);
            SharedPrefManager.getInstance(this).putString("fromimgkey", iconName);
            SharedPrefManager.getInstance(this).putString("fromlangnamekey", languageName);
            SharedPrefManager.getInstance(this).putString("fromlocalekey", locale);
        }
    }

    @Override
    public void onBackPressed() {
        // Runs for both the system back press and a pick, so the caller always gets RESULT_OK.
        // selectResult tells the two cases apart.
        Intent intent = new Intent();
        intent.putExtra("selectlangActivity", selectResult);
        intent.putExtra("return", returnFlag);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lnf_from);

        fromList = findViewById(R.id.lstFrom);
        appContext = this;
        recentList = findViewById(R.id.lst_recent_lang);
        firstLayout = findViewById(R.id.linear_first);
        translationDb = new TranslationDatabase(appContext);
        translationDb.open();

        // Load all available languages
        allLanguages = LanguageLoader.loadLanguages(this);

        // If reading fails, the empty list from the field initializer is kept, and the recents row
        // shows nothing.
        try {
            recentLanguages = translationDb.getRecentLanguages();
        } catch (Exception e) {
        }

        // Reversed in memory, so the recents are shown in the opposite of the query order. The
        // adapter gets this same list, so positions in onItemAction line up with it.
        Collections.reverse(recentLanguages);
        searchBox = findViewById(R.id.edSearch);
        appContext = this;

        try {
            // getExtras may be null when no extras were sent; the exception is caught and
            // selectionMode keeps its default.
            selectionMode = getIntent().getExtras().getInt("val");
        } catch (Exception e) {
        }

        // Initialize adapters for the lists
        recentAdapter = new LanguageAdapter2(this, recentLanguages, selectionMode);
        recentList.setAdapter(recentAdapter);
        recentAdapter.setListener(this);
        languageAdapter = new LanguageAdapter(this, allLanguages, selectionMode);
        languageAdapter.setListener(this);

        fromList.setLayoutManager(new LinearLayoutManager(this));
        fromList.setAdapter(languageAdapter);

        // Add text change listener to search bar for filtering

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recents are hidden on any edit and shown again only when the box is empty. For
                // example, typing "fr" hides them, and deleting back to "" restores them. The
                // filter always uses the whole box text.
                recentList.setVisibility(View.GONE);
                languageAdapter.filterLanguages(searchBox.getText().toString());
                if (searchBox.getText().length() <= 0) {
                    recentList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Handles selection action when an item is clicked.
     */
    @Override
    public void onItemAction(View view, int position, String action, int flagId) {
        // Handles the recent list: the position indexes recentLanguages, and the recents table is
        // left untouched because the language is already in it.
        switch (action) {
            case "rad":
                // Updates selection result based on selection mode.
                if (selectionMode == 1) {
                    saveLanguage(recentLanguages.get(position).getCountryCode(), recentLanguages.get(position).getCode(), recentLanguages.get(position).getFlag(), recentLanguages.get(position).getName(), recentLanguages.get(position).getCode() + "-" + recentLanguages.get(position).getCountryCode());
                    returnFlag = false;
                } else {
                    saveLanguage(recentLanguages.get(position).getCountryCode(), recentLanguages.get(position).getCode(), recentLanguages.get(position).getFlag(), recentLanguages.get(position).getName(), recentLanguages.get(position).getCode() + "-" + recentLanguages.get(position).getCountryCode());
                    returnFlag = true;
                }
                selectResult = "yes";
                onBackPressed();
                break;
        }
    }
    @Override
    public void onRowSelected(View view, int position, String action, String languageName) {}

    /** The database opened in onCreate is closed with the screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        translationDb.close();
    }
}
