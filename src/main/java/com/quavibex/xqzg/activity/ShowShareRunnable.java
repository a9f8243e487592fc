/*
 * Runnable that calls setFunctionsVisible on the browser activity with true and the share icon for
 * the first pair, and false with 0 for the second.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.R;

class ShowShareRunnable implements Runnable {

    final BrowserActivity.JavaScriptObject jsObject;

    ShowShareRunnable(BrowserActivity.JavaScriptObject jsObject) {
        this.jsObject = jsObject;
    }

    @Override
    public void run() {
        jsObject.browserActivity.setFunctionsVisible(true, R.drawable.icon_wn_share,
                false, 0);
    }
}
