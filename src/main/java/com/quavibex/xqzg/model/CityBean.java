/*
 * A city entry with display text, a value and the list of districts beneath it, all settable.
 */
package com.quavibex.xqzg.model;

import java.util.List;

public class CityBean extends BaseBean {

    private String                text;
    private String                value;
    /** May be null when the city has no districts. */
    private List<DistrictBean> children;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the stored list itself, which may be null, so check it before iterating.
     */
    public List<DistrictBean> getChildren() {
        return children;
    }

    public void setChildren(List<DistrictBean> children) {
        this.children = children;
    }
}
