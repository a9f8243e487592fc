package com.quavibex.xqzg.listener;

import android.os.Message;

/**
 * A page that takes messages from its host and is told when it is shown.
 */
public interface MessageHandler {
    void handleMessage(Message message);

    void onPageShown();
}
