package com.ralnefen.englishdictionary.database;

import android.content.Context;

import androidx.annotation.Nullable;

import c.c.a.a_2;

/**
 * Binds the superclass to the file wordsnew_db.db at version 1.
 */
public class WordsNewDbHelper extends a_2 {
    public WordsNewDbHelper(@Nullable Context context) {
        super(context, "wordsnew_db.db", null, 1);
    }
}
