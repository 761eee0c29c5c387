/*
 * Opens the asset-bundled db_prahse.db through SQLiteAssetHelper at version 3 with the default
 * cursor factory.
 */
package com.ralnefen.englishdictionary.database;

import android.content.Context;

import androidx.annotation.Nullable;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class PhraseDbHelper extends SQLiteAssetHelper {
    public PhraseDbHelper(@Nullable Context context) {
        super(context, "db_prahse.db", null, 3);
    }
}
