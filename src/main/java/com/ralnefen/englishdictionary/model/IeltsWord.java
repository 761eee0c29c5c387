/*
 * Holds one vocabulary entry as a mutable bean. Callers fill it through the setters and read back
 * keyword, part of speech, definition and example; id can be written but has no getter, and any
 * field never set stays null.
 */
package com.ralnefen.englishdictionary.model;

/**
 * A row of Voca5000Words; its "type" column is the part of speech.
 */
public class IeltsWord {
    private int id;
    private String keyword, partOfSpeech, definition, example;

    public void setId(int id) { this.id = id; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public void setPartOfSpeech(String partOfSpeech) { this.partOfSpeech = partOfSpeech; }
    public void setDefinition(String definition) { this.definition = definition; }
    public void setExample(String example) { this.example = example; }
    public String getKeyword() { return keyword; }
    public String getPartOfSpeech() { return partOfSpeech; }
    public String getDefinition() { return definition; }
    public String getExample() { return example; }
}
