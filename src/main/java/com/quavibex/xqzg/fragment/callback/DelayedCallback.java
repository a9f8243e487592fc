package com.quavibex.xqzg.fragment.callback;

/**
 * Work to run later, e.g. once a permission is granted.
 */
public interface DelayedCallback {
    /**
     * Takes no arguments; anything the work needs must be captured when it is built.
     */
    void run();
}
