/*
 * Lazily created singleton that turns connectivity events into transitions. init registers the
 * NetworkMonitor with a context, and onNetworkChanged takes the APN held by NetworkStatus,
 * refreshes it, and compares the value before and after the refresh to choose which notification
 * to send.
 */
package com.quavibex.xqzg.application;

import android.content.Context;
import android.net.NetworkInfo;

import com.quavibex.xqzg.utils.APN;
import com.quavibex.xqzg.utils.NetworkStatus;

/**
 *  监听网络变化，根据新旧 APN 的类型通知:
 *
 *          1. notifyAvailable       2. notifyLost
 *          3. notifyChanged(oldApn, newApn)
 *
 */

public class NetworkStateManager {

    private static NetworkStateManager instance = null;

    private NetworkMonitor notifier = new NetworkMonitor();

    private NetworkStateManager() {
    }

    public static synchronized NetworkStateManager getInstance() {
        if (instance == null) {
            instance = new NetworkStateManager();
        }
        return instance;
    }

    public void onNetworkChanged(NetworkInfo ni) {
        // A null NetworkInfo is ignored, and the stored APN is not refreshed.
        if (ni != null) {
            APN oldApn = NetworkStatus.getApn();
            NetworkStatus.updateApn();
            APN newApn = NetworkStatus.getApn();
            // Nothing is sent when the type is unchanged, e.g. wifi to wifi.
            if (oldApn != newApn) {
                if (oldApn == APN.NO_NETWORK) {
                    // none -> wifi
                    // none -> wap
                    // none -> net
                    notifier.notifyAvailable(newApn);
                } else if (newApn == APN.NO_NETWORK) {
                    // wifi -> none
                    // wap -> none
                    // net -> none
                    notifier.notifyLost(oldApn);
                } else {
                    // Both sides are real networks here, e.g. wifi to wap.
                    notifier.notifyChanged(oldApn, newApn);
                }
            }
        }
    }

    public void init(Context context) {
        notifier.register(context);
    }
}
