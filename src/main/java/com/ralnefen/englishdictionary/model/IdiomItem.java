/*
 * Setter-filled holder for an idiom with its meaning and up to three examples; all fields,
 * including the id, are strings.
 */
package com.ralnefen.englishdictionary.model;

/**
 * A row of table_words.
 */
public class IdiomItem {
    private String id, topicId, level, topic0, topic1, idiom, meaning, example00, example01, example02;

    public void setId(String id) { this.id = id; }
    public void setTopicId(String topicId) { this.topicId = topicId; }
    public void setLevel(String level) { this.level = level; }
    public void setTopic0(String topic0) { this.topic0 = topic0; }
    public void setTopic1(String topic1) { this.topic1 = topic1; }
    public void setIdiom(String idiom) { this.idiom = idiom; }
    public void setMeaning(String meaning) { this.meaning = meaning; }
    public void setExample00(String example00) { this.example00 = example00; }
    public void setExample01(String example01) { this.example01 = example01; }
    public void setExample02(String example02) { this.example02 = example02; }
    /**
     * Only the idiom, its meaning and the first example can be read back.
     */
    public String getIdiom() { return idiom; }
    public String getMeaning() { return meaning; }
    /**
     * Returns example00 only; the other two examples are stored but never exposed.
     */
    public String getExample() { return example00; }
}
