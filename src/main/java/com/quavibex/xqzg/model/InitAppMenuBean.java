/*
 * Holds one app menu entry, exposing name, icon URL and action URL read-only; the id and status
 * flag have no getters.
 */
package com.quavibex.xqzg.model;

public class InitAppMenuBean extends BaseBean{

    private String actionUrl;
    private String iconUrl;
    private String amName;
    private int amId;
    private int statusFlag;

    public String getAmName() {
        return amName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
