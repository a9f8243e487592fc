/*
 * Holds the parsed favourite-goods reply. The outer class wraps DataEntity, which carries two view
 * counters and a PageEntity, whose result list holds ResultEntity items. Readers go from data to
 * page to result, and any of these can be null when the reply omits it, so each step needs a null
 * check before the next. No field has a setter, so values come only from deserialisation.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;

import java.util.List;

/**
 * Reply of connection/favorites/goods: the view counts of the member's shop and one page of its goods.
 */
public class GetFavGoodsResp extends BaseResp {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * View counts and the page of goods.
     */
    public static class DataEntity extends BaseBean {
        /**
         * These counters are long rather than int, so large view totals keep their value. They
         * stay 0 when the reply omits them.
         */
        private long todayViews;
        private long pageViews;
        /**
         * This is null when the reply has no page object, so getPage then returns null rather than
         * an empty page.
         */
        private PageEntity page;

        public long getTodayViews() {
            return todayViews;
        }

        public long getPageViews() {
            return pageViews;
        }

        public PageEntity getPage() {
            return page;
        }

        /**
         * One page of the favourites.
         */
        public static class PageEntity extends BaseBean {
            private int currentPageNo;
            private int totalPageCount;
            private int totalCount;
            /**
             * The list holds only the items of this page, while totalCount and totalPageCount
             * describe the whole list. Comparing currentPageNo with totalPageCount tells whether
             * more pages follow.
             */
            private List<ResultEntity> result;

            public int getCurrentPageNo() {
                return currentPageNo;
            }

            public int getTotalPageCount() {
                return totalPageCount;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public List<ResultEntity> getResult() {
                return result;
            }
        }

        /**
         * One favourite goods item.
         */
        public static class ResultEntity extends BaseBean {
            /**
             * goods_id and goodsId are two separate fields, each matched by its own key spelling.
             * Nothing here copies one into the other, so a reply that sends only one leaves the
             * other at 0.
             */
            private int goods_id;
            private int goodsId;
            private String name;
            private String title;
            private String original;
            private double price;
            private double internalPrice;
            private int viewCount;
            private int buyCount;
            private List<String> promotionIcons;
            private int disabled;
            private int market_enable;
            private int enable_store;
            private int countFans;
            private String shareUrl;
            private int type;

            public int getGoods_id() {
                return goods_id;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getOriginal() {
                return original;
            }

            public double getPrice() {
                return price;
            }

            public double getInternalPrice() {
                return internalPrice;
            }

            public int getViewCount() {
                return viewCount;
            }

            public int getBuyCount() {
                return buyCount;
            }

            public List<String> getPromotionIcons() {
                return promotionIcons;
            }

            public int getDisabled() {
                return disabled;
            }

            public int getMarket_enable() {
                return market_enable;
            }

            public int getEnable_store() {
                return enable_store;
            }

            public int getCountFans() {
                return countFans;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public int getType() {
                return type;
            }
        }
    }
}
