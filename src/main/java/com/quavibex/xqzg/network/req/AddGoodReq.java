/*
 * Request body for creating a goods item. It holds name, category, image, description, base price
 * and store id at the top level, plus two nested lists: gallery images and per-spec product
 * entries. The caller fills it through setters before sending; getters read the same fields back.
 * Through BaseReq it is Serializable.
 */
package com.quavibex.xqzg.network.req;

import java.util.List;

/**
 * 创建商品请求
 */
public class AddGoodReq extends BaseReq {


    /**
     * 商品名称
     */
    private String name;
    /**
     * catId
     */
    private int cat_id;
    /**
     * 原图
     */
    private String original;
    /**
     * 简介
     */
    private String descr;

    /**
     * 基本价格
     */
    private double price;

    /**
     * 店铺id
     */
    private int store_id;

    /**
     * 商品轮播图
     */
    private List<GalleriesEntity> galleries;
    /**
     * 商品规格信息
     */
    private List<ProductsEntity> products;

    public void setName(String name) {
        this.name = name;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    /**
     * Stored as a double with no rounding or range check; a negative or zero value is accepted as
     * given.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    /**
     * Only the list reference is kept, so later changes to the caller's list show up in this
     * request.
     */
    public void setGalleries(List<GalleriesEntity> galleries) {
        this.galleries = galleries;
    }

    /**
     * Each ProductsEntity carries its own price, independent of the base price set above.
     */
    public void setProducts(List<ProductsEntity> products) {
        this.products = products;
    }

    public String getName() {
        return name;
    }

    public int getCat_id() {
        return cat_id;
    }

    public String getOriginal() {
        return original;
    }

    public String getDescr() {
        return descr;
    }

    public double getPrice() {
        return price;
    }

    public int getStore_id() {
        return store_id;
    }

    public List<GalleriesEntity> getGalleries() {
        return galleries;
    }

    public List<ProductsEntity> getProducts() {
        return products;
    }

    /**
     * One gallery image entry. isdefault and gallery_order are plain ints with no range check, and
     * nothing here stops two entries from sharing an order or both being marked default.
     */
    public static class GalleriesEntity {
        /**
         * original
         */
        private String original;
        /**
         * locate
         */
        private String locate;
        /**
         * isdefault
         */
        private int isdefault;
        /**
         * gallery_order
         */
        private int gallery_order;

        public void setOriginal(String original) {
            this.original = original;
        }

        public void setLocate(String locate) {
            this.locate = locate;
        }

        public void setIsdefault(int isdefault) {
            this.isdefault = isdefault;
        }

        public void setGallery_order(int gallery_order) {
            this.gallery_order = gallery_order;
        }

        public String getOriginal() {
            return original;
        }

        public String getLocate() {
            return locate;
        }

        public int getIsdefault() {
            return isdefault;
        }

        public int getGallery_order() {
            return gallery_order;
        }
    }

    /**
     * One spec variant of the goods item, with a name, stock count, an int enable_store flag and a
     * price.
     */
    public static class ProductsEntity {
        /**
         * name
         */
        private String name;
        /**
         * store
         */
        private int store;
        /**
         * enable_store
         */
        private int enable_store;
        /**
         * price
         */
        private double price;

        public void setName(String name) {
            this.name = name;
        }

        public void setStore(int store) {
            this.store = store;
        }

        /**
         * The int is stored as given; no range is enforced, so values other than 0 and 1 pass
         * through.
         */
        public void setEnable_store(int enable_store) {
            this.enable_store = enable_store;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public int getStore() {
            return store;
        }

        public int getEnable_store() {
            return enable_store;
        }

        public double getPrice() {
            return price;
        }
    }
}
