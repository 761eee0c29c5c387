package com.ralnefen.englishdictionary.model;

/**
 * A dictionary key, favourite or history row. The third value is read under several names
 * (wordAsId, description, meaning): all hold the same value.
 */
public class WordEntry {
    public int id;
    public String word;
    public String wordAsId, description, meaning;
    private int counter;

    public WordEntry(int id, String word, String wordAsId) {
        this.id = id;
        this.word = word;
        this.wordAsId = this.description = this.meaning = wordAsId;
    }

    public WordEntry(int id, String word, String wordAsId, int counter) {
        this(id, word, wordAsId);
        this.counter = counter;
    }

    public int getId() { return id; }
    public String getWord() { return word; }
    public String getText() { return word; }
    public String getWordAsId() { return wordAsId; }
    public String getWasId() { return wordAsId; }
    public String getMeaning() { return meaning; }
    public int getCounter() { return counter; }
}
