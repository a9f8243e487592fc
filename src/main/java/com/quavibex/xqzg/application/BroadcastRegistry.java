package com.quavibex.xqzg.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.List;
import java.util.Map;

/**
 * Simple, singleton-based broadcast registry.
 */
public class BroadcastRegistry {

    /**
     * Static map weakly keyed by context, holding the receiver weakly too (it holds the callback,
     * often the context itself); one receiver per context, so registering again replaces the
     * mapped entry but the earlier receiver stays registered.
     */
    private static Map<Context, WeakReference<ActionReceiver>> receiversByContext;
    private static BroadcastRegistry instance;

    /**
     * The map is created together with the instance, so register must be reached through
     * getInstance.
     */
    public static BroadcastRegistry getInstance() {
        if (instance == null) {
            instance = new BroadcastRegistry();
            receiversByContext = new WeakHashMap<>();
        }
        return instance;
    }

    /**
     * Register the broadcast.
     *
     * @param context - the context to register it to
     * @param actions - the actions to handle
     * @param priority - the priority of the receiver
     * @param callback broadcast回调接口
     */
    public void register(Context context, List<String> actions, int priority, ActionCallback callback) {
        // With a null callback nothing is stored or registered.
        if (callback != null) {
            ActionReceiver receiver = new ActionReceiver(callback);
            receiversByContext.put(context, new WeakReference<>(receiver));
            // Null actions still store the receiver but never register it with the context.
            if (actions != null) {
                IntentFilter filter = new IntentFilter();
                // -1 means keep the IntentFilter default priority.
                if (priority != -1) {
                    filter.setPriority(priority);
                }
                for (String action : actions) {
                    filter.addAction(action);
                }
                context.registerReceiver(receiver, filter);
            }
        }
    }



    private class ActionReceiver extends BroadcastReceiver {
        private ActionCallback callback;
        public ActionReceiver(ActionCallback callback) {
            this.callback = callback;
        }
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            // Passes the receiver itself so the callback can unregister it.
            callback.onAction(action, intent, this);
        }
    }

    public interface ActionCallback {
        void onAction(String action, Intent i, BroadcastReceiver broadcastReceiver);
    }
}
