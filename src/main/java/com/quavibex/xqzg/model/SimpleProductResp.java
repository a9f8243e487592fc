/*
 * Describes one product as read-only data: id, name, title, price, store flag and size measures.
 */
package com.quavibex.xqzg.model;

public class SimpleProductResp extends BaseBean {

    private String volume;
    private int buyCount;
    private int productId;
    private String productName;
    private double price;
    private String title;
    private int enableStore;
    /**
     * Weight is held twice: netWeight as text and weight as a double. They are read through
     * separate getters, and nothing converts between them.
     */
    private String netWeight;
    private double weight;

    public String getVolume() {
        return volume;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public int getEnableStore() {
        return enableStore;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public double getWeight() {
        return weight;
    }

    private String lenght;
    private String height;
    private String width;

}
