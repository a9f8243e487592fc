/*
 * Single sink for messages; MessageHandler forwards each one it handles here.
 */
package com.quavibex.xqzg.message;

import android.os.Message;

public interface MessageReceiver {

    void onMessage(Message msg);

}
