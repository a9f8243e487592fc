/*
 * Holds one logistics notice for the IM client, registered under the tag VN:LogisticsInfoMsg. All
 * six fields are set once in the constructor and are only read back through getters, since there
 * are no setters.
 */
package com.quavibex.xqzg.RongMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A logistics notice, sent by the logistics sender "1020": goods shipped ("ship") or signed for,
 * on an order the user bought (isBuy) or sold.
 */
@MessageTag("VN:LogisticsInfoMsg")
public class RCLogisticsInfoMessage extends MessageContent {

    /**
     * This is a boxed Integer, so a caller can pass a null order id; the primitive isBuy always
     * holds true or false.
     */
    private Integer orderId;
    private String goodsName;
    private String goodsPicture;
    private String logisticsNo;
    private String shipStatus;
    private boolean isBuy;

    public RCLogisticsInfoMessage(Integer orderId, String goodsName, String goodsPicture, String logisticsNo,
            String shipStatus, boolean isBuy) {
        this.orderId = orderId;
        this.goodsName = goodsName;
        this.goodsPicture = goodsPicture;
        this.logisticsNo = logisticsNo;
        this.shipStatus = shipStatus;
        this.isBuy = isBuy;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getShipStatus() {
        return shipStatus;
    }

    public boolean getIsBuy() {
        return isBuy;
    }
}
