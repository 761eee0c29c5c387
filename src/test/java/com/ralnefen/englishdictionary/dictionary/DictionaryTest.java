/*
 * Exercises the dictionary's user-facing screens under Robolectric against the app's own
 * dictionary data. Each test builds activities, types into search boxes, clicks views found by
 * their visible text, and checks the resulting intents, lists, toasts, speech and stored rows.
 * Robolectric only queues activity starts, so tests read the queued intent with next and build the
 * target themselves with start. Main-looper work is drained with idle after each step, and waitFor
 * covers results that still land later.
 */
package com.ralnefen.englishdictionary.dictionary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.TestSupport;
import com.ralnefen.englishdictionary.activities.*;
import com.ralnefen.englishdictionary.database.DictionaryDatabase;
import com.ralnefen.englishdictionary.helper.TextToSpeechManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    private Application app;
    /**
     * It is obtained fresh after reset, so it is bound to this test's Application; tests open and
     * close it around each direct query.
     */
    private DictionaryDatabase db;

    @Before
    public void setUp() {
        TestSupport.reset();
        // Runs every AsyncTask body synchronously on the calling thread, so background work
        // finishes before execute returns and only the results posted to the main looper wait for
        // idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        db = DictionaryDatabase.getInstance(app);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times at 10 ms, draining the looper each round, then drains once more so the
     * last posted updates are applied before the final check.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }

    private static void texts(View v, List<String> out) {
        // A view that is not VISIBLE prunes its whole subtree. EditTexts are skipped, so typed
        // search text never counts as a list row.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && !(v instanceof EditText)) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        // The && chain binds before ||, so a view matches either as a non-edit TextView with
        // exactly this text or by an equal content description; calling text.equals avoids trouble
        // with a null description. A parent is tested before its children, and the first hit in
        // depth order wins.
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().equals(text) || text.equals(v.getContentDescription())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the clickable view holding the visible text (or content description) given. */
    private static void click(View root, String text) {
        // find returns null when nothing shown matches, and the loop below then throws, which
        // fails the test at the click.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The climb above reaches the row or button that owns the listener, and idle then runs
        // whatever the click posted.
        v.performClick();
        idle();
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Each call removes one queued intent, so two calls to next expect two separate starts; if
        // nothing was started the test fails with a NullPointerException.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup moves the activity through create to resume, and idle then runs what it posted
        // during those steps.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    /**
     * Sets the search box text on a fresh MainActivity and drains the looper, so the screen's
     * response has run before the caller reads the list.
     */
    private static MainActivity type(String text) {
        MainActivity main = start(MainActivity.class, null);
        ((EditText) main.findViewById(R.id.search_main)).setText(text);
        idle();
        return main;
    }

    /** Opens a word's details as the app does: search it on MainActivity, tap it. */
    private DetailActivity open(String word) {
        MainActivity main = type(word);
        click(main.findViewById(R.id.thesaurus_list), word);
        // The intent produced by the tap is built into a real DetailActivity, so its extras, such
        // as the word and id, reach it unchanged.
        return start(DetailActivity.class, next(main, DetailActivity.class));
    }

    /**
     * Writes today's dd-MM-yyyy date and the given id to the SharedPref file, so the home screen
     * uses randomId as today's word instead of picking one.
     */
    private void today(int randomId) {
        app.getSharedPreferences("SharedPref", Context.MODE_PRIVATE).edit()
                .putString("date", new SimpleDateFormat("dd-MM-yyyy").format(new Date())).putInt("randomid", randomId).commit();
    }

    private String spoken() {
        // Reads the most recently created TextToSpeech instance, so the result reflects whichever
        // engine the app made last.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void job1_searchListsPrefixWordsOffersWebSearchAndOpensTappedWord() {
        MainActivity main = type("appl");
        EditText box = main.findViewById(R.id.search_main);
        View list = main.findViewById(R.id.thesaurus_list);
        List<String> rows = texts(list);
        assertTrue(rows.contains("apple"));
        // With the prefix appl, apple must be listed and every row must start with appl.
        assertTrue(rows.stream().allMatch(w -> w.startsWith("appl")));
        box.setText("");
        // Clearing the box hides the list entirely rather than showing every word.
        assertEquals(View.GONE, list.getVisibility());

        box.setText("qqzx");
        idle();
        // For a term with no matches, the first section name is empty. Tapping the online-search
        // row then fires ACTION_VIEW, with data that carries the typed term.
        assertEquals("", ((com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView.SectionedAdapter) ((RecyclerView) list).getAdapter()).getSectionName(0));
        click(list, main.getString(R.string.dict_search_online));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().contains("qqzx"));

        box.setText("apple");
        idle();
        click(list, "apple");
        Intent detail = next(main, DetailActivity.class);
        assertEquals("apple", detail.getStringExtra("ENG_WORD"));
        db.open();
        // Tapping a word sends it as ENG_WORD and puts it at the top of history even before
        // DetailActivity is built.
        assertEquals("apple", db.getHistory().get(0).getWord());
        db.close();
    }

    @Test
    public void job2_detailsShowDefinitionsRelationsLinesAndSpeak() {
        DetailActivity detail = open("dog");
        // eng_word shows the app's label followed by the word.
        assertEquals("کلمه: dog", ((TextView) detail.findViewById(R.id.eng_word)).getText().toString());
        List<String> defs = texts(detail.findViewById(R.id.rvDefItems));
        // A definition row starts with the part of speech in parentheses; example sentences and
        // relation headings such as hypernyms share the same list.
        assertTrue(defs.stream().anyMatch(d -> d.startsWith("(noun) a member of the genus Canis")));
        assertTrue(defs.contains("the dog barked all night"));
        assertTrue(defs.contains(detail.getString(R.string.dict_hypernyms)));

        click(detail.getWindow().getDecorView(), detail.getString(R.string.dict_speak));
        assertEquals("dog", spoken());

        // Index 1 takes the second row of rvItems. Tapping a line opens it as a new word with ID 0
        // and finishes the current screen instead of stacking another one on it.
        String line = texts(detail.findViewById(R.id.rvItems)).get(1);
        click(detail.findViewById(R.id.rvItems), line);
        Intent nextWord = next(detail, DetailActivity.class);
        assertEquals(line, nextWord.getStringExtra("ENG_WORD"));
        assertEquals(0, nextWord.getIntExtra("ID", -1));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void job3_favouritesAndHistoryListsFilterAndDeleteAll() throws InterruptedException {
        db.open();
        db.insertFavorite(7001, "apple", "apple");
        db.insertFavorite(21728, "cat", "cat");
        db.insertFavorite(38124, "dog", "dog");
        db.close();
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.fav_view).performClick();
        idle();
        FavoriteActivity fav = start(FavoriteActivity.class, next(main, FavoriteActivity.class));
        RecyclerView list = fav.findViewById(R.id.fav_list);
        // Favourites are listed newest first, so inserting apple, cat, dog shows dog, cat, apple.
        assertEquals(List.of("dog", "cat", "apple"), texts(list));

        ((EditText) fav.findViewById(R.id.search_view)).setText("a");
        // The filter matches anywhere in the word: cat stays though it does not start with a,
        // while dog is dropped. Filtering completes later, so the list is polled.
        waitFor(() -> texts(list).equals(List.of("cat", "apple")));
        list.getChildAt(0).findViewById(R.id.remove).performClick();
        ((EditText) fav.findViewById(R.id.search_view)).setText("");
        // Removing row 0 (cat) and then clearing the filter leaves dog and apple, which proves the
        // removal reached the stored data and not just the filtered view.
        waitFor(() -> texts(list).equals(List.of("dog", "apple")));
        assertFalse(fav.isFinishing());
        // The host prepares the bar's menu again each time it is shown.
        android.view.Menu menu = ((android.widget.Toolbar) fav.findViewById(R.id.toolbar)).getMenu();
        // While favourites remain, the prepared toolbar menu holds exactly one item, delete all.
        fav.onPrepareOptionsMenu(menu);
        assertEquals(1, menu.size());

        click(fav.findViewById(R.id.toolbar), fav.getString(R.string.dict_delete_all));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_yes).performClick();
        // Confirming in the dialog empties the favourites table and finishes the screen.
        assertTrue(fav.isFinishing());
        db.open();
        assertEquals(0, db.getFavorites().size());
        db.close();

        main.findViewById(R.id.his_view).performClick();
        idle();
        FavoriteActivity history = start(FavoriteActivity.class, next(main, FavoriteActivity.class));
        // his_view starts the same FavoriteActivity class; with no history rows it shows
        // tvNotFound and hides the list.
        assertEquals(View.VISIBLE, history.findViewById(R.id.tvNotFound).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.fav_list).getVisibility());
    }

    @Test
    public void job4_homePreviewsWordOfTheDayAndCards() {
        db.open();
        db.insertFavorite(1, "international", "international");
        db.insertFavorite(2, "communication", "communication");
        db.insertFavorite(3, "understanding", "understanding");
        db.insertHistory(38124, "dog", "dog", 1);
        db.close();
        // Fixing today's id to 38124, which is dog's id as getIdByWord confirms, makes the word of
        // the day predictable.
        today(38124);
        MainActivity main = start(MainActivity.class, null);
        // The preview shows the two newest favourites, newest first, and then an ellipsis, so the
        // first-inserted international is left out.
        assertEquals("understanding, communication, ...", ((TextView) main.findViewById(R.id.txt_fav_details)).getText().toString());
        assertEquals("dog", ((TextView) main.findViewById(R.id.txt_his_details)).getText().toString());
        assertEquals("dog", ((TextView) main.findViewById(R.id.txt_wod_word)).getText().toString());
        main.findViewById(R.id.wod_sound).performClick();
        assertEquals("dog", spoken());

        main.findViewById(R.id.thesaurus_view).performClick();
        idle();
        next(main, ThesaurusActivity.class);
        main.findViewById(R.id.sentense_oftheday).performClick();
        next(main, SentenceOfDayActivity.class);
        main.findViewById(R.id.wod_view).performClick();
        // wod_view opens DetailActivity for today's word.
        DetailActivity wod = start(DetailActivity.class, next(main, DetailActivity.class));
        assertEquals("کلمه: dog", ((TextView) wod.findViewById(R.id.eng_word)).getText().toString());
    }

    @Test
    public void job5_thesaurusListsEveryWordSortedFiltersAndOpens() throws InterruptedException {
        ThesaurusActivity thesaurus = start(ThesaurusActivity.class, null);
        RecyclerView list = thesaurus.findViewById(R.id.treasury_list);
        // Before any filtering, the thesaurus lists the whole word table, at least 147252 rows.
        assertTrue(list.getAdapter().getItemCount() >= 147252);
        ((EditText) thesaurus.findViewById(R.id.searchV)).setText("zebr");
        // Filtering finishes later, so the test polls until fewer than 10 rows remain.
        waitFor(() -> list.getAdapter().getItemCount() < 10);
        assertTrue(texts(list).stream().allMatch(w -> w.startsWith("zebr")));
        // The section name here is the first two letters of the first row's word, ze.
        assertEquals("ze", ((com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView.SectionedAdapter) list.getAdapter()).getSectionName(0));
        click(list, "zebra");
        // The tapped word's database id travels as the ID extra; zebra is expected to carry
        // 147008.
        assertEquals(147008, next(thesaurus, DetailActivity.class).getIntExtra("ID", 0));
    }

    @Test
    public void job6_dictionaryListsRandomWordsFiltersAndOpensOnce() throws InterruptedException {
        DictionaryActivity dictionary = start(DictionaryActivity.class, null);
        // The dictionary screen holds between 301 and 500 words, and none contains a digit or any
        // of the listed symbols.
        assertTrue(dictionary.wordList.size() > 300 && dictionary.wordList.size() <= 500);
        assertTrue(dictionary.wordList.stream().noneMatch(w -> w.word.matches(".*[0-9!@#$%&*()_+=|<>?{}\\[\\]~-].*")));
        String word = dictionary.wordList.get(0).word;
        String prefix = word.substring(0, 1);
        RecyclerView list = dictionary.findViewById(R.id.thesaurus_list);
        ((EditText) dictionary.findViewById(R.id.search_main)).setText(prefix);
        // Rows are compared against the lower-cased prefix, so a first word that starts with a
        // capital still filters correctly.
        waitFor(() -> texts(list).stream().allMatch(w -> w.startsWith(prefix.toLowerCase())));
        for (int tap = 0; tap < 2; tap++) {
            click(list, texts(list).get(0));
            next(dictionary, DetailActivity.class);
            idle();
            // Each tap must start exactly one DetailActivity; a null after idle proves that no
            // second start was queued.
            assertNull(shadowOf(dictionary).getNextStartedActivity());
        }
    }

    @Test
    public void anAdFallsOnEveryThirdOpen() {
        android.content.SharedPreferences prefs = app.getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
        // Each screen has its own counter key. Starting both at 3, two opens on each screen must
        // leave both at 2, so a tap on one screen never moves the other's counter.
        prefs.edit().putInt("ad_count_main", 3).putInt("ad_count_Dic", 3).commit();
        MainActivity main = type("apple");
        DictionaryActivity dictionary = start(DictionaryActivity.class, null);
        RecyclerView list = dictionary.findViewById(R.id.thesaurus_list);
        String word = texts(list).get(0);
        for (int tap = 0; tap < 2; tap++) {
            click(main.findViewById(R.id.thesaurus_list), "apple");
            next(main, DetailActivity.class);
            click(list, word);
            next(dictionary, DetailActivity.class);
        }
        assertEquals(2, prefs.getInt("ad_count_main", 0));
        assertEquals(2, prefs.getInt("ad_count_Dic", 0));
    }

    @Test
    public void job7_sentenceOfTheDayStaysAllDaySpeaksCopiesShares() {
        TextToSpeechManager.getInstance().init(app);
        // The shadow engine never initialises by itself, so the test reports success to its
        // listener and marks English available before the screen tries to speak.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
        SentenceOfDayActivity first = start(SentenceOfDayActivity.class, null);
        String sentence = ((TextView) first.findViewById(R.id.tv_sentence)).getText().toString();
        assertFalse(sentence.isEmpty());
        assertTrue(((TextView) first.findViewById(R.id.tv_definition)).getText().toString().startsWith("Definition: "));
        // A second launch on the same day must show the same sentence.
        SentenceOfDayActivity again = start(SentenceOfDayActivity.class, null);
        assertEquals(sentence, ((TextView) again.findViewById(R.id.tv_sentence)).getText().toString());

        again.findViewById(R.id.iv_speaker).performClick();
        idle();
        assertEquals(sentence, spoken());
        again.findViewById(R.id.iv_copy).performClick();
        assertEquals(sentence, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        again.findViewById(R.id.iv_share).performClick();
        // Sharing starts a chooser; the real share intent sits in its EXTRA_INTENT and carries the
        // sentence as EXTRA_TEXT.
        Intent share = shadowOf(again).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(sentence, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteTogglesBothWays() {
        DetailActivity detail = open("cat");
        View fav = detail.findViewById(R.id.favimgbtn);
        fav.performClick();
        // Each tap toggles the favourite: the toast text and the background drawable change, and
        // the row for cat's id 21728 is added and then removed.
        assertEquals("به علایق افزوده شد", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favfilledyelow, shadowOf(fav.getBackground()).getCreatedFromResId());
        db.open();
        assertTrue(db.isFavorite(21728));
        db.close();
        fav.performClick();
        assertEquals("از علایق حذف شد", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favfilled, shadowOf(fav.getBackground()).getCreatedFromResId());
        db.open();
        assertEquals(0, db.getFavorites().size());
        db.close();
    }

    @Test
    public void historyCountsEachLookup() {
        open("cat");
        open("cat");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.his_view).performClick();
        idle();
        FavoriteActivity history = start(FavoriteActivity.class, next(main, FavoriteActivity.class));
        // Opening cat twice leaves a single history row, with the app's count line for two lookups
        // beneath it.
        assertEquals(List.of("cat", "جستجو شده 2 بار"), texts(history.findViewById(R.id.fav_list)));
    }

    @Test
    public void linesAreDeduplicatedAndUnknownWordsGiveIdZero() {
        // After duplicates are removed, rvItems holds exactly 8 lines for dog and 1 for
        // barleycorn; getIdByWord returns 0 for an unknown word instead of failing.
        assertEquals(8, ((RecyclerView) open("dog").findViewById(R.id.rvItems)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) open("barleycorn").findViewById(R.id.rvItems)).getAdapter().getItemCount());
        db.open();
        assertEquals(38124, db.getIdByWord("dog"));
        assertEquals(0, db.getIdByWord("no such word"));
        db.close();
    }

    @Test
    public void recycledDefinitionRowHidesEarlierRelations() {
        DetailActivity detail = open("good");
        RecyclerView list = detail.findViewById(R.id.rvDefItems);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder is created and bound by hand to simulate recycling. Row 1 of good shows
        // antonyms, and rebinding the same holder to row 0 must hide them again, so binding has to
        // reset that visibility every time.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_Antonyms).getVisibility());
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_Antonyms).getVisibility());
    }
}
