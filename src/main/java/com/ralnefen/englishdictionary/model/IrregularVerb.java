package com.ralnefen.englishdictionary.model;

/**
 * A row of IVerbsFull: the base form is the word; definition is HTML.
 */
public class IrregularVerb {
    private String baseForm, pastSimple, pastPart, person3rd, gerund, definition;

    public void setBaseForm(String baseForm) { this.baseForm = baseForm; }
    public void setPastSimple(String pastSimple) { this.pastSimple = pastSimple; }
    public void setPastPart(String pastPart) { this.pastPart = pastPart; }
    public void setPerson3rd(String person3rd) { this.person3rd = person3rd; }
    public void setGerund(String gerund) { this.gerund = gerund; }
    public void setDefinition(String definition) { this.definition = definition; }
    public String getWord() { return baseForm; }
    public String getPastSimple() { return pastSimple; }
    public String getPastParticiple() { return pastPart; }
    public String getThirdPerson() { return person3rd; }
    public String getGerund() { return gerund; }
    public String getDefinition() { return definition; }
}
