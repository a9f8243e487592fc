/*
 * Holds one goods entry as a plain data object: identity, name, price, images, sales and like
 * counters, and the store and member records it nests. The nested StoreResp can hold a
 * StoreGoodsResp page whose result list contains more SimpleGoodResp objects, so these types can
 * form a tree several levels deep. Most fields can only be read. Setters exist for the like flag,
 * counts, title, gallery, description, id, image, name and price, so those values can be changed
 * in place after the object is built.
 */
package com.quavibex.xqzg.model;

import java.util.List;

public class SimpleGoodResp extends BaseBean {

    private boolean like;
    private int likeCount;
    /**
     * Held as an int rather than a boolean, and this class attaches no meaning to its values; the
     * same holds for enableStore and marketEnable.
     */
    private int disabled;
    private String goodsDescription;
    private List<String> listGallery;
    private int goodsId;
    private SimpleStoreResp simpleStoreResp;
    private int enableStore;

    private String imgUrl;
    private String goodName;

    private double price;

    /**
     * The field name says simpleMemberProfileResp, but its type is SimpleUserProfile, and this
     * class has no getter for it.
     */
    private SimpleUserProfile simpleMemberProfileResp;

    private int totalSales;

    private int referrerId;

    public int getReferrerId() {
        return referrerId;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    private int myType;

    private double totalProfit;

    private int monthlySales;
    private String title;
    private String banner;
    private int shareCount;
    private StoreResp resp;

    public String getBanner() {
        return banner;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object too.
     */
    public List<String> getListGallery() {
        return listGallery;
    }

    public void setListGallery(List<String> listGallery) {
        this.listGallery = listGallery;
    }


    public int getDisabled() {
        return disabled;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    public int getEnableStore() {
        return enableStore;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }


    public SimpleStoreResp getSimpleStoreResp() {
        return simpleStoreResp;
    }

    private String goodsOrigin;
    private List<String> promotionIcons;

    public String getGoodsOrigin() {
        return goodsOrigin;
    }

    public List<String> getPromotionIcons() {
        return promotionIcons;
    }

    public StoreResp getResp() {
        return resp;
    }

    /**
     * Returns this object, so further calls on the same instance can be chained after it.
     */
    public SimpleGoodResp setResp(StoreResp resp) {
        this.resp = resp;
        return this;
    }

    public double getInternalPrice() {
        return internalPrice;
    }

    private double internalPrice;


    public double getTotalProfit() {
        return totalProfit;
    }

    public int getMarketEnable() {
        return marketEnable;
    }

    private int marketEnable;

    private String productName;

    public String getProductName() {
        return productName;
    }

}
