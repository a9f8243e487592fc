/*
 * Process-wide Handler that passes each message to the MessageReceiver given on the first
 * getInstance call; later arguments are ignored. The no-argument Handler constructor binds it to
 * the creating thread's Looper.
 */
package com.quavibex.xqzg.message;

import android.os.Handler;
import android.os.Message;

public class MessageHandler extends Handler {

    private static MessageHandler instance;

    public static MessageHandler getInstance(MessageReceiver receiver) {
        if (instance == null) {
            instance = new MessageHandler(receiver);
        }
        return instance;
    }

    private MessageReceiver receiver;

    private MessageHandler(MessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        if(receiver!=null){
            receiver.onMessage(msg);
            return;
        }
        super.handleMessage(msg);
    }

}
