package com.quavibex.xqzg.kapadapter;

/**
 * Chooses how DeviceInfoProvider reads device and subscriber ids: per SIM slot (false) or the
 * single default-slot call (true), for phones whose per-slot calls fail.
 */
public class AdapterConfig {
    /**
     * One static switch for the whole process; false until something sets it.
     */
    public static boolean useAltProvider = false;
}
