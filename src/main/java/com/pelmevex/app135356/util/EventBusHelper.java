package com.pelmevex.app135356.util;

import de.greenrobot.event.EventBus;

/**
 * Registers subscribers on the app's default event bus, skipping ones already registered and ones with no
 * public onEvent method (the bus refuses those).
 */
public class EventBusHelper {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (hasHandler(subscriber) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    private static boolean hasHandler(Object subscriber) {
        for (java.lang.reflect.Method method : subscriber.getClass().getMethods()) {
            if (method.getName().startsWith("onEvent")) {
                return true;
            }
        }
        return false;
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Drops the sticky events left on the bus. */
    public void reset() {
        EventBus.getDefault().removeAllStickyEvents();
    }
}
