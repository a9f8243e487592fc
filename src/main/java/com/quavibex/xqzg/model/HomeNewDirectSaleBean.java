/*
 * Holds one entry of a home screen list: scalar display fields (sort number, category id and name,
 * colour, cover and icon images) plus optional payloads of several kinds, namely a single goods
 * item, a goods list, banners, menu entries and special topics. All of it is plain get/set storage
 * with no validation, so any field may be null or zero until a caller sets it. The isOdd flag
 * starts false and changes only through setOdd. clone returns whatever the superclass clone gives;
 * being protected, it is callable only from this package or subclasses.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.GetBannerResp;

import java.util.List;

public class HomeNewDirectSaleBean extends BaseBean{

    private int sortNum;
    private int catId;
    private int mcType;
    private String itemColor;
    private String coverImage;
    private String iconImage;
    private String catName;
    private String productName;
    private String bgImage;

    public boolean isOdd() {
        return isOdd;
    }

    public void setOdd(boolean odd) {
        isOdd = odd;
    }

    /**
     * Declared after its accessors, which Java allows because field order does not affect methods;
     * isOdd() returns false until setOdd(true) is called.
     */
    private boolean isOdd=false;

    public int getMcType() {
        return mcType;
    }

    public void setMcType(int mcType) {
        this.mcType = mcType;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getCatId() {
        return catId;
    }

    public SimpleGoodResp getSimpleGoods() {
        return simpleGoods;
    }

    public void setSimpleGoods(SimpleGoodResp simpleGoods) {
        this.simpleGoods = simpleGoods;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getItemColor() {
        return itemColor;
    }

    public void setItemColor(String itemColor) {
        this.itemColor = itemColor;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    /**
     * Kept alongside simpleGoodsList; nothing here ties the two together, so either, both or
     * neither may be set.
     */
    private SimpleGoodResp simpleGoods;
    /**
     * Has a getter but no setter in this class, so these methods never assign it and
     * getSimpleGoodsList returns null unless the field is filled some other way.
     */
    private List<SimpleGoodResp>  simpleGoodsList;

    public List<SimpleGoodResp> getSimpleGoodsList() {
        return simpleGoodsList;
    }

    public List<GetBannerResp.DataEntity> getBannerBeans() {
        return bannerBeans;
    }

    public void setBannerBeans(List<GetBannerResp.DataEntity> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }

    private List<GetBannerResp.DataEntity> bannerBeans;

    public List<InitAppMenuBean> getTypeBeans() {
        return typeBeans;
    }

    public void setTypeBeans(List<InitAppMenuBean> typeBeans) {
        this.typeBeans = typeBeans;
    }

    private List<InitAppMenuBean> typeBeans;

    public HomeSpecialtopicResp.DataEntity getSpecialResult() {
        return specialResult;
    }

    public void setSpecialResult(HomeSpecialtopicResp.DataEntity specialResult) {
        this.specialResult = specialResult;
    }

    private HomeSpecialtopicResp.DataEntity specialResult;

    public List<HomeSpecialtopicResp.DataEntity> getSpecialResultList() {
        return specialResultList;
    }

    public void setSpecialResultList(List<HomeSpecialtopicResp.DataEntity> specialResultList) {
        this.specialResultList = specialResultList;
    }

    private List<HomeSpecialtopicResp.DataEntity> specialResultList;
    /**
     * If super.clone() reaches Object.clone the copy is field by field, so the lists and nested
     * entities are shared with the original rather than duplicated; it throws
     * CloneNotSupportedException if the class chain does not implement Cloneable.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
