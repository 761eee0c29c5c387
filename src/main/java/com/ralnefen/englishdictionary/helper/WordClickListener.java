/*
 * Callback for a tapped word row, giving its position, the word and its id form.
 */
package com.ralnefen.englishdictionary.helper;

/**
 * A tapped row of a word list. found is true when the entry opens, false when the caller should
 * search the web instead (or has no such choice).
 */
public interface WordClickListener {
    void onWordClick(int position, String word, String wordAsId, boolean found);
}
