/*
 * Plain holder filled through setters; category is stored but has no getter.
 */
package com.ralnefen.englishdictionary.model;

/**
 * A row of tbl_conversation: the title is shown in the list, the "~"-separated conversation is played line by line.
 */
public class Conversation {
    private String title, conversation, category;

    public void setTitle(String title) { this.title = title; }
    public void setConversation(String conversation) { this.conversation = conversation; }
    public void setCategory(String category) { this.category = category; }
    public String getTitle() { return title; }
    /**
     * Returned as one string; splitting it on "~" is left to the caller.
     */
    public String getConversation() { return conversation; }
}
