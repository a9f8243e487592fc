package com.quavibex.xqzg.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives the connectivity broadcasts that NetworkMonitor registers for and hands the current
 * network to NetworkStateManager.
 */
class NetworkMonitorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager or no active network, the broadcast's own network info is
        // used instead.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            // No active network: the stored APN still changes to NO_NETWORK.
            info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        }
        // info can still be null when the broadcast carries none; it is passed on as it is.
        NetworkStateManager.getInstance().onNetworkChanged(info);
    }
}
