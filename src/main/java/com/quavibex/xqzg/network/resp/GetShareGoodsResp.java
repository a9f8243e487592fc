/*
 * Models a paged result: data holds a DataEntity with paging counters, its own message and code,
 * and a result list of ShareEntity records that describe goods items. Both nested types are static
 * and extend BaseBean, so each can be built on its own. No method computes anything. Each getter
 * returns what its setter stored, and untouched fields keep the Java defaults of 0, 0.0, false or
 * null. Readers go from getData to getResult and then to the getters of each entry, checking each
 * object and list for null first.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;

import java.util.List;

public class GetShareGoodsResp extends BaseResp {
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * message and code are stored on this payload apart from anything the enclosing response or
     * BaseResp carries, so the two sets of values can differ.
     */
    public static class DataEntity extends BaseBean {
        private String message;
        private int code;
        /**
         * pageNo, pageSize, totalCount, totalPageCount and currentPageNo are stored as given, and
         * nothing checks them against each other or against the size of result. For example,
         * totalCount 45 with pageSize 20 implies 3 pages by ceiling division, but the getter
         * returns whatever totalPageCount was set.
         */
        private int pageNo;
        private int pageSize;
        private int totalCount;
        private int totalPageCount;
        private int currentPageNo;
        /**
         * Holds the reference passed to setResult, not a copy, and stays null until that setter
         * runs.
         */
        private List<ShareEntity> result;

        public void setMessage(String message) {
            this.message = message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public void setCurrentPageNo(int currentPageNo) {
            this.currentPageNo = currentPageNo;
        }

        public void setResult(List<ShareEntity> result) {
            this.result = result;
        }

        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public List<ShareEntity> getResult() {
            return result;
        }

        /**
         * Flat record for one goods item. Field names mix camelCase and underscore styles, and
         * each accessor copies its field name exactly, so goods_id is reached through getGoods_id
         * and setGoods_id.
         */
        public static class ShareEntity extends BaseBean {
            /**
             * productName, title and name are three separate strings; nothing here picks one over
             * another or fills one from another.
             */
            private String productName;
            private String title;
            private String goodsOrigin;
            private String storeLogo;
            /**
             * storeAuth, market_enable, enable_store, have_spec, disabled and approveState are int
             * codes with no meaning defined in this class, so any int is accepted and an unset one
             * reads as 0.
             */
            private int storeAuth;
            private int goods_id;
            private String name;
            private int cat_id;
            /**
             * weight is a plain double with no unit recorded here.
             */
            private double weight;
            private int market_enable;
            /**
             * originalWidth and originalHeight go with original but are stored independently. A
             * caller that scales a 600 by 400 image to width 300 works out height 400 * 300 / 600
             * = 200 itself and must guard against a width of 0.
             */
            private int originalWidth;
            private int originalHeight;
            private String original;
            /**
             * descr and intro are two distinct text fields with no link kept between them.
             */
            private String descr;
            private String intro;
            /**
             * price, supplyPrice, suggestedRetailPrice, internalPrice and totalProfit are
             * unrelated doubles here and no margin is computed; with price 12.0 and supplyPrice
             * 9.0, a caller that wants 3.0 subtracts itself.
             */
            private double price;
            private double supplyPrice;
            private int enable_store;
            private int have_spec;
            /**
             * create_time is an int, so it is bounded by the int range, unlike the long createTime
             * in GetAccountBalanceResp.DataEntity.
             */
            private int create_time;
            private int disabled;
            /**
             * unsupportArea is a single string, and no format inside it is parsed here.
             */
            private String unsupportArea;
            private double suggestedRetailPrice;
            private int store_id;
            private String store_name;
            private int approveState;
            private int countFans;
            /**
             * A primitive boolean, so it reads false when never set and cannot express an unknown
             * state.
             */
            private boolean myFavorite;
            /**
             * totalSales, shareCount and countFans are int counters with no bounds checks, so
             * negative values are stored as given.
             */
            private int totalSales;
            private double internalPrice;
            private double totalProfit;
            private int shareCount;
            /**
             * listGallery and promotionIcons keep the caller's list references and stay null until
             * set, so check for null before iterating.
             */
            private List<String> listGallery;
            private List<String> promotionIcons;

            public List<String> getPromotionIcons() {
                return promotionIcons;
            }

            public void setPromotionIcons(List<String> promotionIcons) {
                this.promotionIcons = promotionIcons;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getGoodsOrigin() {
                return goodsOrigin;
            }

            public void setGoodsOrigin(String goodsOrigin) {
                this.goodsOrigin = goodsOrigin;
            }

            public String getStoreLogo() {
                return storeLogo;
            }

            public void setStoreLogo(String storeLogo) {
                this.storeLogo = storeLogo;
            }

            public int getStoreAuth() {
                return storeAuth;
            }

            public void setStoreAuth(int storeAuth) {
                this.storeAuth = storeAuth;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCat_id(int cat_id) {
                this.cat_id = cat_id;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            public void setMarket_enable(int market_enable) {
                this.market_enable = market_enable;
            }

            public void setOriginalWidth(int originalWidth) {
                this.originalWidth = originalWidth;
            }

            public void setOriginalHeight(int originalHeight) {
                this.originalHeight = originalHeight;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public void setDescr(String descr) {
                this.descr = descr;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setSupplyPrice(double supplyPrice) {
                this.supplyPrice = supplyPrice;
            }

            public void setEnable_store(int enable_store) {
                this.enable_store = enable_store;
            }

            public void setHave_spec(int have_spec) {
                this.have_spec = have_spec;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public void setDisabled(int disabled) {
                this.disabled = disabled;
            }

            public void setUnsupportArea(String unsupportArea) {
                this.unsupportArea = unsupportArea;
            }

            public void setSuggestedRetailPrice(double suggestedRetailPrice) {
                this.suggestedRetailPrice = suggestedRetailPrice;
            }

            public void setStore_id(int store_id) {
                this.store_id = store_id;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public void setApproveState(int approveState) {
                this.approveState = approveState;
            }

            public void setCountFans(int countFans) {
                this.countFans = countFans;
            }

            public void setMyFavorite(boolean myFavorite) {
                this.myFavorite = myFavorite;
            }

            public void setTotalSales(int totalSales) {
                this.totalSales = totalSales;
            }

            public void setInternalPrice(double internalPrice) {
                this.internalPrice = internalPrice;
            }

            public void setTotalProfit(double totalProfit) {
                this.totalProfit = totalProfit;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
            }

            public void setListGallery(List<String> listGallery) {
                this.listGallery = listGallery;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public int getCat_id() {
                return cat_id;
            }

            public double getWeight() {
                return weight;
            }

            public int getMarket_enable() {
                return market_enable;
            }

            public int getOriginalWidth() {
                return originalWidth;
            }

            public int getOriginalHeight() {
                return originalHeight;
            }

            public String getOriginal() {
                return original;
            }

            public String getDescr() {
                return descr;
            }

            public String getIntro() {
                return intro;
            }

            public double getPrice() {
                return price;
            }

            public double getSupplyPrice() {
                return supplyPrice;
            }

            public int getEnable_store() {
                return enable_store;
            }

            public int getHave_spec() {
                return have_spec;
            }

            public int getCreate_time() {
                return create_time;
            }

            public int getDisabled() {
                return disabled;
            }

            public String getUnsupportArea() {
                return unsupportArea;
            }

            public double getSuggestedRetailPrice() {
                return suggestedRetailPrice;
            }

            public int getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public int getApproveState() {
                return approveState;
            }

            public int getCountFans() {
                return countFans;
            }

            /**
             * This is the only accessor in ShareEntity that uses the is prefix, because it is the
             * only boolean field.
             */
            public boolean isMyFavorite() {
                return myFavorite;
            }

            public int getTotalSales() {
                return totalSales;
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

            /**
             * Returns the stored list itself, so edits by a caller change this entity's gallery
             * too.
             */
            public List<String> getListGallery() {
                return listGallery;
            }
        }
    }
}
