/*
 * Goods parameter fields that toString turns into multi-line text, one labelled line per non-empty
 * field. formatDeliveryArea and formatLine build each line, and a field that is null or empty adds
 * nothing.
 */
package com.quavibex.xqzg.model;

import android.text.TextUtils;

/**
 * 商品参数
 *
 */
public class GoodsParamsBean extends BaseBean {

    private String deliveryProvince;

    private String deliveryCity;

    /**
     * 不发货区域
     */
    private String nondeliveryArea;


    /**
     * 保质期
     */
    private String shelfLife;

    /**
     * 包装
     */
    private String goodsPackage;

    /**
     * 食品添加剂
     */
    private String additive;
    /**
     * 贮藏
     */
    private String storageMethod;

    /**
     * 等级
     */
    private String grade;

    /**
     * 配料表
     */
    private String ingredients;

    /**
     * 生产许可证
     */
    private String productionLicense;

    /**
     * 制造产商/公司
     */
    private String manufacturer;

    /**
     * 经销商
     */
    private String dealer;

    /**
     * 地址
     */
    private String manufacturerAddress;

    /**
     * 快递说明
     */
    private String express;

    /**
     * 发货说明
     */
    private String deliveryTime;

    /**
     * 售后说明
     */
    private String saleDesc;

    @Override
    public String toString() {
        // The order of concatenation fixes the display order: the shipping origin first, then
        // shelf life through after-sale notes. nondeliveryArea is not printed. For example, a
        // shelfLife of "12 months" with an empty grade gives the shelf-life line "保质期:\t12
        // months\n" and no grade line.
        return formatDeliveryArea() +
                formatLine("保质期", shelfLife) +
                formatLine("包装", goodsPackage) +
                formatLine("食品添加剂", additive) +
                formatLine("贮藏", storageMethod) +
                formatLine("等级", grade) +
                formatLine("配料表", ingredients) +
                formatLine("生产许可证", productionLicense) +
                formatLine("制造产商/公司", manufacturer) +
                formatLine("经销商", dealer) +
                formatLine("地址", manufacturerAddress) +
                formatLine("快递说明", express) +
                formatLine("发货说明", deliveryTime) +
                formatLine("售后说明", saleDesc);

    }


    private String formatDeliveryArea() {
        // Needs both province and city. If either is null or empty, the whole line is dropped;
        // otherwise they are joined with no separator, so province A and city B give "发货地:\tAB\n".
        return TextUtils.isEmpty(deliveryProvince)
                || TextUtils.isEmpty(deliveryCity)
                ? ""
                : formatLine("发货地", deliveryProvince + deliveryCity);

    }

    private String formatLine(String title, String content) {
        // TextUtils.isEmpty is true for both null and "", so either one yields an empty string.
        // Otherwise the result is the title, a colon, a tab, the content and a newline.
        return TextUtils.isEmpty(content)? "" : (title + ":\t" + content + "\n");
    }

}
