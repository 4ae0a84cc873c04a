package com.pelmevex.app135356.emoji.entity;

/**
 * One cell of the emoji grid: the emoji's text.
 */
public class EmojiItem {
    private String text;

    public EmojiItem() {
    }

    public EmojiItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
