package com.pelmevex.app135356.event;

/**
 * Posted when the camera hands a photo just taken to the screen that opened it.
 */
public class PhotoTakenEvent {
}
