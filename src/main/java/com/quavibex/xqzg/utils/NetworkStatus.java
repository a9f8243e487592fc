/*
 * Keeps one NetworkStatus bound to the application context and answers connectivity questions
 * through static methods. getApn returns the APN read at construction or at the last updateApn.
 * isConnected, isAvailable and isWifi instead query the active network on each call, so they can
 * disagree with getApn until updateApn runs.
 */
package com.quavibex.xqzg.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import com.quavibex.xqzg.application.WNApplication;

/**
 * The current network state, read from ConnectivityManager. updateApn refreshes the stored APN;
 * NetworkStateManager calls it on every connectivity broadcast.
 */
public class NetworkStatus {

    private static NetworkStatus instance;

    public APN networkType = APN.NO_NETWORK;

    private Context context;

    private NetworkStatus(Context context) {
        // The application context is stored rather than the caller's, which is what the identity
        // check in getInstance compares against.
        this.context = context.getApplicationContext();
        networkType = readApn(this.context);
    }

    public static synchronized NetworkStatus getInstance(Context context) {
        // A differing application context rebuilds the instance, and the rebuild reads the APN
        // again, replacing any value updateApn stored.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new NetworkStatus(context);
        }
        return instance;
    }

    private static NetworkStatus get() {
        return getInstance(WNApplication.getAppContext());
    }

    public static APN getApn() {
        return get().networkType;
    }

    public static void updateApn() {
        NetworkStatus status = get();
        status.networkType = readApn(status.context);
    }

    public static boolean isConnected() {
        NetworkInfo info = activeInfo(get().context);
        return info != null && info.isConnected();
    }

    public static boolean isAvailable() {
        NetworkInfo info = activeInfo(get().context);
        return info != null && info.isAvailable();
    }

    public static boolean isWifi() {
        return readApn(get().context) == APN.WIFI;
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no active network, so the checks return false or
        // NO_NETWORK.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static APN readApn(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that is available but not yet connected maps to NO_NETWORK, though isAvailable
        // may report true.
        if (info == null || !info.isConnected()) {
            return APN.NO_NETWORK;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return APN.WIFI;
        }
        // A mobile network with a proxy host set goes through a WAP gateway.
        return TextUtils.isEmpty(Proxy.getDefaultHost()) ? APN.NET : APN.WAP;
    }
}
