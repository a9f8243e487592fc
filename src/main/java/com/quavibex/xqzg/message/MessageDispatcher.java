/*
 * Routes android.os.Message objects to listeners registered per what value. As a MessageReceiver
 * it can serve as MessageHandler's receiver; onMessage passes each message to dispatch, which
 * calls every still-live listener for that what. Listeners are held through weak references queued
 * on garbageQueue, and register and unregister change the lists under a lock on the map.
 */
package com.quavibex.xqzg.message;

import android.os.Message;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MessageDispatcher implements MessageReceiver {

    private static MessageDispatcher instance;

    /**
     * Synchronized lazy creation, so concurrent first calls get a single instance.
     */
    public synchronized static MessageDispatcher getInstance() {
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    /**
     * Weak references mean registration does not keep a listener alive; a caller must hold its own
     * strong reference or the listener silently stops receiving.
     */
    protected ConcurrentHashMap<Integer, List<WeakReference<MessageListener>>> listenersByWhat = new ConcurrentHashMap<>();

    protected ReferenceQueue<MessageListener> garbageQueue = new ReferenceQueue<MessageListener>();

    private MessageDispatcher() {
    }

    public void register(int what, MessageListener listener) {
        if (listener != null) {
            synchronized (listenersByWhat) {
                List<WeakReference<MessageListener>> listeners = listenersByWhat.get(what);
                // The purge only runs when this what already has entries, and removes queued
                // references from this list alone.
                if (listeners != null && !listeners.isEmpty()) {
                    // drop references whose listeners were garbage collected
                    Reference<? extends MessageListener> ref;
                    while ((ref = garbageQueue.poll()) != null) {
                        listeners.remove(ref);
                    }
                }
                if (listeners == null) {
                    listeners = new ArrayList<>();
                    listenersByWhat.put(what, listeners);
                }
                // Identity check, so registering the same listener twice for one what still yields
                // one call per message.
                for (WeakReference<MessageListener> listenerRef : listeners) {
                    if (listenerRef.get() == listener) {
                        return;
                    }
                }
                listeners.add(new WeakReference<>(listener, garbageQueue));
            }
        }
    }

    public void unregister(int what, MessageListener listener) {
        if (listener != null) {
            synchronized (listenersByWhat) {
                List<WeakReference<MessageListener>> listeners = listenersByWhat.get(what);
                if (listeners == null || listeners.isEmpty()) {
                    return;
                }
                // Matches are collected first and removed afterwards, because removing during the
                // for-each loop would throw ConcurrentModificationException.
                List<WeakReference<MessageListener>> toRemove = new ArrayList<>();
                for (WeakReference<MessageListener> listenerRef : listeners) {
                    if (listenerRef.get() == listener) {
                        toRemove.add(listenerRef);
                    }
                }
                listeners.removeAll(toRemove);
                if (listeners.isEmpty()) {
                    // Empty lists are dropped so dispatch finds none and the next register makes a
                    // new one.
                    listenersByWhat.remove(what);
                }
            }
        }
    }


    private void dispatch(Message message) {
        List<WeakReference<MessageListener>> listeners = listenersByWhat.get(message.what);
        if (listeners != null) {
            // Iterates a snapshot so a listener can register or unregister from inside onMessage
            // without disturbing this loop.
            List<WeakReference<MessageListener>> copy = new ArrayList<>(listeners);
            for (WeakReference<MessageListener> listenerRef : copy) {
                MessageListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onMessage(message);
                }
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        dispatch(msg);
    }

}
