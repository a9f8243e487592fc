/*
 * Operations a view asks of the search history presenter; HistoryPresenter implements them via
 * HistoryController. Each one changes the given list in place, and results arrive through the
 * presenter's callbacks rather than return values.
 */
package com.quavibex.xqzg.message.search;

import com.quavibex.xqzg.cache.LocalDatabaseManager;
import com.quavibex.xqzg.model.HistorySearchBean;

import java.util.ArrayList;

public interface SearchOperations {

    /**
     * 添加搜索记录
     */
    void add(ArrayList<HistorySearchBean> arrayList, HistorySearchBean bean);

    /**
     * 删除搜索记录
     */
    void delete(ArrayList<HistorySearchBean> arrayList, int position, LocalDatabaseManager storage);

    /**
     * 刷新时间
     */
    void updateTime(ArrayList<HistorySearchBean> arrayList, int idx, LocalDatabaseManager storage, long click);

    /**
     * 清除记录
     */
    void clear(ArrayList<HistorySearchBean> array);
}
