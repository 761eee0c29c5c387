/*
 * Opens the asset-bundled dictionary.db through SQLiteAssetHelper at version 1 with the default
 * cursor factory; DictionaryDatabase reads through it.
 */
package com.ralnefen.englishdictionary.database;

import android.content.Context;

import androidx.annotation.Nullable;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DictionaryDbHelper extends SQLiteAssetHelper {
    public DictionaryDbHelper(@Nullable Context context) {
        super(context, "dictionary.db", null, 1);


    }
}
