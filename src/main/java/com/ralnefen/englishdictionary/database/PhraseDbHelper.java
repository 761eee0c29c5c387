package com.ralnefen.englishdictionary.database;

import android.content.Context;

import androidx.annotation.Nullable;

import c.c.a.a_2;

/**
 * Binds the superclass to the file db_prahse.db at version 3.
 */
public class PhraseDbHelper extends a_2 {
    public PhraseDbHelper(@Nullable Context context) {
        super(context, "db_prahse.db", null, 3);
    }
}
