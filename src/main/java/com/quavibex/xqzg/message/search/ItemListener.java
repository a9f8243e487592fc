/*
 * View callbacks for history list changes, each tagged with the presenter's type.
 */
package com.quavibex.xqzg.message.search;

public interface ItemListener<T> {

    void onItemInserted(T array, int presenterType);

    /**
     * 删除记录
     */
    void onItemChanged(T array, int xPosi, int presenterType);

    void onItemMoved(T array, int xPosi5, int presenterType);
}
