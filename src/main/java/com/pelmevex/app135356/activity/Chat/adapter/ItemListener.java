package com.pelmevex.app135356.activity.Chat.adapter;

/**
 * Hears the rows of the chat list.
 */
public interface ItemListener {
}
