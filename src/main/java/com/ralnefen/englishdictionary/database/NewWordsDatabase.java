/*
 * Reads study words from tbl_new_words in a bundled database opened through WordsNewDbHelper. Like
 * DictionaryDatabase, it is a lazily created singleton: open() must run before either query, and
 * close() releases the handle. Both queries map each row by column name into a NewWord. Each
 * NewWord holds id, part of speech, word, meaning and nine example columns, with an empty string
 * as the last constructor argument.
 */
package com.ralnefen.englishdictionary.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnefen.englishdictionary.model.NewWord;

import java.util.ArrayList;

public class NewWordsDatabase {
    private final Context context;
    private SQLiteDatabase database;
    private static WordsNewDbHelper helper;
    private static NewWordsDatabase instance = null;

    private NewWordsDatabase(Context context) {
        this.context = context;
        helper = new WordsNewDbHelper(context);
    }

    /**
     * The context given on the first call is the one kept; later contexts are ignored.
     */
    public static NewWordsDatabase getInstance(Context context) {
        if (instance == null)
            instance = new NewWordsDatabase(context);
        return instance;
    }

    /**
     * The reference is kept after closing, so open() is needed again before the next query.
     */
    public void close() {
        if (database != null)
            database.close();
    }


    /**
     * SQLite shuffles the whole table and returns at most 10 rows, fewer when the table is
     * smaller, in random order.
     */
    @SuppressLint("Range")
    public ArrayList<NewWord> getRandomNewWords() {
        ArrayList<NewWord> newWords = new ArrayList<>();
        newWords.clear();
        String query = "SELECT * FROM tbl_new_words  order by RANDOM() LIMIT 10 ";

        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // Columns are looked up by name, so the table's column order does not matter, but
                // each named column must exist.
                NewWord newWord = new NewWord(cursor.getInt(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("part_of_speech")),
                        cursor.getString(cursor.getColumnIndex("word")),
                        cursor.getString(cursor.getColumnIndex("meaning")),
                        cursor.getString(cursor.getColumnIndex("example_1")),
                        cursor.getString(cursor.getColumnIndex("example_2")),
                        cursor.getString(cursor.getColumnIndex("example_3")),
                        cursor.getString(cursor.getColumnIndex("example_4")),
                        cursor.getString(cursor.getColumnIndex("example_5")),
                        cursor.getString(cursor.getColumnIndex("example_6")),
                        cursor.getString(cursor.getColumnIndex("example_7")),
                        cursor.getString(cursor.getColumnIndex("example_8")),
                        cursor.getString(cursor.getColumnIndex("example_9")), "");
                newWords.add(newWord);
            }
            cursor.close();
        }
        return newWords;
    }

    /**
     * Loads every row in table order, with the same mapping as getRandomNewWords.
     */
    @SuppressLint("Range")
    public ArrayList<NewWord> getAllNewWords() {
        ArrayList<NewWord> newWords = new ArrayList<>();
        newWords.clear();
        String query = "SELECT * FROM tbl_new_words";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                NewWord newWord = new NewWord(cursor.getInt(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("part_of_speech")),
                        cursor.getString(cursor.getColumnIndex("word")),
                        cursor.getString(cursor.getColumnIndex("meaning")),
                        cursor.getString(cursor.getColumnIndex("example_1")),
                        cursor.getString(cursor.getColumnIndex("example_2")),
                        cursor.getString(cursor.getColumnIndex("example_3")),
                        cursor.getString(cursor.getColumnIndex("example_4")),
                        cursor.getString(cursor.getColumnIndex("example_5")),
                        cursor.getString(cursor.getColumnIndex("example_6")),
                        cursor.getString(cursor.getColumnIndex("example_7")),
                        cursor.getString(cursor.getColumnIndex("example_8")),
                        cursor.getString(cursor.getColumnIndex("example_9")), "");
                newWords.add(newWord);
            }
            cursor.close();
        }
        return newWords;
    }


    /**
     * getWritableDatabase reopens the handle after close(). On first use it copies wordsnew_db.db
     * out of the app assets.
     */
    public void open() {
        database = helper.getWritableDatabase();
    }
}
