/*
 * Translates typed text with a background task and stores every successful result as a history
 * row, which is reloaded into the list after each change and on each resume. The chosen languages
 * are read from shared preferences on start and again after the picker reports a change. Each list
 * row can be copied, shared, spoken with text-to-speech, deleted, or starred into favourites. The
 * database is opened once in onCreate and used by every later handler.
 */
package com.ralnefen.englishdictionary.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.FavrtActivity;
import com.ralnefen.englishdictionary.HistoryAdapter;
import com.ralnefen.englishdictionary.RowClickListener;
import com.ralnefen.englishdictionary.SelectLnfFromActivity;
import com.ralnefen.englishdictionary.TranslationDatabase;
import com.ralnefen.englishdictionary.helper.ClipboardHelper;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.TextToSpeechManager;
import com.ralnefen.englishdictionary.model.FavoriteWord;
import com.ralnefen.englishdictionary.translation.TranslateTask;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Text translator: the languages come from SelectLnfFromActivity's keys, each translation is kept
 * in the history (tbl_translation), whose rows can be copied, shared, spoken, deleted or starred.
 */
public class TranslatorActivity extends AppCompatActivity implements TranslateTask.TranslateCallback, RowClickListener {
    /**
     * A single request code serves both pickers; the result is handled the same way for both by
     * reloading both languages.
     */
    private static final int PICK_LANGUAGE = 30;
    private EditText inputEdit;
    private ProgressBar progressBar;
    private RecyclerView historyList;
    private TranslationDatabase database;
    /**
     * Adapter positions index into this list, so showHistory always replaces it together with the
     * adapter.
     */
    private ArrayList<FavoriteWord> history = new ArrayList<>();
    private String fromCode, fromFlag, fromName, fromLocale;
    private String toCode, toFlag, toName, toLocale;
    /**
     * onTranslated reads this when the result arrives, so it always holds the text of the most
     * recent request.
     */
    private String sourceText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);
        inputEdit = findViewById(R.id.edt_input);
        progressBar = findViewById(R.id.pb_loading);
        historyList = findViewById(R.id.rv_history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        database = new TranslationDatabase(this);
        database.open();
        loadLanguages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The history is reloaded on every resume, so the list reflects changes made while another
        // screen was in front.
        showHistory();
    }

    private void loadLanguages() {
        SharedPrefManager prefs = SharedPrefManager.getInstance(this);
        // Until a language has been picked, the defaults translate English (en, en-GB, flag fl_gb)
        // to French (fr, fr-FR, flag fl_fr).
        fromCode = prefs.getString("fromlangcodekey", "en");
        fromFlag = prefs.getString("fromimgkey", "fl_gb");
        fromName = prefs.getString("fromlangnamekey", "English");
        fromLocale = prefs.getString("fromlocalekey", "en-GB");
        toCode = prefs.getString("tolangcodekey", "fr");
        toFlag = prefs.getString("toimgkey", "fl_fr");
        toName = prefs.getString("tolangnamekey", "French");
        toLocale = prefs.getString("tolocalekey", "fr-FR");
        ((TextView) findViewById(R.id.fromLanguage)).setText(fromName);
        ((TextView) findViewById(R.id.toLanguage)).setText(toName);
        ((ImageView) findViewById(R.id.img_flag_from)).setImageResource(flagId(fromFlag));
        ((ImageView) findViewById(R.id.img_flag_to)).setImageResource(flagId(toFlag));
    }

    private int flagId(String flag) {
        // Looks up a drawable by its name, so "fl_fr" resolves to the id of drawable fl_fr;
        // getIdentifier returns 0 when no drawable has that name.
        return getResources().getIdentifier("drawable/" + flag, null, getPackageName());
    }

    private void showHistory() {
        history = database.getHistory();
        // A new adapter is built over the freshly loaded list, which keeps the row positions and
        // the history list in step.
        HistoryAdapter adapter = new HistoryAdapter(history, this, 0);
        adapter.setListener(this);
        historyList.setAdapter(adapter);
    }

    public void onFromClick(View view) {
        // The extra val tells the picker which side is being chosen: 0 here for the source
        // language, 1 in onToClick for the target.
        startActivityForResult(new Intent(this, SelectLnfFromActivity.class).putExtra("val", 0), PICK_LANGUAGE);
    }

    public void onToClick(View view) {
        startActivityForResult(new Intent(this, SelectLnfFromActivity.class).putExtra("val", 1), PICK_LANGUAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying selectlangActivity set to "yes" reloads; a cancelled picker or
        // null data keeps the current languages.
        if (requestCode == PICK_LANGUAGE && data != null && "yes".equals(data.getStringExtra("selectlangActivity"))) {
            loadLanguages();
        }
    }

    public void onTranslateClick(View view) {
        // The text is trimmed first, so input made only of spaces counts as empty and shows the
        // prompt instead of starting a request.
        sourceText = inputEdit.getText().toString().trim();
        if (sourceText.isEmpty()) {
            Toast.makeText(this, R.string.trans_enter_text, Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        TranslateTask task = new TranslateTask(this, this);
        // The text and both codes are set before execute, so the task runs with this request's
        // values; results come back through onTranslated.
        task.setParams(sourceText, fromCode, toCode);
        task.execute("");
    }

    public void onFavoritesClick(View view) {
        startActivity(new Intent(this, FavrtActivity.class));
    }

    @Override
    public void onTranslated(String result) {
        progressBar.setVisibility(View.GONE);
        // An empty result is treated as a failed request, so nothing is stored and the list is not
        // reloaded.
        if (result.isEmpty()) {
            Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        // These keys are the history table's column names and must match them exactly, including
        // spellings such as input_sentense.
        values.put("input_sentense", sourceText);
        values.put("translation", result);
        values.put("languageNameFrom", fromName);
        values.put("languageNameTo", toName);
        values.put("fromLangLocale", fromLocale);
        values.put("toLangLocale", toLocale);
        values.put("fromFlagName", fromFlag);
        values.put("toFlagName", toFlag);
        values.put("fromLangCode", fromCode);
        values.put("toLangCode", toCode);
        database.insert(TranslationDatabase.TRANSLATION_TABLE, null, values);
        // Reloaded so that the new row appears in the list.
        showHistory();
    }

    @Override
    public void onRowAction(View view, int position, String action, int flagId) {
        // position comes from the adapter, whose rows are exactly this list.
        FavoriteWord item = history.get(position);
        switch (action) {
            case "copyS":
                // Copies both the typed text and its translation; if the two are equal, the text
                // is copied once.
                ClipboardHelper.copyText(this, item.getWord(), item.getMeaning(), getString(R.string.copied));
                break;
            case "shareS":
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, item.getMeaning());
                startActivity(Intent.createChooser(share, "Share Text"));
                break;
            case "speakS":
                // The stored target tag, such as "fr-FR", becomes the Locale the translation is
                // spoken in.
                speak(Locale.forLanguageTag(item.getToLocale()), item.getMeaning());
                break;
            case "DeleteS":
                // The row is deleted by its translated text rather than its id, and the list is
                // then reloaded.
                database.deleteTranslation(item.getMeaning());
                showHistory();
                break;
            case "StarS":
                // Toggles the star: a row id that is already a favourite is removed; otherwise the
                // whole row is copied into favourites under that id.
                if (database.isFavorite(item.getId())) {
                    database.deleteFavorite(String.valueOf(item.getId()));
                } else {
                    database.addFavorite(item.getFirstLanguage(), item.getSecondLanguage(), item.getWord(), item.getMeaning(),
                            item.getFromCode(), item.getToCode(), item.getFromLocale(), item.getToLocale(),
                            item.getId(), item.getFirstFlag(), item.getSecondFlag());
                }
                // Only redraws the list; the history rows themselves are unchanged, so they are
                // not reloaded.
                historyList.getAdapter().notifyDataSetChanged();
                break;
        }
    }

    /**
     * Required by RowClickListener; this screen takes no action on selection.
     */
    @Override
    public void onRowSelected(View view, int position, String action, String languageName) {
    }

    private void speak(Locale locale, String text) {
        TextToSpeechManager tts = TextToSpeechManager.getInstance();
        // Any speech already playing stops before new speech starts.
        tts.stop();
        if (tts.isReady()) {
            tts.setLocale(locale, true, false);
            tts.speak(text);
        } else {
            // If the engine is not ready, it is initialised and this method runs again with the
            // same locale and text; a failed initialisation drops the request without a message.
            tts.initTts(new TextToSpeechManager.TtsInitListener() {
                @Override
                public void onInitDone() {
                    speak(locale, text);
                }

                @Override
                public void onInitFailed() {
                }
            });
        }
    }
}
