/*
 * One menu entry with an image, an action name and URL, a sort order and an unread count. Only
 * unReadCount can change through a setter.
 */
package com.quavibex.xqzg.model;

public class CareerItemBean extends BaseBean {

    private int    meunId;
    private String imgUrl;
    private String actionName;
    private String actionUrl;
    private int    createTime;
    private int    updateTime;
    private int    deleteFlag;
    private int    sortNum;
    private int    isNew;
    private Object newIcon;

    /**
     * The only field with a setter, so a caller can update the count on an existing object.
     */
    private int unReadCount;

    public int getMeunId() {
        return meunId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    /**
     * Exposes sortNum for ordering, but the class does no sorting itself.
     */
    public int getSortNum() {
        return sortNum;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
