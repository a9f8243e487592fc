/*
 * Holds one process-wide selected index behind a synchronized lazy getter; the index itself is
 * read and written without locking.
 */
package com.quavibex.xqzg.application;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SelectionState - 保存选中状态
 *
 */

public class SelectionState {

    /** 单例 */
    public static SelectionState instance;
    /**
     * -1 until setSelectedIndex is first called; the setter accepts any int, negatives included.
     */
    private int selectedIndex = -1;
    private Map<String, WeakReference<Long>> weakLongCacheOld = new ConcurrentHashMap<String, WeakReference<Long>>();
    private Map<String, WeakReference<Long>> weakLongCache = new ConcurrentHashMap<String, WeakReference<Long>>();

    public static synchronized SelectionState getInstance() {
        if (instance == null) {
            instance = new SelectionState();
        }
        return instance;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
