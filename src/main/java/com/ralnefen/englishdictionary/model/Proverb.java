/*
 * Mutable bean pairing a proverb with its meaning. The setters fill it, id is write-only, and both
 * text getters return null until set.
 */
package com.ralnefen.englishdictionary.model;

/**
 * A row of Proverbs: its "title" column is the proverb, "desc" its meaning.
 */
public class Proverb {
    private int id;
    private String proverb, meaning;

    public void setId(int id) { this.id = id; }
    public void setProverb(String proverb) { this.proverb = proverb; }
    public void setMeaning(String meaning) { this.meaning = meaning; }
    public String getProverb() { return proverb; }
    public String getMeaning() { return meaning; }
}
