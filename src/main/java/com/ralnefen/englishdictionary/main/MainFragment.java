/*
 * Runs the app's home screen: it wires cards and layouts to feature screens, runs a live prefix
 * search of the dictionary database as the user types, fills a scroller of random new words, and
 * takes voice input for the search box. Most clicks store a numeric screen code in
 * pendingActivity. They then either launch at once when the removeads preference is set, or show
 * an interstitial whose onAdClosed callback later calls launchActivity with the stored code.
 * Search hits come back through onWordClick, which stores the chosen word in fields that
 * launchActivity code 9 reads. Speech results come back through onActivityResult and are written
 * into the search box, which re-runs the search.
 */
package com.ralnefen.englishdictionary.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.activities.DetailActivity;
import com.ralnefen.englishdictionary.activities.DetailActivity_Newword;
import com.ralnefen.englishdictionary.activities.DictionaryActivity;
import com.ralnefen.englishdictionary.activities.MainActivity;
import com.ralnefen.englishdictionary.activities.NewwordListActivity;
import com.ralnefen.englishdictionary.activities.PhraseActivity;
import com.ralnefen.englishdictionary.activities.TranslatorActivity;
import com.ralnefen.englishdictionary.activities.VoiceTranslatorActivity;
import com.ralnefen.englishdictionary.activities.conversation.ConversationCatActivity;
import com.ralnefen.englishdictionary.activities.idiom.IdiomLevelActivity;
import com.ralnefen.englishdictionary.activities.quiz.PlayQuizActivity;
import com.ralnefen.englishdictionary.activities.vocabulary.IELTSVocabularysActivity;
import com.ralnefen.englishdictionary.activities.vocabulary.VocabularyActivity;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.adapter.ScrollerAdapter;
import com.ralnefen.englishdictionary.adapter.SearchAdapter2;
import com.ralnefen.englishdictionary.adapter.SuggestionClickListener;
import com.ralnefen.englishdictionary.database.DictionaryDatabase;
import com.ralnefen.englishdictionary.database.NewWordsDatabase;
import com.ralnefen.englishdictionary.helper.AdEventListener;
import com.ralnefen.englishdictionary.helper.ClipboardHelper;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.NewWord;
import com.ralnefen.englishdictionary.model.WordEntry;

import text.transliteration.unicode.ascii.Transliterator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Serves as ad listener, search-result click listener and suggestion click listener, so the ad
 * manager and both adapters call back into this fragment.
 */
public class MainFragment extends Fragment implements AdEventListener, WordClickListener, SuggestionClickListener {

    /**
     * Must match the case in onActivityResult so that the recognizer result is routed back to the search box.
     */
    private final int speechRequestCode = 100;
    RecyclerView suggestionList;
    /**
     * Public and static, so one reference is shared by every instance; each onCreateView
     * overwrites it with the newly inflated view, and thesaurusList behaves the same way.
     */
    public static EditText searchEditText;
    /**
     * Holds the text of the last accepted speech result, copied from the search box in
     * onActivityResult after the result is written there.
     */
    public static String spokenText = "";
    public static RecyclerView thesaurusList;
    LinearLayout dictionaryLayout, speakTranslateLayout, thousandWordsLayout, conversationLayout;
    CardView quizCard, dictionaryCard, translatorCard;
    private CardView phrasesCard,  voiceTranslatorCard, conversationCard, grammarCard, vocabularyCard;
    private ImageView speakButton;
    ScrollerAdapter suggestionAdapter;
    InterstitialAdManager interstitialAd;
    private DictionaryDatabase wordDatabase;
    Context activityContext;
    /**
     * Code of the screen to open next, read by launchActivity: 1 to 13 map to screens and any
     * other value opens nothing. It must be set before an ad is shown, because onAdClosed launches
     * whatever code is stored when the ad closes.
     */
    int pendingActivity = 0;
    private boolean adRequested = false;
    private int firstCounter = 0;
    private int secondCounter = 0;
    private boolean searchActive = false;
    /**
     * The selected word's id, origin, text and id string are written by onWordClick and sent as
     * extras by launchActivity code 9.
     */
    private int selectedId = 0;
    private String lastQuery = "";
    private String wordAsId = "";
    private String englishWord = "";
    int comeFrom = 0;

    private View rootView;
    private SearchAdapter2 wordListAdapter;
    private ArrayList<WordEntry> wordCache = new ArrayList<>();
    private ArrayList<WordEntry> historyWords = new ArrayList<>();
    /**
     * Replaced, not refilled, by each prefix search; showSearchResults hands the current list to a
     * new adapter.
     */
    public ArrayList<WordEntry> searchResults = new ArrayList<>();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation must come first, because initDailyRandomId and every findViewById below read
        // rootView.
        rootView = inflater.inflate(R.layout.mainindex_fragment, container, false);
        activityContext = getActivity();
        wordDatabase = DictionaryDatabase.getInstance(getActivity());

        // The ad manager starts loading an interstitial right away and reports back through this
        // fragment's AdEventListener methods.
        interstitialAd = new InterstitialAdManager(getActivity());
        interstitialAd.loadInterstitialAd(getString(R.string.engdic_interstitial));
        interstitialAd.setListener(this);

        // This call also binds dictionaryCard and translatorCard, whose click listeners are set
        // further down, so it has to stay ahead of those setOnClickListener lines.
        initDailyRandomId();

        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Resets the counter used by showAdThenLaunch, so the first word opened after the screen
        // is created launches without an ad.
        SharedPrefManager.getInstance(activityContext).putInt("ad_count_main", 0);

        initClipboard();
        thesaurusList = rootView.findViewById(R.id.thesaurus_list);
        suggestionList = rootView.findViewById(R.id.rl_data);
        speakButton = rootView.findViewById(R.id.btnSpeak);
        searchEditText = rootView.findViewById(R.id.search_main);
        quizCard = rootView.findViewById(R.id.card_quize);
        phrasesCard = rootView.findViewById(R.id.btn_phrases);
        grammarCard = rootView.findViewById(R.id.btngrammer);
        voiceTranslatorCard = rootView.findViewById(R.id.translator_viewvoice);
        conversationCard = rootView.findViewById(R.id.btnconvers);
        vocabularyCard = rootView.findViewById(R.id.btnvocabulary);

        dictionaryLayout = rootView.findViewById(R.id.btn_dictionary);
        speakTranslateLayout = rootView.findViewById(R.id.btn_speakandtranslate);
        thousandWordsLayout = rootView.findViewById(R.id.btn_500thousand);
        conversationLayout = rootView.findViewById(R.id.btn_conversation);

        // Focuses the search box; onResume later hides the soft keyboard if a view holds focus.
        searchEditText.requestFocus();

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Transliterator.transliterate(String.valueOf(charSequence));
                // An empty box hides the result list instead of querying with an empty prefix.
                if (charSequence.equals("") || charSequence.equals(null) || searchEditText.length() == 0) {
                    thesaurusList.setVisibility(View.GONE);
                } else {
                    thesaurusList.setVisibility(View.VISIBLE);
                    searchResults.clear();
                    // The database is opened and closed around each keystroke's query, so no
                    // connection stays open between edits.
                    wordDatabase.open();
                    // Apostrophe characters are removed before the prefix query, so input such as
                    // "don't" is looked up as "dont".
                    String fixedString = (charSequence + "").replace("'", "").replace("'", "");
                    Log.e("input_data", fixedString);
                    // The database returns a new list that replaces the field, so the clear above
                    // only empties the previous list.
                    searchResults = wordDatabase.searchWordsByPrefix(fixedString);
                    wordDatabase.close();
                    showSearchResults();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        // Voice input always asks the recognizer for US English.
        speakButton.setOnClickListener(this::onSpeakClick);

        vocabularyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 8 opens VocabularyActivity. The removeads preference skips the ad;
                // otherwise the screen opens only from onAdClosed after the interstitial.
                pendingActivity = 8;
                adRequested = true;
                if (SharedPrefManager.getInstance(activityContext).getBoolean("removeads", false)) {
                    adRequested = false;
                    launchActivity(pendingActivity);
                } else {
                    interstitialAd.showInterstitial(false);
                }
            }
        });

        grammarCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 7 opens IdiomLevelActivity, with the same choice between ad and direct
                // launch as above.
                pendingActivity = 7;
                adRequested = true;
                if (SharedPrefManager.getInstance(activityContext).getBoolean("removeads", false)) {
                    adRequested = false;
                    launchActivity(pendingActivity);
                } else {
                    interstitialAd.showInterstitial(false);
                }
            }
        });

        quizCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 2 opens PlayQuizActivity.
                pendingActivity = 2;
                adRequested = true;
                if (SharedPrefManager.getInstance(activityContext).getBoolean("removeads", false)) {
                    adRequested = false;
                    launchActivity(pendingActivity);
                } else {
                    interstitialAd.showInterstitial(false);
                }
            }
        });

        conversationLayout.setOnClickListener(this::onConversationLayoutClick);
        speakTranslateLayout.setOnClickListener(this::onSpeakTranslateClick);
        dictionaryLayout.setOnClickListener(this::onDictionaryClick);
        // onVocabularyClick sends code 11, which opens IELTSVocabularysActivity.
        thousandWordsLayout.setOnClickListener(this::onVocabularyClick);
        conversationCard.setOnClickListener(this::onConversationCardClick);
        phrasesCard.setOnClickListener(this::onPhrasesClick);
        voiceTranslatorCard.setOnClickListener(this::onVoiceTranslatorClick);
        // translatorCard and dictionaryCard were bound in initDailyRandomId, not in the
        // findViewById block above.
        translatorCard.setOnClickListener(this::onTranslatorClick);
        dictionaryCard.setOnClickListener(this::onWordOfDayClick);

        // Runs after suggestionList is bound, since it either sets that view's adapter or hides
        // it.
        loadSuggestedWords();

        return rootView;
    }

    /**
     * Besides keeping the daily random id, this binds the two cards whose listeners onCreateView
     * sets afterwards.
     */
    private void initDailyRandomId() {
        // check if random id is generated today. If not generate a new one and save to preferences
        dictionaryCard = rootView.findViewById(R.id.btndictionary);
        translatorCard = rootView.findViewById(R.id.translator_view);

        Date currentDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String dateTime = sdf.format(currentDate);
        String prevDate = SharedPrefManager.getInstance(activityContext).getString("date", "");

        // A missing date reads as the empty default and means first run, which is handled the same
        // way as a new day.
        if (prevDate.equalsIgnoreCase("")) {
            SharedPrefManager.getInstance(activityContext).putString("date", dateTime);
            int random = 0;
            // nextInt(147253) returns 0 to 147252, and bumping 0 to 1 keeps the stored id in 1 to
            // 147252: a draw of 0 is saved as 1 and a draw of 5000 stays 5000.
            random = new Random().nextInt(147253);
            if (random == 0) {
                random += 1;
            }
            SharedPrefManager.getInstance(activityContext).putInt("randomid", random);
        } else {
            // On the same day string the earlier id is left in place; a different day string
            // stores today's date and draws a new id.
            if (prevDate.equalsIgnoreCase(dateTime)) {
                SharedPrefManager.getInstance(activityContext).getInt("randomid", 0);
            } else {
                SharedPrefManager.getInstance(activityContext).putString("date", dateTime);
                int random = 0;
                random = new Random().nextInt(147253);
                if (random == 0) {
                    random += 1;
                }
                SharedPrefManager.getInstance(activityContext).putInt("randomid", random);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard on return to this screen, counteracting the focus requested on
        // the search box.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void onSpeakClick(View v) {
        Locale locale = new Locale("en", "US");
        launchSpeechRecognizer(locale);
    }

    /**
     * Code 5 opens ConversationCatActivity, the same code the conversation card uses.
     */
    private void onConversationLayoutClick(View v) {
        pendingActivity = 5;
        adRequested = true;
        if (SharedPrefManager.getInstance(activityContext).getBoolean("removeads", false)) {
            adRequested = false;
            launchActivity(pendingActivity);
        } else {
            interstitialAd.showInterstitial(false);
        }
    }

    /**
     * Code 6 opens TranslatorActivity, shared with the translator card.
     */
    private void onSpeakTranslateClick(View v) {
        pendingActivity = 6;
        adRequested = true;
        if (SharedPrefManager.getInstance(activityContext).getBoolean("removeads", false)) {
            adRequested = false;
            launchActivity(pendingActivity);
        } else {
            interstitialAd.showInterstitial(false);
        }
    }

    /**
     * Code 10 opens DictionaryActivity.
     */
    private void onDictionaryClick(View v) {
        pendingActivity = 10;
        adRequested = true;
        if (SharedPrefManager.getInstance(activityContext).getBoolean("removeads", false)) {
            adRequested = false;
            launchActivity(pendingActivity);
        } else {
            interstitialAd.showInterstitial(false);
        }
    }

    private void onVocabularyClick(View v) {
        pendingActivity = 11;
        adRequested = true;
        if (SharedPrefManager.getInstance(activityContext).getBoolean("removeads", false)) {
            adRequested = false;
            launchActivity(pendingActivity);
        } else {
            interstitialAd.showInterstitial(false);
        }
    }

    private void onConversationCardClick(View v) {
        pendingActivity = 5;
        adRequested = true;
        if (SharedPrefManager.getInstance(activityContext).getBoolean("removeads", false)) {
            adRequested = false;
            launchActivity(pendingActivity);
        } else {
            interstitialAd.showInterstitial(false);
        }
    }

    private void onPhrasesClick(View v) {
        pendingActivity = 3;
        adRequested = true;
        if (SharedPrefManager.getInstance(activityContext).getBoolean("removeads", false)) {
            adRequested = false;
            launchActivity(pendingActivity);
        } else {
            interstitialAd.showInterstitial(false);
        }
    }

    /**
     * Code 4 opens VoiceTranslatorActivity.
     */
    private void onVoiceTranslatorClick(View v) {
        pendingActivity = 4;
        adRequested = true;
        if (SharedPrefManager.getInstance(activityContext).getBoolean("removeads", false)) {
            adRequested = false;
            launchActivity(pendingActivity);
        } else {
            interstitialAd.showInterstitial(false);
        }
    }

    private void onTranslatorClick(View v) {
        pendingActivity = 6;
        adRequested = true;
        if (SharedPrefManager.getInstance(activityContext).getBoolean("removeads", false)) {
            adRequested = false;
            launchActivity(pendingActivity);
        } else {
            interstitialAd.showInterstitial(false);
        }
    }

    /**
     * Code 1 opens MainActivity with the WOD extra set to true.
     */
    private void onWordOfDayClick(View v) {
        pendingActivity = 1;
        adRequested = true;
        if (SharedPrefManager.getInstance(activityContext).getBoolean("removeads", false)) {
            adRequested = false;
            launchActivity(pendingActivity);
        } else {
            interstitialAd.showInterstitial(false);
        }
    }


    /**
     * Maps a code to a screen and starts it; codes outside 1 to 13 return without starting
     * anything, so an ad closing while pendingActivity is still 0 opens nothing.
     */
    private void launchActivity(int activityCode) {
        Intent intent;
        switch (activityCode) {
            case 1:
                intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("WOD", true);
                break;
            case 2:
                intent = new Intent(getActivity(), PlayQuizActivity.class);
                break;
            case 3:
                intent = new Intent(getActivity(), PhraseActivity.class);
                break;
            case 4:
                intent = new Intent(getActivity(), VoiceTranslatorActivity.class);
                break;
            case 5:
                intent = new Intent(getActivity(), ConversationCatActivity.class);
                break;
            case 6:
                intent = new Intent(getActivity(), TranslatorActivity.class);
                break;
            case 7:
                intent = new Intent(getActivity(), IdiomLevelActivity.class);
                break;
            case 8:
                intent = new Intent(getActivity(), VocabularyActivity.class);
                break;
            case 9:
                // Hides and clears the search UI before opening details, so the old query is gone
                // on return. Clearing the text also fires the TextWatcher, whose empty-text branch
                // hides the list again.
                thesaurusList.setVisibility(View.GONE);
                searchEditText.setText("");
                intent = new Intent(getActivity(), DetailActivity.class);
                // These extras come from the fields stored in onWordClick just before code 9
                // was chosen.
                intent.putExtra("ID", selectedId);
                intent.putExtra("comefrom", comeFrom);
                intent.putExtra("ENG_WORD", englishWord);
                intent.putExtra("WASID", wordAsId);
                break;
            case 10:
                intent = new Intent(getActivity(), DictionaryActivity.class);
                break;
            case 11:
                intent = new Intent(getActivity(), IELTSVocabularysActivity.class);
                break;
            case 12:
                intent = new Intent(getActivity(), DetailActivity_Newword.class);
                break;
            case 13:
                intent = new Intent(getActivity(), NewwordListActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    private void initClipboard() {
        ClipboardHelper.init(activityContext);
        ClipboardHelper.refresh(activityContext);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailed() {
    }

    /**
     * Each interstitial close requests the next ad, resets adRequested and opens the screen stored
     * in pendingActivity; this is how every ad-gated click finishes its navigation.
     */
    @Override
    public void onAdClosed() {
        interstitialAd.requestInterstitial(false);
        adRequested = false;
        launchActivity(pendingActivity);
    }


    // Shows an interstitial once the counter passes 2; otherwise launches directly and counts up.
    private void showAdThenLaunch(int adCount) {
        // Traced by stored counter: 0 launches and saves 1, 1 or 2 launch and save adCount + 1,
        // and above 2 resets to 0 and shows the ad, leaving the launch to onAdClosed. Starting
        // from 0, the first three word clicks open directly and the fourth shows an ad.
        if (SharedPrefManager.getInstance(activityContext).getInt("ad_count_main", 0) > 2) {
            adRequested = true;
            SharedPrefManager.getInstance(activityContext).putInt("ad_count_main", 0);
            interstitialAd.showInterstitial(false);
        } else if (SharedPrefManager.getInstance(activityContext).getInt("ad_count_main", 0) == 0) {
            SharedPrefManager.getInstance(activityContext).putInt("ad_count_main", adCount + 1);
            adRequested = true;
            // Requests an ad if none is ready, so one can be loaded by the time the counter passes
            // 2.
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.requestInterstitial(false);
            }
            launchActivity(pendingActivity);
        } else {
            launchActivity(pendingActivity);
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.requestInterstitial(false);
            }
            SharedPrefManager.getInstance(activityContext).putInt("ad_count_main", adCount + 1);
        }
    }

    /**
     * The locale's toString, en_US here, is sent as the language. If no recognizer can handle the
     * intent, startActivityForResult throws, and the catch turns the click into a no-op.
     */
    private void launchSpeechRecognizer(Locale locale) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toString());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Listening . . .");
        try {
            // The request code ties the result to the speechRequestCode case in onActivityResult.
            startActivityForResult(intent, speechRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the scroller with random words from the new-words database and turns its last entry
     * into the entry that opens the full list.
     */
    public void loadSuggestedWords() {
        try {
            NewWordsDatabase newWordsDatabase = NewWordsDatabase.getInstance(getActivity());
            suggestedWords.clear();
            newWordsDatabase.open();
            suggestedWords.addAll(newWordsDatabase.getRandomNewWords());
            newWordsDatabase.close();

            // If there are no words, or if anything in the block throws, the scroller is hidden
            // instead of showing an empty list.
            if (suggestedWords.size() > 0) {
                // Replace the last item with a copy labelled "see more"
                NewWord seeMoreWord = new NewWord(suggestedWords.get(suggestedWords.size() - 1).getId(),
                        suggestedWords.get(suggestedWords.size() - 1).getPartOfSpeech(),
                        suggestedWords.get(suggestedWords.size() - 1).getWord(),
                        suggestedWords.get(suggestedWords.size() - 1).getMeaning(),
                        suggestedWords.get(suggestedWords.size() - 1).getExample1(),
                        suggestedWords.get(suggestedWords.size() - 1).getExample2(),
                        suggestedWords.get(suggestedWords.size() - 1).getExample3(),
                        suggestedWords.get(suggestedWords.size() - 1).getExample4(),
                        suggestedWords.get(suggestedWords.size() - 1).getExample5(),
                        suggestedWords.get(suggestedWords.size() - 1).getExample6(),
                        suggestedWords.get(suggestedWords.size() - 1).getExample7(),
                        suggestedWords.get(suggestedWords.size() - 1).getExample8(),
                        suggestedWords.get(suggestedWords.size() - 1).getExample9(),
                        "مشاهده بیشتر...");

                suggestedWords.remove(suggestedWords.get(suggestedWords.size() - 1));
                suggestedWords.add(seeMoreWord);
                // The adapter gets this fragment as its click listener, so taps reach
                // onSuggestionClick; the replacement keeps the last word's fields and changes only
                // the label.
                suggestionAdapter = new ScrollerAdapter(getActivity(), suggestedWords, this);
                suggestionList.setAdapter(suggestionAdapter);
            } else {
                suggestionList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            suggestionList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuggestionClick(int position, NewWord word, String from) {
        // The tapped word is passed on through ClipboardHelper.current, because launchActivity
        // codes 12 and 13 add no intent extras.
        ClipboardHelper.current = word;
        adRequested = true;
        // The label must match the literal set in loadSuggestedWords exactly, because that match
        // decides whether the full list (13) or a single word (12) opens.
        pendingActivity = word.getLabel().equalsIgnoreCase("مشاهده بیشتر...") ? 13 : 12;

        if (SharedPrefManager.getInstance(activityContext).getBoolean("removeads", false)) {
            launchActivity(pendingActivity);
        } else {
            interstitialAd.showInterstitial(false);
        }
    }

    /**
     * Declared down here but initialized with the other instance fields before onCreateView runs,
     * so loadSuggestedWords can use it.
     */
    private ArrayList<NewWord> suggestedWords = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // This case label compiles because speechRequestCode is a final field with a constant
            // initializer.
            case speechRequestCode: {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    // Only the first hypothesis is used. Setting it as the search text fires the
                    // TextWatcher, which runs the prefix search for the spoken word.
                    ArrayList<String> speechList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    searchEditText.setText(speechList.get(0));
                    spokenText = searchEditText.getText().toString();
                }
                break;
            }
        }
    }

    @Override
    public void onWordClick(int wordId, String word, String wordAsId, boolean found) {
        // When found is true, the chosen word is stored for DetailActivity and the screen opens
        // through the ad counter. When it is false, a web search opens for the current query
        // followed by " meaning".
        if (found) {
            // comeFrom 0 is sent to DetailActivity as the comefrom extra.
            comeFrom = 0;
            this.wordAsId = wordAsId;
            selectedId = wordId;
            englishWord = word;
            pendingActivity = 9;
            adRequested = true;
            if (SharedPrefManager.getInstance(activityContext).getBoolean("removeads", false)) {
                launchActivity(pendingActivity);
            } else {
                // Passes in the counter value it just read, so showAdThenLaunch's adCount + 1
                // advances that same stored value.
                showAdThenLaunch(SharedPrefManager.getInstance(activityContext).getInt("ad_count_main", 0));
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Builds the search from the box's current text rather than from the word argument;
            // typing "xyz" opens a web search for "xyz meaning".
            intent.setData(Uri.parse("https://www.google.com/search?q=" + searchEditText.getText().toString() + " meaning"));
            startActivity(intent);
        }

    }

    /**
     * Creates a fresh adapter and layout manager on every call, so each keystroke replaces the
     * list's contents wholesale.
     */
    public void showSearchResults() {
        wordListAdapter = new SearchAdapter2(getActivity(), searchResults, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        thesaurusList.setLayoutManager(layoutManager);
        thesaurusList.setAdapter(wordListAdapter);
    }

}
