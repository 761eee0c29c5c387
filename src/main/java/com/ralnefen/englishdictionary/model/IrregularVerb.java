/*
 * Carries one irregular verb's forms as a mutable bean. It is filled field by field through
 * setters and read back through the matching getters.
 */
package com.ralnefen.englishdictionary.model;

/**
 * A row of IVerbsFull; definition is HTML.
 */
public class IrregularVerb {
    /**
     * Every field starts null and stays so until its setter runs. Nothing here checks that the
     * five forms agree with one another, so callers must set each form they later display.
     */
    private String baseForm, pastSimple, pastParticiple, thirdPerson, gerund, definition;

    public void setBaseForm(String baseForm) { this.baseForm = baseForm; }
    public void setPastSimple(String pastSimple) { this.pastSimple = pastSimple; }
    public void setPastParticiple(String pastParticiple) { this.pastParticiple = pastParticiple; }
    public void setThirdPerson(String thirdPerson) { this.thirdPerson = thirdPerson; }
    public void setGerund(String gerund) { this.gerund = gerund; }
    public void setDefinition(String definition) { this.definition = definition; }
    public String getBaseForm() { return baseForm; }
    public String getPastSimple() { return pastSimple; }
    public String getPastParticiple() { return pastParticiple; }
    public String getThirdPerson() { return thirdPerson; }
    public String getGerund() { return gerund; }
    public String getDefinition() { return definition; }
}
