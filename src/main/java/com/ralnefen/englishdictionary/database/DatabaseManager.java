/*
 * Reads an English-learning SQLite database and turns rows from its tables into lists of model
 * objects: conversations and their categories, idioms by level, phrases, random quiz questions,
 * irregular verbs, proverbs and vocabulary words. One shared instance opens a writable database
 * through PhraseDbHelper, and every query method reads from that connection, so open() must run
 * before any query. Each query walks its cursor from the first row, copies named columns into
 * setters, closes the cursor and returns the list, which is empty when no row matches.
 */
package com.ralnefen.englishdictionary.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralnefen.englishdictionary.model.Conversation;
import com.ralnefen.englishdictionary.model.IdiomItem;
import com.ralnefen.englishdictionary.model.IeltsWord;
import com.ralnefen.englishdictionary.model.IrregularVerb;
import com.ralnefen.englishdictionary.model.Phrase;
import com.ralnefen.englishdictionary.model.Proverb;
import com.ralnefen.englishdictionary.model.Question;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    /**
     * Created on the first getInstance call and then reused, so later calls ignore their Context
     * argument.
     */
    private static DatabaseManager instance;
    /**
     * Static, yet set in the private constructor, which getInstance runs only once.
     */
    private static PhraseDbHelper dbHelper;
    private final Context context;
    /**
     * Null until open() runs; every query method dereferences it without a check, so calling one
     * first throws NullPointerException.
     */
    private SQLiteDatabase database;

    private DatabaseManager(Context context) {
        this.context = context;
        dbHelper = new PhraseDbHelper(context);
    }

    /**
     * Not synchronized: two threads that both see a null instance can each build a
     * DatabaseManager, and the last write wins.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null)
            instance = new DatabaseManager(context);
        return instance;
    }

    /**
     * Must be called before any query; it replaces the connection field with whatever
     * getWritableDatabase returns.
     */
    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes the connection but keeps the reference, so the field is not reset to null.
     */
    public void close() {

        if (database != null)
            database.close();
    }

    public List<String> getCategories() {
        List<String> cats = new ArrayList<>();

        // GROUP BY on one column gives one row per distinct category, so a category with five
        // conversations appears once; no ORDER BY is given.
        String sql = "select  category from tbl_conversation group by category ";
        final Cursor c = database.rawQuery(sql, null);
        if (c != null) {
            // moveToFirst returns false on an empty result, so the do-while body never runs and an
            // empty list is returned.
            if (c.moveToFirst()) {
                do {
                    String category = c.getString(c.getColumnIndex("category"));

                    cats.add(category);

                } while (c.moveToNext());
            }

            c.close();
        }
        return cats;
    }


    public List<Conversation> getConversations(String catName) {
        List<Conversation> conversations = new ArrayList<>();

        String sql = "select  * from tbl_conversation where  category=?";
        // The name is bound as a parameter; String.valueOf on a null String yields the text
        // "null", which matches rows whose category is that word, not SQL NULL rows.
        final Cursor c = database.rawQuery(sql, new String[]{String.valueOf(catName)});
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    Conversation conversation = new Conversation();
                    conversation.setTitle(c.getString(c.getColumnIndex("title")));
                    conversation.setConversation(c.getString(c.getColumnIndex("conversation")));
                    conversation.setCategory(c.getString(c.getColumnIndex("category")));

                    conversations.add(conversation);

                } while (c.moveToNext());
            }

            c.close();
        }
        return conversations;
    }


    public List<IdiomItem> getWordsByLevel(String level) {
        List<IdiomItem> idiomItems = new ArrayList<>();

        String sql = "select  * from table_words where  level=?";
        // Same binding as in getConversations: a null level becomes the literal text "null".
        final Cursor c = database.rawQuery(sql, new String[]{String.valueOf(level)});
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    IdiomItem idiom = new IdiomItem();
                    idiom.setId(c.getString(c.getColumnIndex("_id")));
                    idiom.setTopicId(c.getString(c.getColumnIndex("topic_id")));
                    idiom.setLevel(c.getString(c.getColumnIndex("level")));
                    idiom.setTopic0(c.getString(c.getColumnIndex("topic_0")));
                    idiom.setTopic1(c.getString(c.getColumnIndex("topic_1")));
                    idiom.setIdiom(c.getString(c.getColumnIndex("idiom")));
                    // Only meaning_0 is read into the meaning field; the three example columns map
                    // one-to-one to example00..02.
                    idiom.setMeaning(c.getString(c.getColumnIndex("meaning_0")));
                    idiom.setExample00(c.getString(c.getColumnIndex("example_00")));
                    idiom.setExample01(c.getString(c.getColumnIndex("example_01")));
                    idiom.setExample02(c.getString(c.getColumnIndex("example_02")));

                    idiomItems.add(idiom);

                } while (c.moveToNext());
            }

            c.close();
        }
        return idiomItems;
    }

    public List<Phrase> getPhrases() {
        List<Phrase> phrases = new ArrayList<>();

        String sql = "select *  FROM  MostPhrases";
        final Cursor c = database.rawQuery(sql, null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    Phrase p = new Phrase();
                    // id and catID are read as ints, while the other readers in this class use
                    // strings for ids.
                    p.setId(c.getInt(c.getColumnIndex("id")));
                    p.setCatId(c.getInt(c.getColumnIndex("catID")));
                    p.setPhrase(c.getString(c.getColumnIndex("phrase")));


                    phrases.add(p);

                } while (c.moveToNext());
            }

            c.close();
        }
        return phrases;
    }

    public List<Question> getQuizQuestions(int count) {
        List<Question> questions = new ArrayList<>();

        // count is an int appended into the SQL, so only a number can be inserted; with count 10
        // and 4 rows in the table, 4 shuffled rows come back, count 0 gives none, and SQLite
        // treats a negative LIMIT as no limit.
        String sql = "select *  FROM  ReadTestQuiz  ORDER BY RANDOM() LIMIT " + count;
        Log.e("sql", sql);
        final Cursor c = database.rawQuery(sql, null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    Question question = new Question();
                    question.setQuestion(c.getString(c.getColumnIndex("QContent")));
                    // The setter order does not matter: AnswerA to AnswerD map to option1 to
                    // option4, and CorrectAnswer is stored as given.
                    question.setOption3(c.getString(c.getColumnIndex("AnswerC")));
                    question.setAnswer(c.getString(c.getColumnIndex("CorrectAnswer")));
                    question.setOption1(c.getString(c.getColumnIndex("AnswerA")));
                    question.setOption2(c.getString(c.getColumnIndex("AnswerB")));
                    question.setOption4(c.getString(c.getColumnIndex("AnswerD")));


                    questions.add(question);

                } while (c.moveToNext());
            }

            c.close();
        }
        return questions;
    }

    public List<IrregularVerb> getIrregularVerbs() {
        List<IrregularVerb> verbs = new ArrayList<>();

        // Reads every row with no filter or ORDER BY, so the list follows the table's return
        // order.
        String query = "select  * from IVerbsFull";
        final Cursor c = database.rawQuery(query, null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    IrregularVerb p = new IrregularVerb();
                    p.setBaseForm(c.getString(c.getColumnIndex("baseform")));
                    p.setPastSimple(c.getString(c.getColumnIndex("pastsimple")));
                    // The column names are abbreviated (pastpart, person3rd), so renaming a column
                    // breaks this mapping.
                    p.setPastParticiple(c.getString(c.getColumnIndex("pastpart")));
                    p.setThirdPerson(c.getString(c.getColumnIndex("person3rd")));
                    p.setGerund(c.getString(c.getColumnIndex("gerund")));
                    p.setDefinition(c.getString(c.getColumnIndex("definition")));

                    verbs.add(p);

                } while (c.moveToNext());
            }

            c.close();
        }
        return verbs;
    }

    public List<Proverb> getProverbs() {
        List<Proverb> proverbs = new ArrayList<>();

        String sql = "select  * from Proverbs";
        final Cursor c = database.rawQuery(sql, null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    Proverb proverb = new Proverb();
                    proverb.setId(c.getInt(c.getColumnIndex("id")));
                    // The proverb text comes from the title column and its meaning from desc.
                    proverb.setProverb(c.getString(c.getColumnIndex("title")));
                    proverb.setMeaning(c.getString(c.getColumnIndex("desc")));


                    proverbs.add(proverb);

                } while (c.moveToNext());
            }

            c.close();
        }
        return proverbs;
    }

    public List<IeltsWord> getVocabularyWords() {
        List<IeltsWord> words = new ArrayList<>();

        // Loads the whole table into memory at once.
        String sql = "select  * from Voca5000Words";
        final Cursor c = database.rawQuery(sql, null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    IeltsWord word = new IeltsWord();
                    word.setId(c.getInt(c.getColumnIndex("id")));
                    word.setKeyword(c.getString(c.getColumnIndex("keyword")));
                    // The part of speech is stored in the table's type column.
                    word.setPartOfSpeech(c.getString(c.getColumnIndex("type")));
                    word.setDefinition(c.getString(c.getColumnIndex("definition")));
                    word.setExample(c.getString(c.getColumnIndex("example")));

                    words.add(word);

                } while (c.moveToNext());
            }

            // Closing the cursor here, after the loop, releases it whether or not any row was
            // read.
            c.close();
        }
        return words;
    }

}
