/*
 * Carries out SearchOperations through HistoryController, passing itself as the ListCallback and
 * the type given at construction as the storage tag. Controller results are relayed to the
 * ItemListener view with that type: onLoaded calls onItemInserted, onInserted calls onItemMoved
 * and onRemoved calls onItemChanged.
 */
package com.quavibex.xqzg.message.search;

import com.quavibex.xqzg.cache.LocalDatabaseManager;
import com.quavibex.xqzg.model.HistorySearchBean;

import java.util.ArrayList;

public class HistoryPresenter implements SearchCallbacks.ListCallback, SearchOperations {
    // 数据集合，在内部处理完后调用view

    private ItemListener view;

    private HistoryController controller;

    private LocalDatabaseManager storage;

    private int type;

    public HistoryPresenter(ItemListener view, LocalDatabaseManager storage, int type) {
        this.view = view;
        controller = new HistoryController();
        this.storage = storage;
        this.type = type;
    }

    @Override
    public void add(ArrayList<HistorySearchBean> arrayList, HistorySearchBean bean) {
        controller.saveKeyword(arrayList, storage, this, bean, type);
    }

    @Override
    public void delete(ArrayList<HistorySearchBean> arrayList, int position, LocalDatabaseManager storage) {
        controller.removeRecord(arrayList, position, storage, this, type);
    }

    @Override
    public void clear(ArrayList<HistorySearchBean> arrayList) {
        // Passing types 0, 1 and 2 meets removeTypes' three-type requirement, so keywords, header
        // and clear row all go.
        controller.removeTypes(arrayList, storage, this, this.type, 0, 1, 2);
    }

    @Override
    public void updateTime(ArrayList<HistorySearchBean> arrayList, int idx, LocalDatabaseManager storage, long click) {
        controller.touchRecord(arrayList, idx, storage, click, this, type);
    }

    @Override
    public void onLoaded(ArrayList<HistorySearchBean> array) {
        view.onItemInserted(array, type);
    }

    @Override
    public void onInserted(ArrayList<HistorySearchBean> arrayList, int firstInsertPosition) {
        view.onItemMoved(arrayList, firstInsertPosition, type);
    }

    @Override
    public void onRemoved(ArrayList<HistorySearchBean> arrayList, int removedPosition) {
        view.onItemChanged(arrayList, removedPosition, type);
    }

}
