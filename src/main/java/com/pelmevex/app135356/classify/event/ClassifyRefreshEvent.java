package com.pelmevex.app135356.classify.event;

/** The publish form has finished laying out its fields. */
public class ClassifyRefreshEvent {
}
