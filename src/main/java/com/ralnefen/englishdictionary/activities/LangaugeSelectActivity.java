/*
 * Lets the user pick a language, either from the full list or from a short recent list, then
 * stores the choice and closes. onCreate loads every language through LanguageLoader and the
 * recent rows from TranslationDatabase, and binds them to two adapters that report taps back here.
 * A tap on the full list goes to onRowAction, which stores the language, adds it to the recent
 * table if its name is not already there, sends the result and finishes. A tap on the recent list
 * goes to onItemAction, which does the same but leaves the table alone. The "datafrom" extra
 * decides which preference keys saveSelectedLanguage writes, and the "val" extra decides the
 * "return" flag in the result.
 */
package com.ralnefen.englishdictionary.activities;

import android.app.Activity;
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
import com.ralnefen.englishdictionary.ItemActionListener;
import com.ralnefen.englishdictionary.Language;
import com.ralnefen.englishdictionary.LanguageAdapter;
import com.ralnefen.englishdictionary.LanguageAdapter2;
import com.ralnefen.englishdictionary.LanguageLoader;
import com.ralnefen.englishdictionary.RowClickListener;
import com.ralnefen.englishdictionary.TranslationDatabase;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Serves as the row listener for the full list and the item listener for the recent list, so each
 * list's taps reach their own handler.
 */
public class LangaugeSelectActivity extends AppCompatActivity implements RowClickListener, ItemActionListener {
     /**
      * Set in onCreate; the search TextWatcher reaches the recent list through this screen.
      */
     public RecyclerView fromList, recentList;
    /**
     * Adapter over allLanguages; the search box calls its filter on every keystroke.
     */
    private LanguageAdapter fromAdapter;
    /**
     * Adapter over allRecent; positions passed to onItemAction index that same list.
     */
    private LanguageAdapter2 recentAdapter;
    private Context context;
    private ArrayList<Language> allLanguages;
    /**
     * Recent languages in the reverse of the order the database returns them; stays the
     * constructor's empty list if loading throws.
     */
    private ArrayList<Language> allRecent;
    private EditText searchEdit;
    int index = 0;
    private TranslationDatabase dataHelper;
    /**
     * Sent as the "return" extra: false when selectMode is 1, true otherwise, and true if the user
     * backs out without a pick.
     */
    private Boolean returnResult = true;
    /**
     * Sent as the "selectlangActivity" extra; "yes" after a pick, empty when the user leaves with
     * the back button.
     */
    private String resultTag = "";
    /**
     * Set when the picked name matches a name in allRecent; while it is true, no row is added to
     * the recent table.
     */
    private Boolean found = false;
    /**
     * Chooses the preference key set: 0 plain translation, 1 voice "from", 2 voice "to"; any other
     * value stores nothing.
     */
    int dataFrom = 0;
    private LinearLayout firstLayout;
    /**
     * Read from the "val" extra and passed to both adapters; stays 0 when the extras are missing.
     */
    private int selectMode;

    /**
     * Both lists exist before onCreate runs, so a failed recent load still leaves a usable empty
     * list.
     */
    public LangaugeSelectActivity() {
        allLanguages = new ArrayList<>();
        allRecent=new ArrayList<>();
    }


    @Override
    public void onRowAction(View view, int position, String action, int flagId) {
        // Only the "rad" action is handled; any other action string does nothing.
        switch (action) {
            case "rad":
                if (selectMode == 1) {
                    // The locale is built as code, a dash and the country code, e.g. code "en"
                    // with country "US" gives "en-US".
                    saveSelectedLanguage(allLanguages.get(position).getCountryCode(),allLanguages.get(position).getCode(),allLanguages.get(position).getFlag(),allLanguages.get(position).getName(),allLanguages.get(position).getCode()+"-"+allLanguages.get(position).getCountryCode());
                    returnResult = false;
                    resultTag = "yes";
                    // The count is read before anything is added, so it reflects the table as it
                    // was before this pick.
                    long count = dataHelper.countRecent();
                    String lang = allLanguages.get(position).getName();

                    // The recent table is capped at five: at five rows the first row is deleted
                    // before a new one is added, so the count stays at or below five.
                    if (count == 5) {
                        // Matching is by display name only, so two entries with the same name but
                        // different codes count as one.
                        for (int j = 0; j < allRecent.size(); j++) {
                            String recentName = allRecent.get(j).getName();
                            if (lang.equals(recentName)) {
                                found = true;
                            }
                        }
                        if (!found) {
                            dataHelper.deleteFirstRecent();
                            dataHelper.addRecentLanguage(allLanguages.get(position).getName(),allLanguages.get(position).getFlag(),allLanguages.get(position).getCountryCode(), allLanguages.get(position).getCode());
                        }

                    } else {
                        for (int j = 0; j < allRecent.size(); j++) {
                            String recentName = allRecent.get(j).getName();
                            if (lang.equals(recentName)) {
                                found = true;
                            }
                        }
                        if (!found) {
                            dataHelper.addRecentLanguage(allLanguages.get(position).getName(),allLanguages.get(position).getFlag(),allLanguages.get(position).getCountryCode(), allLanguages.get(position).getCode());
                        }
                    }

                    // The result must be set before finish, or the calling screen would not
                    // receive this pick.
                    sendResult();
                    finish();

                } else {
                    // Same store and recent-table handling as mode 1; only returnResult differs,
                    // being true here.
                    saveSelectedLanguage(allLanguages.get(position).getCountryCode(), allLanguages.get(position).getCode(),allLanguages.get(position).getFlag(),allLanguages.get(position).getName(),allLanguages.get(position).getCode()+"-"+allLanguages.get(position).getCountryCode());
                    String lang = allLanguages.get(position).getName();
                    returnResult = true;
                    resultTag = "yes";

                    if (dataHelper.countRecent() == 5) {

                        for (int j = 0; j < allRecent.size(); j++) {
                            String recentName = allRecent.get(j).getName();
                            if (lang.equals(recentName)) {
                                found = true;
                            }
                        }
                        if (!found) {
                            dataHelper.deleteFirstRecent();
                            dataHelper.addRecentLanguage(allLanguages.get(position).getName(),allLanguages.get(position).getFlag(),allLanguages.get(position).getCountryCode(), allLanguages.get(position).getCode());
                        }

                    } else {
                        for (int j = 0; j < allRecent.size(); j++) {
                            String recentName = allRecent.get(j).getName();
                            if (lang.equals(recentName)) {
                                found = true;
                            }
                        }
                        if (!found) {
                            dataHelper.addRecentLanguage(allLanguages.get(position).getName(),allLanguages.get(position).getFlag(),allLanguages.get(position).getCountryCode(), allLanguages.get(position).getCode());
                        }
                    }

                    sendResult();
                    finish();

                }

        }
    }


    /**
     * Always reports RESULT_OK, including on back press, so callers tell a real pick apart by the
     * "yes" tag.
     */
    public void sendResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("selectlangActivity", resultTag);
        returnIntent.putExtra("return", returnResult);
        LangaugeSelectActivity.this.setResult(Activity.RESULT_OK, returnIntent);

    }

    // Stores the chosen language under the keys of the screen given by dataFrom
    public void saveSelectedLanguage(String countryCode, String code, String flag, String name, String locale) {

        // Each branch writes five keys: country code, language code, flag, name and locale.
        if (dataFrom == 0) {
            SharedPrefManager.getInstance(this).putString("fromcountrycode_trans", countryCode);
            SharedPrefManager.getInstance(this).putString("fromlangcodekey_trans", code);
            SharedPrefManager.getInstance(this).putString("fromimgkey_trans", flag);
            SharedPrefManager.getInstance(this).putString("fromlangnamekey_trans", name);
            SharedPrefManager.getInstance(this).putString("fromlocalekey_trans", locale);
        } else if (dataFrom == 1) {
            SharedPrefManager.getInstance(this).putString("fromcountrycode_voicetrans", countryCode);
            SharedPrefManager.getInstance(this).putString("fromlangcodekey_voicetrans", code);
            SharedPrefManager.getInstance(this).putString("fromimgkey_voicetrans", flag);
            SharedPrefManager.getInstance(this).putString("fromlangnamekey_voicetran", name);
            SharedPrefManager.getInstance(this).putString("fromlocalekey_voicetrans", locale);
        } else if (dataFrom == 2) {
            SharedPrefManager.getInstance(this).putString("tocountrycode_voicetrans", countryCode);
            SharedPrefManager.getInstance(this).putString("tolangcodekey_voicetrans", code);
            SharedPrefManager.getInstance(this).putString("toimgkey_voicetrans", flag);
            SharedPrefManager.getInstance(this).putString("tolangnamekey_voicetran", name);
            SharedPrefManager.getInstance(this).putString("tolocalekey_voicetrans", locale);
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before the superclass closes the screen on back.
        sendResult();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lnf_from);

        fromList = findViewById(R.id.lstFrom);
        context = this;

        // Defaults to 0, the plain translation key set, when the caller sends no "datafrom".
        dataFrom = getIntent().getIntExtra("datafrom", 0);

        recentList = findViewById(R.id.lst_recent_lang);
        firstLayout = findViewById(R.id.linear_first);
        dataHelper = new TranslationDatabase(context);
        dataHelper.open();
        // The full list is loaded before the adapters are built, since both adapters take these
        // lists at construction.
        allLanguages = LanguageLoader.loadLanguages(this);
        try {
            allRecent=dataHelper.getRecentLanguages();
        }catch (Exception ignored){

        }
        // Reversed once here; the adapter shows this order and onItemAction indexes it.
        Collections.reverse(allRecent);

        searchEdit = findViewById(R.id.edSearch);
        context = this;
        try {
            // Inside try because getExtras can return null, which leaves selectMode at 0.
            selectMode = getIntent().getExtras().getInt("val");
        } catch (Exception ignored) {
        }
        recentAdapter = new LanguageAdapter2(this, allRecent, selectMode);
        recentList.setAdapter(recentAdapter);
        recentAdapter.setListener(this);
        fromAdapter = new LanguageAdapter(this, allLanguages, selectMode);
        fromAdapter.setListener(this);


        fromList.setLayoutManager(new LinearLayoutManager(this));
        fromList.setAdapter(fromAdapter);


        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The recent list is hidden while a query is typed and shown again once the box is
                // empty.
                recentList.setVisibility(View.GONE);
                fromAdapter.filterLanguages(searchEdit.getText().toString());

                if (searchEdit.getText().length() <= 0) {
                    recentList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onRowSelected(View view, int position, String action, String languageName) {

    }

    @Override
    public void onItemAction(View view, int position, String action, int flagId) {
        // A pick from the recent list is already in the table, so only the preferences are written
        // and the result is returned.
        switch (action) {
            case "rad":
                if (selectMode == 1) {
                    saveSelectedLanguage(allRecent.get(position).getCountryCode(),allRecent.get(position).getCode(),allRecent.get(position).getFlag(),allRecent.get(position).getName(),allRecent.get(position).getCode()+"-"+allRecent.get(position).getCountryCode());
                    returnResult = false;
                } else {
                    saveSelectedLanguage(allRecent.get(position).getCountryCode(), allRecent.get(position).getCode(),allRecent.get(position).getFlag(),allRecent.get(position).getName(),allRecent.get(position).getCode()+"-"+allRecent.get(position).getCountryCode());
                    returnResult = true;
                }
                resultTag = "yes";
                sendResult();
                finish();
        }
    }

    /** The database opened in onCreate is closed with the screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataHelper.close();
    }
}
