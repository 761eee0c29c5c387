/*
 * Wraps one SQLite handle to the prebuilt dictionary database and exposes word lookups,
 * definitions, favorites and view history. A single lazily created instance holds the handle.
 * Callers must call open() before any query, may call close() afterwards, and must call open()
 * again before reuse. Word lists come from the keys table as WordEntry(id, word, wordAsId), read
 * by column position; definitions come from the description table, read by column name. Favorites
 * and history are read-write tables keyed by word id, and each history row also carries a view
 * counter that DictionaryAdapter reads, increments and writes back.
 */
package com.ralnefen.englishdictionary.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralnefen.englishdictionary.model.DefinitionItem;
import com.ralnefen.englishdictionary.model.WordEntry;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DictionaryDatabase {
    private final Context context;
    private SQLiteDatabase database;
    private static DictionaryDbHelper helper;
    private static DictionaryDatabase instance = null;

    private DictionaryDatabase(Context context) {
        this.context = context;
        helper = new DictionaryDbHelper(context);
    }

    /**
     * Returns the one shared instance. The context passed on the first call is kept in a static
     * field, and later contexts are ignored.
     */
    public static DictionaryDatabase getInstance(Context context) {
        if (instance == null)
            instance = new DictionaryDatabase(context);
        return instance;
    }

    /**
     * Column names for tbl_favorite.
     */
    public String favoriteIdColumn = "_idref";
    public String wordColumn = "word";
    public String wordAsIdColumn = "wordasID";

    /**
     * Column names for tbl_history. Its word-id column is named wordsasID, while the favorite
     * table uses wordasID.
     */
    public String idColumn = "id";
    public String historyWordColumn = "word";
    public String historyWordAsIdColumn = "wordsasID";
    public String callingCounterColumn = "word_calling_counter";
    public String updateTimeColumn = "update_time";

    private String favoriteTable = "tbl_favorite";
    private String historyTable = "tbl_history";
    private String keysTable = "keys";
    private String descriptionTable = "description";

    /**
     * Returns the new row id, or -1 if SQLite rejects the insert.
     */
    public long insertFavorite(int favoriteId, String word, String wordAsId) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(favoriteIdColumn, favoriteId);
        initialValues.put(wordColumn, word);
        initialValues.put(wordAsIdColumn, wordAsId);
        return database.insert(favoriteTable, null, initialValues);
    }

    public long insertHistory(int idHistory, String word, String wordAsId, int historyCounter) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(idColumn, idHistory);
        initialValues.put(historyWordColumn, word);
        initialValues.put(historyWordAsIdColumn, wordAsId);
        initialValues.put(callingCounterColumn, historyCounter);
        initialValues.put(updateTimeColumn, 2.0);
        return database.insert(historyTable, null, initialValues);
    }

    /**
     * Scans every favorite row and parses its first column as the id, returning true when any row
     * matches. A non-numeric first column throws NumberFormatException.
     */
    public boolean isFavorite(int idFavorite) {
        boolean isFavorite = false;
        Cursor cursor = database.query(favoriteTable, null, null, null, null, null, null, null);
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                int rowId = Integer.parseInt(cursor.getString(0));
                if (rowId == idFavorite)
                    isFavorite = true;
            }
            cursor.close();
        }
        return isFavorite;
    }

    /**
     * Scans every history row and returns column 3, the counter, from the last row whose first
     * column equals the id. Returns 0 when no row matches. For id 42, a row (42, word, wordAsId,
     * 3) gives 3.
     */
    public int getHistoryCounter(int idHistory) {
        int counter = 0;
        Cursor cursor = database.query(historyTable, null, null, null, null, null, null, null);
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                int rowId = Integer.parseInt(cursor.getString(0));
                if (rowId == idHistory)
                    counter = Integer.parseInt(cursor.getString(3));
            }
            cursor.close();
        }
        return counter;
    }

    /**
     * Closes the handle but keeps the reference, so any further query needs open() first.
     */
    public void close() {
        if (database != null)
            database.close();
    }

    public void deleteAllFavorites() {
        database.delete(favoriteTable, null, null);
    }

    public void deleteAllHistory() {
        database.delete(historyTable, null, null);
    }

    /**
     * The int id is concatenated into the where clause. Returns true when at least one row was
     * removed.
     */
    public boolean deleteFavorite(int idFavorite) {
        return database.delete(favoriteTable, favoriteIdColumn + "=" + idFavorite, null) > 0;
    }

    public boolean deleteHistory(int idHistory) {
        return database.delete(historyTable, idColumn + "=" + idHistory, null) > 0;
    }

    /**
     * Loads the whole keys table into memory, reading id, word and wordAsId from columns 0, 1 and
     * 2.
     */
    @SuppressLint("Range")
    public ArrayList<WordEntry> getAllKeys() {
        ArrayList<WordEntry> mWordsList = new ArrayList<>();
        mWordsList.clear();
        Cursor cursor = database.query(keysTable, null, null, null, null, null, null, null);
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                int _idref = cursor.getInt(0);
                String word = cursor.getString(1);
                String wordasId = cursor.getString(2);
                mWordsList.add(new WordEntry(_idref, word, wordasId));
            }
            cursor.close();
        }
        return mWordsList;
    }
    /**
     * Returns every description row whose _id equals id, mapping each named column into a
     * DefinitionItem. An id with no rows gives an empty list. The finally block closes the cursor
     * even when reading a column throws.
     */
    @SuppressLint("Range")
    public ArrayList<DefinitionItem> getDefinitionsById(int id) {
        ArrayList<DefinitionItem> items = new ArrayList<>();
        items.clear();
        Cursor cursor = null;
        try {

            String selection = "_id=?";
            String[] selectionArgs = new String[]{String.valueOf(id)};
            cursor = database.query(descriptionTable, null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    DefinitionItem entryDefinition = new DefinitionItem();
                    entryDefinition.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    entryDefinition.setDefinition(cursor.getString(cursor.getColumnIndex("definition")));
                    entryDefinition.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    entryDefinition.setSynonyms(cursor.getString(cursor.getColumnIndex("synonyms")));
                    entryDefinition.setHyponyms(cursor.getString(cursor.getColumnIndex("hyponyms")));
                    entryDefinition.setInstanceHyponyms(cursor.getString(cursor.getColumnIndex("instanceHyponyms")));
                    entryDefinition.setHypernyms(cursor.getString(cursor.getColumnIndex("hypernyms")));
                    entryDefinition.setInstanceHypernyms(cursor.getString(cursor.getColumnIndex("instanceHypernyms")));
                    entryDefinition.setPartHolonyms(cursor.getString(cursor.getColumnIndex("partHolonyms")));
                    entryDefinition.setMemberHolonyms(cursor.getString(cursor.getColumnIndex("memberHolonyms")));
                    entryDefinition.setSubstanceHolonyms(cursor.getString(cursor.getColumnIndex("substanceHolonyms")));
                    entryDefinition.setPartMeronyms(cursor.getString(cursor.getColumnIndex("partMeronyms")));
                    entryDefinition.setMemberMeronyms(cursor.getString(cursor.getColumnIndex("memberMeronyms")));
                    entryDefinition.setSubstanceMeronyms(cursor.getString(cursor.getColumnIndex("substanceMeronyms")));
                    entryDefinition.setExamples(cursor.getString(cursor.getColumnIndex("examples")));
                    entryDefinition.setAntonyms(cursor.getString(cursor.getColumnIndex("antonyms")));
                    entryDefinition.setSimilar(cursor.getString(cursor.getColumnIndex("similar")));
                    entryDefinition.setAlso(cursor.getString(cursor.getColumnIndex("also")));

                    items.add(entryDefinition);
                } while (cursor.moveToNext());

            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return items;


    }


    /**
     * Finds keys whose word starts with the prefix using LIKE, which SQLite compares
     * case-insensitively for ASCII letters. Single quotes are removed first so the prefix cannot
     * end the quoted literal: "don't" searches "dont%".
     */
    @SuppressLint("Range")
    public ArrayList<WordEntry> searchWordsByPrefix(final String prefix) {
        ArrayList<WordEntry> mWordsList = new ArrayList<>();
        mWordsList.clear();
        String uprefix = prefix.replace("'", "");
        String query = "SELECT * FROM " + keysTable + " where word Like  " + "'" + uprefix + "%'";
        Log.e("qurry", query);
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                int _idref = cursor.getInt(0);
                String word = cursor.getString(1);
                String wordasId = cursor.getString(2);
                mWordsList.add(new WordEntry(_idref, word, wordasId));
            }
            cursor.close();
        }
        return mWordsList;
    }

    /**
     * Takes up to 500 random keys in SQL, then drops any word containing a digit or one of the
     * listed symbols, so the result can be shorter than 500. "R2D2" and "well-being" are dropped.
     * "don't" is kept because the apostrophe is not in the class.
     */
    public ArrayList<WordEntry> getRandomWords() {
        Pattern digitPattern = Pattern.compile("[0-9]");
        Pattern symbolPattern = Pattern.compile("[!@#$%&*()_+=|<>?{}\\[\\]~-]");

        ArrayList<WordEntry> myList = new ArrayList<>();
        myList.clear();
        String query = "SELECT * FROM " + keysTable + "  order by RANDOM() LIMIT 500 ";

        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {


                int id = cursor.getInt(0);
                String word = cursor.getString(1);
                String wordAsId = cursor.getString(2);

                Matcher symbolMatcher = symbolPattern.matcher(word);
                Matcher digitMatcher = digitPattern.matcher(word);

                boolean hasSymbol = symbolMatcher.find();
                boolean hasDigit = digitMatcher.find();
                if (!hasSymbol && !hasDigit)
                    myList.add(new WordEntry(id, word, wordAsId));
            }
            cursor.close();
        }
        return myList;
    }

    /**
     * All favorites, highest _idref first.
     */
    @SuppressLint("Range")
    public ArrayList<WordEntry> getFavorites() {

        ArrayList<WordEntry> myList = new ArrayList<>();
        myList.clear();
        Cursor cursor = database.query(favoriteTable, null, null, null, null, null, favoriteIdColumn + " DESC", null);
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String word = cursor.getString(1);
                String wordasId = cursor.getString(2);
                myList.add(new WordEntry(id, word, wordasId));
            }
            cursor.close();
        }
        return myList;
    }


    /**
     * All history rows in the table's natural order, each with its counter from column 3. The id
     * and counter columns are parsed from text, and a non-numeric value throws
     * NumberFormatException.
     */
    public ArrayList<WordEntry> getHistory() {
        ArrayList<WordEntry> myList = new ArrayList<>();
        myList.clear();
        Cursor cursor = database.query(historyTable, null, null, null, null, null, null, null);

        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                int id = Integer.parseInt(cursor.getString(0));
                String word = cursor.getString(1);
                String wordasId = cursor.getString(2);
                int counter = Integer.parseInt(cursor.getString(3));
                myList.add(new WordEntry(id, word, wordasId, counter));
            }
            cursor.close();
        }
        return myList;
    }

    /**
     * Exact, case-sensitive match on word, taking the first matching row's _idref; 0 when none.
     */
    public int getIdByWord(String key) {
        int wordId = 0;
        // String.valueOf turns a null key into the text "null", which is then searched for
        // literally.
        Cursor cursor = database.query(keysTable, new String[]{"_idref", "word"}, "word=?", new String[]{String.valueOf(key)}, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            wordId = cursor.getInt(0);
        }
        if (cursor != null)
            cursor.close();

        return wordId;
    }

    /**
     * Must run before any query. Through SQLiteAssetHelper, the first call copies dictionary.db
     * out of the app assets.
     */
    public void open() {
        database = helper.getWritableDatabase();
    }

    /**
     * Overwrites every column of the history row with this id, counter included. No row is added
     * when none matches.
     */
    public void updateHistory(int idHistory, String word, String wordAsId, int historyCounter) {
        ContentValues values = new ContentValues();
        values.put(idColumn, idHistory);
        values.put(historyWordColumn, word);
        values.put(historyWordAsIdColumn, wordAsId);
        values.put(callingCounterColumn, historyCounter);
        values.put(updateTimeColumn, 2.0);
        database.update(historyTable, values, idColumn + "=" + idHistory, null);

    }
}
