package com.pelmevex.app135356.event.classify;

/** Closes the classify publish steps still open. */
public class FinishEvent {
}
