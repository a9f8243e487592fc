/*
 * Carries a short store summary (id, name, logo, auth level, fan state and count) with a list of
 * tag entries that expose only their icon.
 */
package com.quavibex.xqzg.model;

import java.util.List;

public class SimpleStoreResp extends BaseBean {

    private Object coverImage;

    private int storeId;
    private String imgUrl;
    private String storeName;
    private int storeAuth;

    private boolean fan;
    private int fanCount;

    private List<StoreTagListEntity> storeTagList;

    public int getStoreId() {
        return storeId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getStoreAuth() {
        return storeAuth;
    }

    public List<StoreTagListEntity> getStoreTagList() {
        return storeTagList;
    }

    /**
     * This is a separate type from StoreResp.StoreTagListEntity even though the fields match, so a
     * list of one cannot be assigned to a variable typed with the other.
     */
    public static class StoreTagListEntity extends BaseBean {

        private Object id;
        private Object tagId;
        private Object storeId;
        private String icon;
        private String tagName;
        private Object deleteFlag;
        private Object createTime;
        private Object updateTime;


        public String getIcon() {
            return icon;
        }
    }
}
