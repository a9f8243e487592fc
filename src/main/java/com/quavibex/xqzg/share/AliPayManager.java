/*
 * One shared instance keeps the pay text, starts the payment and turns Alipay's result text into a
 * single code for its registered listeners.
 */
package com.quavibex.xqzg.share;

import com.quavibex.xqzg.application.Threads;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alipay: runs PayTask off the main thread (PayRunnable) and tells the listeners on the main
 * thread (IntCallbackRunnable) the result: 0 when Alipay answered 9000 (paid), else its status.
 */
public class AliPayManager extends ListenerRegistry {

    private static AliPayManager instance;
    String payOrderInfo;

    /**
     * The method is synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized AliPayManager getInstance() {
        if (instance == null) {
            instance = new AliPayManager();
        }
        return instance;
    }

    public void setPayInfo(String payInfo) {
        payOrderInfo = payInfo;
    }

    public void pay() {
        Threads.execute(new PayRunnable(this));
    }

    void handlePayResult(String result) {
        int code = -1;
        // For example, "resultStatus={6001};..." gives 6001, and 9000 becomes 0. A null result, or
        // text without the pattern, leaves code at -1.
        Matcher matcher = Pattern.compile("resultStatus=\\{(\\d+)\\}").matcher(result == null ? "" : result);
        if (matcher.find()) {
            code = Integer.parseInt(matcher.group(1));
        }
        Threads.getMainHandler().post(new IntCallbackRunnable(this, code == 9000 ? 0 : code));
    }

    void handlePosition(int code) {
        // The loop runs over a copy so listeners may register or unregister during the callback,
        // and cleared weak references are skipped. The first argument 1 marks Alipay, where
        // PayResultNotifier passes 0.
        for (WeakReference<ProgressListener> ref : new ArrayList<WeakReference<ProgressListener>>(listeners)) {
            ProgressListener listener = ref.get();
            if (listener != null) {
                listener.onProgress(1, code);
            }
        }
    }
}
