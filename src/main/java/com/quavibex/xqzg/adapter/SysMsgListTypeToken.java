/*
 * Captures the generic type List<SysMsgBean> so Gson can turn a JSON array into a typed list.
 */
package com.quavibex.xqzg.adapter;

import com.google.gson.reflect.TypeToken;
import com.quavibex.xqzg.model.SysMsgBean;

import java.util.List;

class SysMsgListTypeToken extends TypeToken<List<SysMsgBean>> {
    final SystemMessageAdapter adapter;

    SysMsgListTypeToken(SystemMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
