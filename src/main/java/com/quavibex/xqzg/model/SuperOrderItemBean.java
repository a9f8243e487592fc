/*
 * One line of an order. Only name, image and quantity have getters, while ids, prices and profit
 * are held without any.
 */
package com.quavibex.xqzg.model;

public class SuperOrderItemBean extends BaseBean {

    private int goods_id;
    private int item_id;
    private String orderNo;
    private int order_id;
    private double price;
    private int product_id;
    private String product_name;
    private double profit;
    private double supplyPrice;

    private int num;
    private String name;

    public String getImage() {
        return image;
    }

    public int getNum() {
        return num;

    }

    public String getName() {
        return name;
    }

    private String image;

}
