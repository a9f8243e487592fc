/*
 * Public holder for one record's fields, which serialize() joins into a single string.
 */
package com.quavibex.xqzg.utils;

public class RecordInfo {

    public String name;
    public String label;
    public String code;
    public String extra;
    public String key;

    public int width;
    public int height;
    public float scale;

    public String source;

    public int type;

    public RecordInfo() {
    }

    /**
     * Writes code, label, name, type, width_height, key, extra and source in that order, each
     * followed by an ampersand. Null fields appear as the text null, and width 640 with height 480
     * gives 640_480&.
     */
    public String serialize() {
        StringBuffer sb = new StringBuffer();
        sb.append(code).append("&");
        sb.append(label).append("&");
        sb.append(name).append("&");
        sb.append(type).append("&");
        sb.append(width).append("_").append(height).append("&");
        sb.append(key).append("&");

        sb.append(extra).append("&");
        sb.append(source).append("&");

        return sb.toString();
    }
}
