package com.ralnefen.englishdictionary.database;

import android.content.Context;

import androidx.annotation.Nullable;

import c.c.a.a_2;

/**
 * Binds the superclass to the file dictionary.db at version 1.
 */
public class DictionaryDbHelper extends a_2 {
    public DictionaryDbHelper(@Nullable Context context) {
        super(context, "dictionary.db", null, 1);


    }
}
