/*
 * Pairs an int imgRes with a click name string; both are fixed by the constructor, as the class
 * has no setters.
 */
package com.quavibex.xqzg.model;

public class ShareBean extends BaseBean {
    private String clickName;

    public ShareBean(int imgRes, String clickName) {
        this.imgRes = imgRes;
        this.clickName = clickName;
    }

    private int imgRes;

    public int getImgRes() {
        return imgRes;
    }

    public String getClickName() {
        return clickName;
    }
}
