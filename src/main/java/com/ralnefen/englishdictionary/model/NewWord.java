/*
 * Immutable record of one saved word. The constructor takes every column at once, keeps the nine
 * example columns together in one array, and the getters read them back by fixed position.
 */
package com.ralnefen.englishdictionary.model;

/**
 * A row of tbl_new_words, in its column order; label is the caller's tag for the card.
 */
public class NewWord {
    private final int id;
    private final String partOfSpeech, word, meaning, label;
    /**
     * Always length nine: slot n-1 backs getExampleN, so example1 sits at index 0 and example9 at
     * index 8. Entries may be null, because the constructor copies its arguments without checks.
     */
    private final String[] examples;

    public NewWord(int id, String partOfSpeech, String word, String meaning, String example1, String example2,
                   String example3, String example4, String example5, String example6, String example7,
                   String example8, String example9, String label) {
        this.id = id;
        this.partOfSpeech = partOfSpeech;
        this.word = word;
        this.meaning = meaning;
        // The argument order sets the array order, so swapping two example parameters at a call
        // site silently swaps what the matching getters return.
        this.examples = new String[]{example1, example2, example3, example4, example5, example6, example7, example8, example9};
        this.label = label;
    }

    public int getId() { return id; }
    public String getPartOfSpeech() { return partOfSpeech; }
    public String getWord() { return word; }
    public String getMeaning() { return meaning; }
    public String getLabel() { return label; }
    public String getExample1() { return examples[0]; }
    public String getExample2() { return examples[1]; }
    public String getExample3() { return examples[2]; }
    public String getExample4() { return examples[3]; }
    public String getExample5() { return examples[4]; }
    public String getExample6() { return examples[5]; }
    public String getExample7() { return examples[6]; }
    public String getExample8() { return examples[7]; }
    public String getExample9() { return examples[8]; }
}
