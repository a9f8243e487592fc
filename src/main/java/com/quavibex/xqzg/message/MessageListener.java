/*
 * Callback that MessageDispatcher calls for each message whose what it registered for.
 */
package com.quavibex.xqzg.message;

import android.os.Message;

public interface MessageListener {

    void onMessage(Message message);

}
