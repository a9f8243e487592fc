/*
 * Full store record with name, image, description, origin, auth level and tags, plus a member
 * profile and a StoreGoodsResp page of goods. Contact details, avatar and the member profile have
 * no getters here, so only the listed accessors expose data.
 */
package com.quavibex.xqzg.model;

import java.util.List;

public class StoreResp extends BaseBean {

    private String contactNumber;
    private String contactQQ;
    private StoreGoodsResp page;
    private SimpleUserProfile simpleMemberProfileResp;

    public List<StoreTagListEntity> getStoreTagList() {
        return storeTagList;
    }

    private int storeAuth;

    public int getStoreAuth() {
        return storeAuth;
    }

    private String storeDesc;
    private int storeId;
    private String storeImg;
    private String storeName;
    private String storeAvatar;
    private String storeOrigin;

    public String getStoreOrigin() {
        return storeOrigin;
    }

    private List<StoreTagListEntity> storeTagList;

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public String getStoreDesc() {
        return storeDesc;
    }

    public StoreGoodsResp getPage() {
        return page;
    }

    /**
     * This type is independent of SimpleStoreResp.StoreTagListEntity even though the fields match.
     * This one also exposes tagName, so code that needs tag names must use this type.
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

        public String getTagName() {
            return tagName;
        }

        public String getIcon() {
            return icon;
        }
    }
}
