package com.quavibex.xqzg.network;

/**
 * Keys shared by screens that hand a network result on to another screen.
 */
public class NetConstant {
    /** Intent extra key for the object handed to the next screen. */
    public static final String INTENT_FLAG = "INTENT_FLAG_OBJ";
}
