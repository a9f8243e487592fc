/*
 * Detail view of one goods item. It gathers the store, the description blocks, the author's
 * profile, the gallery images, a sample comment, product variants, parameters, store notes and
 * tags, plus counters and flags. Each getter returns its stored value or list as is, so a list may
 * be null when unset. Only like and collect have setters, so they are the only state a caller can
 * change on this object.
 */
package com.quavibex.xqzg.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品对象
 *
 */
public class GoodsResp extends BaseBean {

    private int                                goodsId;
    private String                             goodsName;
    private String                             category;
    private SimpleStoreResp                    simpleStoreResp;
    /**
     * The description list and the gallery are typed as ArrayList rather than List, so their
     * getters return the concrete type.
     */
    private ArrayList<SimpleGoodDesc>     simpleGoodsDescRespList;
    private SimpleUserProfile                  simpleMemberProfileResp;
    private ArrayList<String>                  listGallery;
    private int                                memberId;
    private boolean                            like;
    private boolean                            preview;
    private String                             title;
    private String                             goodsDescribe;
    private String                             goodsOrigin;
    /**
     * commentResp, memberId, preview, commentCount, monthlySales, marketEnable, farmStory,
     * disabled and enableStore have no getters in this class, so callers cannot read them.
     */
    private CommentResp                        commentResp;
    private int                                likeCount;
    private int                                commentCount;
    private ArrayList<SimpleProductResp> listSimpleProductResp;
    private int                                totalSales;
    /**
     * GoodsParamsBean renders itself as labelled lines through its toString.
     */
    private GoodsParamsBean                    goodsParams;
    private int                                monthlySales;
    private int                                marketEnable;
    private String                             farmStory;
    private ResultEntityResp                   storeNotes;
    /**
     * An int flag; this class gives no meaning to its values.
     */
    private int                                buyFlag;
    private int                                disabled;
    private String                             tips;
    private boolean                            collect;
    private int                                enableStore;
    /**
     * A separate String from the nondeliveryArea field in goodsParams; this class keeps both and
     * does not link them.
     */
    private String                             unsupportArea;

    private List<GoodsTagBean> goodsTagList;

    public String getTips() {
        return tips;
    }

    public boolean isCollect() {
        return collect;
    }

    /**
     * Changes only this object's field; nothing in this class passes the change on.
     */
    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public int getBuyFlag() {
        return buyFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getGoodsOrigin() {
        return goodsOrigin;
    }

    public GoodsParamsBean getGoodsParams() {
        return goodsParams;
    }

    public ResultEntityResp getStoreNotes() {
        return storeNotes;
    }

    public List<GoodsTagBean> getGoodsTagList() {
        return goodsTagList;
    }

    public int getTotalSales() {
        return totalSales;
    }

    public String getUnsupportArea() {
        return unsupportArea;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDescribe() {
        return goodsDescribe;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public SimpleStoreResp getSimpleStoreResp() {
        return simpleStoreResp;
    }

    public ArrayList<SimpleGoodDesc> getSimpleGoodsDescRespList() {
        return simpleGoodsDescRespList;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public ArrayList<SimpleProductResp> getListSimpleProductResp() {
        return listSimpleProductResp;
    }

    public ArrayList<String> getListGallery() {
        return listGallery;
    }

    public SimpleUserProfile getSimpleMemberProfileResp() {
        return simpleMemberProfileResp;
    }
}
