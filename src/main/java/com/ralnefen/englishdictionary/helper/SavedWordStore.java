/*
 * Reads the word-of-the-day id from shared preferences, then looks up its word and first
 * definition in two queries on the dictionary database, and returns the results as a string map.
 */
package com.ralnefen.englishdictionary.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnefen.englishdictionary.database.DictionaryDbHelper;

import java.util.HashMap;

/**
 * The word of the day: the keys row whose _idref is the day's "randomid", with the first
 * definition of that word as its meaning.
 */
public class SavedWordStore {
    private final Context context;

    public SavedWordStore(Context context) {
        this.context = context;
    }

    public HashMap<String, String> load() {
        // Falls back to 0 here, whereas AlarmReceiver falls back to 1 for the same key.
        int id = SharedPrefManager.getInstance(context).getInt("randomid", 0);
        HashMap<String, String> map = new HashMap<>();
        // id is always present; word and meaning are added only when a row is found, so callers
        // must handle either key being absent.
        map.put("id", String.valueOf(id));
        SQLiteDatabase db = new DictionaryDbHelper(context).getReadableDatabase();
        // Both queries use the same id argument.
        String[] args = {String.valueOf(id)};
        try (Cursor c = db.rawQuery("SELECT word FROM keys WHERE _idref=?", args)) {
            if (c.moveToFirst()) map.put("word", c.getString(0));
        }
        // LIMIT 1 without ORDER BY returns whichever matching row the database yields first.
        try (Cursor c = db.rawQuery("SELECT definition FROM description WHERE _id=? LIMIT 1", args)) {
            if (c.moveToFirst()) map.put("meaning", c.getString(0));
        }
        // The database closes after both cursors have been closed by their try-with-resources
        // blocks.
        db.close();
        return map;
    }
}
