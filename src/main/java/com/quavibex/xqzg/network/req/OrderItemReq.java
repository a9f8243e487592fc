package com.quavibex.xqzg.network.req;

/**
 * One goods line of an order or freight request. It travels between screens as an Intent extra.
 */
public class OrderItemReq extends BaseReq {
    private int goods_id;
    private int product_id;
    private int num;
    /**
     * price and weight are doubles, so sums over lines carry binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double price;
    private double weight;

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
