/*
 * Orders search history beans by time, newest first: beans at times 5 and 3 compare as -1, putting
 * 5 ahead, and equal times compare as 0. HistoryController sorts its list with this.
 */
package com.quavibex.xqzg.message.search;

import com.quavibex.xqzg.model.HistorySearchBean;

import java.util.Comparator;

class HistoryComparator implements Comparator {

    final HistoryController controller;

    HistoryComparator(HistoryController controller) {
        this.controller = controller;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        HistorySearchBean p1 = (HistorySearchBean) lhs;
        HistorySearchBean p2 = (HistorySearchBean) rhs;
        return compareByTime(p1, p2);
    }

    public int compareByTime(HistorySearchBean p1, HistorySearchBean p2) {
        long tm1 = p1.getTime();
        long tm2 = p2.getTime();
        if (tm1 < tm2)
            return 1;
        return tm1 == tm2 ? 0 : -1;
    }
}
