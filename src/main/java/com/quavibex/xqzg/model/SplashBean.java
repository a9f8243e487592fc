/*
 * Mutable holder for one splash screen entry: an id, a URL, a countdown length and a validity
 * window.
 */
package com.quavibex.xqzg.model;

/**
 * 开屏页数据。
 */

public class SplashBean extends BaseBean {

    private int delay;     // 倒计时
    private int id;
    private String url;
    private long endTime;  // 有效的截止时间
    /**
     * Nothing in this class checks that startTime comes before endTime or compares either one to
     * the clock, so callers must test the window themselves.
     */
    private long startTime;// 有效的开始时间.

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
