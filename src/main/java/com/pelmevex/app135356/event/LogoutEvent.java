package com.pelmevex.app135356.event;

/** Posted when the local login is cleared. */
public class LogoutEvent {
}
