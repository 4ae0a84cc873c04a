package com.pelmevex.app135356.activity.Chat.adapter;

/**
 * Hears text the chat list asks to send.
 */
public interface SendTextListener {
}
