/*
 * Holds one entry with display text, a value string and a list of CityBean children, each readable
 * and replaceable.
 */
package com.quavibex.xqzg.model;

import java.util.List;

public class ProvinceBean extends BaseBean {

    private String text;
    private String value;
    private List<CityBean> children;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }


    public List<CityBean> getChildren() {
        return children;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Stores the given list reference as is, so later changes to it show through getChildren.
     */
    public void setChildren(List<CityBean> children) {
        this.children = children;
    }
}
