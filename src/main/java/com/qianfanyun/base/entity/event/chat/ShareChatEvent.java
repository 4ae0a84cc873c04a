package com.qianfanyun.base.entity.event.chat;

/**
 * Posted when content was shared into chats.
 */
public class ShareChatEvent {
}
