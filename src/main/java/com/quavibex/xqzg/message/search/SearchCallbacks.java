/*
 * Holds ListCallback, through which HistoryController reports each finished list change: a full
 * reload, an insert position or a removed position.
 */
package com.quavibex.xqzg.message.search;

import com.quavibex.xqzg.model.HistorySearchBean;

import java.util.ArrayList;

public interface SearchCallbacks {
    /**
     * 操作回调
     */
    public interface ListCallback {

        void onLoaded(ArrayList<HistorySearchBean> arrayList);

        void onInserted(ArrayList<HistorySearchBean> arrayList, int firstInsertPosition);

        void onRemoved(ArrayList<HistorySearchBean> arrayList, int removedPosition);
    }
}
