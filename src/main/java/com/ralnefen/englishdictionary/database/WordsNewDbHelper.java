/*
 * Opens the asset-bundled wordsnew_db.db through SQLiteAssetHelper at version 1; NewWordsDatabase
 * reads through it.
 */
package com.ralnefen.englishdictionary.database;

import android.content.Context;

import androidx.annotation.Nullable;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class WordsNewDbHelper extends SQLiteAssetHelper {
    public WordsNewDbHelper(@Nullable Context context) {
        super(context, "wordsnew_db.db", null, 1);
    }
}
