/*
 * Callback through which suggestion cards report a tap's position, word and source tag.
 */
package com.ralnefen.englishdictionary.adapter;

import com.ralnefen.englishdictionary.model.NewWord;

public interface SuggestionClickListener {
    public void onSuggestionClick(int pos, NewWord newWord, String what);
}
