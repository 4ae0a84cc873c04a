package com.pelmevex.app135356.event.upload;

/**
 * A video was chosen for the item at position of a reply being written, with its size.
 */
public class ReplyEvent {
    private final int position;
    private final int width;
    private final int height;

    public ReplyEvent(int position, int width, int height) {
        this.position = position;
        this.width = width;
        this.height = height;
    }

    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
