/*
 * Holds one page of goods search results: page counters at the top level and a list of
 * ResultEntity goods, each with name, title, image, price, internal price, total profit, share
 * count and origin, plus nested member profile and store summaries. Only the store summary has
 * getters; the member profile entity has none, so its fields cannot be read through this code.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.BaseResp;

import java.util.List;

public class SearchResultBaseResp extends BaseResp {
    /**
     * These paging fields sit directly on this class, not inside a data entity as in the other
     * paged responses here; pageSize and pageNo have no getters.
     */
    private int pageSize;
    private int totalCount;
    private int totalPageCount;

    private int pageNo;
    private int currentPageNo;
    private List<ResultEntity> result;
    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public int getCurrentPageNo() {
        return currentPageNo;
    }


    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity extends BaseBean{

        private String goodName;
        private String goodsDescription;
        private int goodsId;
        private String goodsOrigin;
        private String imgUrl;
        private double internalPrice;
        private double totalProfit;
        private double price;
        private String title;
        private SimpleMemberProfileRespEntity simpleMemberProfileResp;
        private SimpleStoreRespEntity simpleStoreResp;
        private List<String> listGallery;
        /**
         * Wildcard list: its element type is unknown here, so items can be read only as Object.
         */
        private List<?> promotionIcons;
        private int totalSales;
        private boolean like;
        private int likeCount;
        private int disabled;
        private int shareCount;
        private int monthlySales ;
        private int marketEnable;
        private int enableStore;
        public int getGoodsId() {
            return goodsId;
        }
        public String getImgUrl() {
            return imgUrl;
        }
        public String getGoodName() {
            return goodName;
        }
        public double getPrice() {
            return price;
        }

        public SimpleStoreRespEntity getSimpleStoreResp() {
            return simpleStoreResp;
        }
        public double getInternalPrice() {
            return internalPrice;
        }
        public double getTotalProfit() {
            return totalProfit;
        }
        public int getShareCount() {
            return shareCount;
        }
        public String getGoodsOrigin() {
            return goodsOrigin;
        }
        public String getTitle() {
            return title;
        }

        /**
         * Its four fields have no accessors, so nothing in this file reads the profile.
         */
        public static class SimpleMemberProfileRespEntity extends BaseBean{

            private String imgUrl;
            private boolean like;
            private int memberId;
            private String userName;
        }

        public static class SimpleStoreRespEntity extends BaseBean{

            /**
             * Typed as Object, unlike the String image fields, so any reader would need a cast; it
             * has no getter.
             */
            private Object coverImage;
            private boolean fan;
            private int fanCount;
            private String imgUrl;
            private int storeAuth;
            private int storeId;
            private String storeName;
            private Object storeTagList;

            public int getStoreId() {
                return storeId;
            }
            public String getImgUrl() {
                return imgUrl;
            }
            public String getStoreName() {
                return storeName;
            }
            /**
             * An int code rather than a boolean; getStoreAuth returns 0 when unset.
             */
            public int getStoreAuth() {
                return storeAuth;
            }
        }
    }

}
