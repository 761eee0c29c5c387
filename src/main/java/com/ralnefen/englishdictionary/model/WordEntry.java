/*
 * Identifies one word row by numeric id, word text and wordAsId string, with an optional counter.
 * id, word and wordAsId are public and can be changed after construction; counter is fixed once
 * built.
 */
package com.ralnefen.englishdictionary.model;

/**
 * A dictionary key, favourite or history row.
 */
public class WordEntry {
    public int id;
    public String word;
    public String wordAsId;
    private int counter;

    public WordEntry(int id, String word, String wordAsId) {
        this.id = id;
        this.word = word;
        this.wordAsId = wordAsId;
    }

    /**
     * Reuses the three-argument constructor and then adds the count; entries built without it
     * report getCounter() as 0.
     */
    public WordEntry(int id, String word, String wordAsId, int counter) {
        this(id, word, wordAsId);
        this.counter = counter;
    }

    public int getId() { return id; }
    public String getWord() { return word; }
    public String getWordAsId() { return wordAsId; }
    public int getCounter() { return counter; }
}
