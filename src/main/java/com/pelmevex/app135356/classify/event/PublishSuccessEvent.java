package com.pelmevex.app135356.classify.event;

/** A classified item was published. */
public class PublishSuccessEvent {
}
