/*
 * Describes one line of an order: goods and product names, title, image, quantity and unit price,
 * with read-only getters for those plus the item and goods ids.
 */
package com.quavibex.xqzg.model;

public class OrderItemResp extends  BaseBean{
    /**
     * A double, so price times num carries binary rounding (0.1 * 3 gives 0.30000000000000004);
     * round before display.
     */
    private double price;
    private int num;
    private String orderNum;
    private String productName;
    private String goodsName;
    private int commented;
    private String productTitle;
    private int itemId;
    private int goodsId;
    private int orderId;

    private String goodsImage;

    private int productId;
    public String getProductTitle() {
        return productTitle;
    }

    public int getItemId() {
        return itemId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getProductName() {
        return productName;
    }

    public int getNum() {
        return num;
    }

    public double getPrice() {
        return price;
    }
}
