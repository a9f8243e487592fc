package com.quavibex.xqzg.fragment.callback;

/**
 * Marker for a holder passed to an adapter's header; it has no calls of its own.
 */
public interface EmptyCallback {
}
