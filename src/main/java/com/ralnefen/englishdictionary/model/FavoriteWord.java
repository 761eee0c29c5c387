/*
 * Immutable text fields with a settable id. In translator rows, word is the typed text, meaning
 * the translation, the languages are display names, the locales are tags such as "fr-FR", and the
 * flags are drawable names such as "fl_fr".
 */
package com.ralnefen.englishdictionary.model;

/** One row of the translator's history or favourites (translatordb.sqlite). */
public class FavoriteWord {
    /**
     * Not a constructor argument; set after the row is read, and used as the favourites key.
     */
    private int id;
    private final String word, meaning, firstLanguage, secondLanguage, fromLocale, toLocale,
            fromCode, toCode, firstFlag, secondFlag;

    public FavoriteWord(String word, String meaning, String firstLanguage, String secondLanguage,
                        String fromLocale, String toLocale, String fromCode, String toCode,
                        String firstFlag, String secondFlag) {
        this.word = word;
        this.meaning = meaning;
        this.firstLanguage = firstLanguage;
        this.secondLanguage = secondLanguage;
        this.fromLocale = fromLocale;
        this.toLocale = toLocale;
        this.fromCode = fromCode;
        this.toCode = toCode;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    /**
     * Returns 0 when setId was never called.
     */
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getWord() { return word; }
    public String getMeaning() { return meaning; }
    public String getFirstLanguage() { return firstLanguage; }
    public String getSecondLanguage() { return secondLanguage; }
    public String getFromLocale() { return fromLocale; }
    /**
     * Passed to Locale.forLanguageTag when the translation is spoken.
     */
    public String getToLocale() { return toLocale; }
    public String getFromCode() { return fromCode; }
    public String getToCode() { return toCode; }
    public String getFirstFlag() { return firstFlag; }
    public String getSecondFlag() { return secondFlag; }
}
