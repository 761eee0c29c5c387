/*
 * Data holder for one word sense, filled field by field through setters. The lexical relation
 * lists are plain strings kept exactly as given; category doubles as the part of speech.
 */
package com.ralnefen.englishdictionary.model;

/**
 * One sense of a word; its category is the part of speech.
 */
public class DefinitionItem {
    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private String definition, category, synonyms, hyponyms, instanceHyponyms, hypernyms, instanceHypernyms,
            partHolonyms, memberHolonyms, substanceHolonyms, partMeronyms, memberMeronyms, substanceMeronyms,
            examples, antonyms, similar, also;

    /**
     * Used when every field is filled through setters.
     */
    public DefinitionItem() {}

    /**
     * Sets only the definition and part of speech; the relation fields stay null.
     */
    public DefinitionItem(String definition, String category) {
        this.definition = definition;
        this.category = category;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getDefinition() { return definition; }
    public void setDefinition(String v) { definition = v; }
    /**
     * Returns category, the same field that setCategory writes.
     */
    public String getPartOfSpeech() { return category; }
    public void setCategory(String v) { category = v; }
    /**
     * Synonyms can be set but have no getter.
     */
    public void setSynonyms(String v) { synonyms = v; }
    public String getHyponyms() { return hyponyms; }
    public void setHyponyms(String v) { hyponyms = v; }
    public String getInstanceHyponyms() { return instanceHyponyms; }
    public void setInstanceHyponyms(String v) { instanceHyponyms = v; }
    public String getHypernyms() { return hypernyms; }
    public void setHypernyms(String v) { hypernyms = v; }
    public String getInstanceHypernyms() { return instanceHypernyms; }
    public void setInstanceHypernyms(String v) { instanceHypernyms = v; }
    public String getPartHolonyms() { return partHolonyms; }
    public void setPartHolonyms(String v) { partHolonyms = v; }
    public String getMemberHolonyms() { return memberHolonyms; }
    public void setMemberHolonyms(String v) { memberHolonyms = v; }
    public String getSubstanceHolonyms() { return substanceHolonyms; }
    public void setSubstanceHolonyms(String v) { substanceHolonyms = v; }
    public String getPartMeronyms() { return partMeronyms; }
    public void setPartMeronyms(String v) { partMeronyms = v; }
    public String getMemberMeronyms() { return memberMeronyms; }
    public void setMemberMeronyms(String v) { memberMeronyms = v; }
    public String getSubstanceMeronyms() { return substanceMeronyms; }
    public void setSubstanceMeronyms(String v) { substanceMeronyms = v; }
    /**
     * Examples are one string, returned exactly as stored.
     */
    public String getExamples() { return examples; }
    public void setExamples(String v) { examples = v; }
    public String getAntonyms() { return antonyms; }
    public void setAntonyms(String v) { antonyms = v; }
    public String getSimilar() { return similar; }
    public void setSimilar(String v) { similar = v; }
    public String getAlso() { return also; }
    /**
     * Every relation getter returns null until its setter has been called.
     */
    public void setAlso(String v) { also = v; }
}
