package com.quavibex.xqzg.network;

import java.util.ArrayList;
import java.util.List;

/**
 * The callbacks registered on one engine. Each callback is held once, however often it is
 * registered; broadcast walks a copy, so a callback may unregister itself while it is called.
 */
public class CallbackHelper<T> {

    /**
     * One notification: the engine builds it with the result and it is run once for each
     * registered callback.
     */
    public interface Caller<T> {
        void call(T callback);
    }

    private final List<T> callbacks = new ArrayList<T>();

    public synchronized void register(T callback) {
        // null is ignored, and a callback already present is not added twice.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unregister(T callback) {
        // Removing a callback that is not registered does nothing.
        callbacks.remove(callback);
    }

    public void broadcast(Caller<T> caller) {
        List<T> copy;
        synchronized (this) {
            // Copied under the lock, called outside it, so a callback may register or unregister
            // during the call without a ConcurrentModificationException.
            copy = new ArrayList<T>(callbacks);
        }
        for (T callback : copy) {
            caller.call(callback);
        }
    }
}
