package com.qianfanyun.base.util;

/**
 * The base modules post their events here; the app hands the calls on to its own event bus.
 */
public class DefaultBus {

    public static final DefaultBus INSTANCE = new DefaultBus();

    private EventBusListener listener;

    private DefaultBus() {
    }

    public void setListener(EventBusListener listener) {
        this.listener = listener;
    }

    public void register(Object object) {
        listener.register(object);
    }

    public static void unregister(Object object) {
        INSTANCE.listener.unregister(object);
    }

    public static void post(Object object) {
        INSTANCE.listener.post(object);
    }

    public void postSticky(Object object) {
        listener.postSticky(object);
    }

    public interface EventBusListener {

        void register(Object object);

        void unregister(Object object);

        void post(Object object);

        void postSticky(Object obj);
    }
}
