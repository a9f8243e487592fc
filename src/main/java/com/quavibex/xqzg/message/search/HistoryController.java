/*
 * Keeps an in-memory search history list and its stored copy in step. A filled list holds a type 1
 * header first, type 0 keywords by descending time, and a type 2 clear row at time 0 last. Every
 * change sets the header's time one above the relevant keyword before sorting with
 * HistoryComparator, so the header stays on top. Each operation ends by reporting the list through
 * ListCallback.
 */
package com.quavibex.xqzg.message.search;

import com.quavibex.xqzg.cache.LocalDatabaseManager;
import com.quavibex.xqzg.model.HistorySearchBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class HistoryController implements SearchCallbacks {

    public Comparator comparator;

    public HistoryController() {
        comparator = new HistoryComparator(this);
    }

    /**
     * 删除全部
     */
    public void removeTypes(ArrayList<HistorySearchBean> arrayList, LocalDatabaseManager storage, ListCallback callback, int tag, int... types) {
        // Acts only when exactly three types are given; any other count changes nothing and
        // reports nothing.
        if (types.length == 3) {
            boolean cleared = storage.clearHistory(tag);
            if (cleared) {
                Iterator<HistorySearchBean> iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    HistorySearchBean bean = iterator.next();
                    if (bean.getType() == types[0] || bean.getType() == types[1] || bean.getType() == types[2]) {
                        iterator.remove();
                    }
                }
            }
            // Reported even when storage was not cleared, in which case the list is unchanged.
            callback.onLoaded(arrayList);
        }
    }

    /**
     * 保存关键字
     */
    public void saveKeyword(ArrayList<HistorySearchBean> arrayList, LocalDatabaseManager storage, ListCallback callback, HistorySearchBean bean, int tag) {
        int idx = -1;
        if (arrayList.size() > 0) {
            boolean saved = storage.saveHistory(bean, tag); // true:已存在，只需要更新时间,    false:需要保存到表中，并插入到list
            if (!saved) {
                arrayList.add(bean);
            } else {
                idx = indexOfKeyword(arrayList, bean);
                if (idx != -1) {
                    arrayList.get(idx).setTime(bean.getTime());
                }
            }
            // Row whose time the header copies: the appended keyword at the last index when the
            // bean was new, or the updated keyword; index 0 is taken to be the header.
            int len = (idx == -1 ? arrayList.size() - 1 : idx);
            long preTime = arrayList.get(len).getTime();
            arrayList.get(0).setTime(preTime + 1);
            Collections.sort(arrayList, comparator);
            if (!saved) {
                // After sorting, a new keyword is reported at position 1, the slot under the
                // header.
                idx = (idx == -1 ? 1 : idx);
                callback.onInserted(arrayList, idx);
            } else {
                callback.onLoaded(arrayList);
            }
        } else {
            // Empty list: builds header type 1 above the keyword and a clear row, type 2, at time
            // 0 so it sorts last.
            // The list is empty, so the keyword is added whether storage saved it or only updated
            // its time.
            storage.saveHistory(bean, tag);
            arrayList.add(bean);
            // Index 0 holds the keyword here, so the header goes one tick above it.
            arrayList.add(new HistorySearchBean("搜索历史", 1, arrayList.get(0).getTime() + 1));
            arrayList.add(new HistorySearchBean("清空搜索记录", 2, 0));
            // With a keyword at time 100 the list sorts to header 101, keyword 100, clear row 0.
            Collections.sort(arrayList, comparator);
            callback.onLoaded(arrayList);
        }
    }


    /**
     * 刷新点击记录
     */
    public void touchRecord(ArrayList<HistorySearchBean> arrayList, int idx, LocalDatabaseManager storage, long click, ListCallback callback, int tag) {
        // Stored as a type 0 record with the click time, then mirrored in the list, and the header
        // is moved above it.
        storage.saveHistory(new HistorySearchBean(arrayList.get(idx).getName(), 0, click), tag);
        arrayList.get(idx).setTime(click);
        arrayList.get(0).setTime(arrayList.get(idx).getTime() + 1);
        Collections.sort(arrayList, comparator);
        callback.onLoaded(arrayList);

    }

    /**
     * 删除关键字
     */
    public void removeRecord(ArrayList<HistorySearchBean> arrayList, int idx, LocalDatabaseManager storage, ListCallback callback, int tag) {
        storage.deleteHistory(arrayList.get(idx), tag);
        arrayList.remove(idx);
        // When the last keyword is gone, removeTypes also clears the header and clear row and
        // reports the emptied list through onLoaded.
        if (containsType(arrayList, 0)) {
            callback.onRemoved(arrayList, idx);
        } else {
            removeTypes(arrayList, storage, callback, tag, 0, 1, 2);
        }
    }


    /**
     * 获取当前关键字位置
     */
    public int indexOfKeyword(ArrayList<HistorySearchBean> list, HistorySearchBean bean) {
        for (int i = 0; i < list.size(); i++) {
            // Matches by name only, over all rows.
            if (list.get(i).getName().equals(bean.getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 该model里是否包含类型
     */
    public boolean containsType(ArrayList<HistorySearchBean> arrayList, int type) {
        for (HistorySearchBean bean : arrayList) {
            if (bean.getType() == (type)) {
                return true;
            }
        }
        return false;
    }

}
