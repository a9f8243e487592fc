/*
 * Holds one goods description entry: text, an image URL and the image's width and height.
 */
package com.quavibex.xqzg.model;

public class SimpleGoodDesc extends BaseBean {

    private String goodsDescImg;
    private String goodsDesc;
    private int id;
    private int goodsDescId;
    /**
     * Width and height default to 0, so height / width throws ArithmeticException when unset, and
     * int division gives 300 / 400 = 0; cast first.
     */
    private int imgWidth;
    private int imgHeight;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }



    public String getGoodsDescImg() {
        return goodsDescImg;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }
}
