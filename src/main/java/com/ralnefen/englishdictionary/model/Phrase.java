/*
 * Mutable bean for one phrase row; id and category id can be set, but only the phrase text can be
 * read back.
 */
package com.ralnefen.englishdictionary.model;

/**
 * A row of MostPhrases.
 */
public class Phrase {
    private int id, catId;
    private String phrase;

    public void setId(int id) { this.id = id; }
    public void setCatId(int catId) { this.catId = catId; }
    public void setPhrase(String phrase) { this.phrase = phrase; }
    public String getPhrase() { return phrase; }
}
