package com.quavibex.xqzg.config;

import com.quavibex.xqzg.utils.EnvConfig;

/**
 * The splash screen's service-state check (shutdown notice). It lives beside the API of the
 * environment in use, so it follows the API setting (EnvConfig) rather than a fixed host.
 */
public class ServerUrls {
    /**
     * Read once when the class loads, so a later EnvConfig change is not followed.
     */
    public static String SHUTDOWN_URL = EnvConfig.getApiBaseUrl() + "shutdown";
    public static String DEV_SHUTDOWN_URL = EnvConfig.getApiBaseUrl() + "shutdown";
}
