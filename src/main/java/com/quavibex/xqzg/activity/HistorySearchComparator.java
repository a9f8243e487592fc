/*
 * Sorts HistorySearchBean search-history entries newest first by their time value.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.model.HistorySearchBean;

import java.util.Comparator;

class HistorySearchComparator implements Comparator {

    final SearchActivity activity;

    HistorySearchComparator(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object object, Object object1) {
        // This is a raw Comparator, so any element that is not a HistorySearchBean throws
        // ClassCastException here.
        HistorySearchBean search = (HistorySearchBean) object;
        HistorySearchBean search1 = (HistorySearchBean) object1;
        return compareByTime(search, search1);
    }

    public int compareByTime(HistorySearchBean search, HistorySearchBean search1) {
        long time1 = search.getTime();
        long time2 = search1.getTime();
        // An older first item returns 1, which puts larger times first. Times 200 and 100 give -1,
        // so 200 comes first.
        if (time1 < time2) {
            return 1;
        } else if (time1 == time2) {
            return 0;
        } else {
            return -1;
        }
    }
}
