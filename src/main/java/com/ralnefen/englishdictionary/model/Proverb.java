package com.ralnefen.englishdictionary.model;

/**
 * A row of Proverbs: title is the proverb (sentence), desc its meaning (definition).
 */
public class Proverb {
    private int id;
    private String title, desc;

    public void setId(int id) { this.id = id; }
    public void setTitle(String title) { this.title = title; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getProverb() { return title; }
    public String getSentence() { return title; }
    public String getMeaning() { return desc; }
    public String getDefinition() { return desc; }
}
