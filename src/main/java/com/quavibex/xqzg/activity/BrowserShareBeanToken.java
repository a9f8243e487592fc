/*
 * Gson type token for BrowserShareBean: subclassing TypeToken keeps the type argument at runtime
 * so the bean can be parsed.
 */
package com.quavibex.xqzg.activity;

import com.google.gson.reflect.TypeToken;
import com.quavibex.xqzg.model.BrowserShareBean;

class BrowserShareBeanToken extends TypeToken<BrowserShareBean> {

    final BrowserActivity.JavaScriptObject jsObject;

    BrowserShareBeanToken(BrowserActivity.JavaScriptObject jsObject) {
        this.jsObject = jsObject;
    }
}
