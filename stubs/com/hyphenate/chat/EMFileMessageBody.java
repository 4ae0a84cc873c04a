/*
 * Stand-in for the Easemob IM SDK's file body (com.hyphenate.chat.EMFileMessageBody): a picture, voice or video
 * message's file. The stand-in keeps each file on this machine and has no file server, so no file has a server
 * address.
 */
package com.hyphenate.chat;

public abstract class EMFileMessageBody extends EMMessageBody {

    public String getRemoteUrl() {
        return null;
    }
}
