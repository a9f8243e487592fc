package com.quavibex.xqzg.utils;

/**
 * The kind of network the device is on: none, Wi-Fi, or a mobile network reached through a WAP
 * gateway or directly (net).
 */
public enum APN {
    /**
     * This declaration order fixes ordinal() and the order of values().
     */
    NO_NETWORK, WIFI, WAP, NET
}
