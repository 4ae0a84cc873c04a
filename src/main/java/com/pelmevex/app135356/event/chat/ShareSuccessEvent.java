package com.pelmevex.app135356.event.chat;

/**
 * Posted when the share dialog has sent its content to the chosen chats.
 */
public class ShareSuccessEvent {
}
