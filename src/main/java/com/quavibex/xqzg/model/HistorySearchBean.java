/*
 * One search-history entry: the query name, an int type and a timestamp. Only the time can change
 * after construction.
 */
package com.quavibex.xqzg.model;

/**
 * 搜索的历史记录
 */

public class HistorySearchBean extends BaseBean {

    private String name;
    /**
     * The initializer's 0 is always replaced, because the only constructor assigns type from its
     * argument.
     */
    private int    type = 0;
    private long   time;

    public HistorySearchBean(String name, int type, long time) {
        this.name = name;
        this.type = type;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
