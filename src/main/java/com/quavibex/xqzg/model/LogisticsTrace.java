/*
 * Holds one trace line whose time and context strings can be read and replaced; the ftime string
 * has no accessor.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.BaseResp;

public class LogisticsTrace extends BaseResp{
    private String time;
    private String context;
    private String ftime;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
