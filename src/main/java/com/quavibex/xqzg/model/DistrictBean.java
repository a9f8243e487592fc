/*
 * A district with display text and a value, both settable; it has CityBean's shape without
 * children.
 */
package com.quavibex.xqzg.model;

/**
 * 城市地区信息
 *
 */
public class DistrictBean extends BaseBean {

    private String text;
    private String value;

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
}
