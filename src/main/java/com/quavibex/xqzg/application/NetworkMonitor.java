/*
 * Tracks connectivity changes. register hooks a NetworkMonitorReceiver to CONNECTIVITY_ACTION on
 * the application context, and the notify methods pass available, lost and changed events to
 * weakly held listeners. The concurrent queue lets these loops run while listeners are added or
 * removed on other threads.
 */
package com.quavibex.xqzg.application;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.quavibex.xqzg.utils.APN;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A network monitor(base on {@link ConnectivityManager} to track network change.
 *
 */
public class NetworkMonitor {

    private Context context;

    public static interface Listener {
        void onAvailable(APN apn);

        void onLost(APN apn);

        void onChanged(APN lostApn, APN availableApn);
    }

    protected ReferenceQueue<Listener> refQueue = new ReferenceQueue<Listener>();

    protected ConcurrentLinkedQueue<WeakReference<Listener>> listeners = new ConcurrentLinkedQueue<WeakReference<Listener>>();

    private NetworkMonitorReceiver receiver = new NetworkMonitorReceiver();

    protected NetworkMonitor() {
    }

    protected void register(Context context) {
        // Keeping the application context means the registered receiver never holds on to an
        // activity.
        this.context = context.getApplicationContext();

        IntentFilter filters = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.context.registerReceiver(receiver, filters);
    }

    /**
     * Each listener call is wrapped, so one that throws does not stop the rest from hearing about
     * the new network.
     */
    protected void notifyAvailable(APN apn) {
        for (WeakReference<Listener> ref : listeners) {
            Listener l = ref.get();
            if (l != null) {
                try {
                    l.onAvailable(apn);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Listeners whose references were cleared are skipped.
     */
    protected void notifyLost(APN apn) {
        for (WeakReference<Listener> ref : listeners) {
            Listener l = ref.get();
            if (l != null) {
                l.onLost(apn);
            }
        }
    }

    protected void notifyChanged(APN lostApn, APN availableApn) {
        for (WeakReference<Listener> ref : listeners) {
            Listener l = ref.get();
            if (l != null) {
                l.onChanged(lostApn, availableApn);
            }
        }
    }
}
