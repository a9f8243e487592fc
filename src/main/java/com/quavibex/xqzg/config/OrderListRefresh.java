package com.quavibex.xqzg.config;

/**
 * Set when an order changes on its detail page, so the order list refreshes once when it comes
 * back to the front.
 */
public class OrderListRefresh {
    /**
     * Process-wide flag with no locking. It is false again after a process restart.
     */
    public static boolean pending = false;
}
