package com.ralnefen.englishdictionary.model;

/**
 * A row of tbl_conversation: the title is shown as the text, the "~"-separated conversation is its meaning.
 */
public class Conversation {
    private String title, conversation, category;

    public void setTitle(String title) { this.title = title; }
    public void setConversation(String conversation) { this.conversation = conversation; }
    public void setCategory(String category) { this.category = category; }
    public String getText() { return title; }
    public String getMeaning() { return conversation; }
}
