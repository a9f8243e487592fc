/*
 * A read-only tag for a goods item: a name, a description and an icon address, each with a getter
 * and no setter.
 */
package com.quavibex.xqzg.model;

/**
 * 商品标签
 *
 */
public class GoodsTagBean extends BaseBean {

    /**
     * 标签名
     */
    private String tagName;

    /**
     * 标签描述
     */
    private String tagDesc;

    /**
     * icon地址
     */
    private String icon;

    public String getTagName() {
        return tagName;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public String getIcon() {
        return icon;
    }
}
