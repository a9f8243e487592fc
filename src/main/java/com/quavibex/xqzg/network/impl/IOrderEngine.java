/*
 * Declares order requests: creating, listing, counting and detailing orders, shipping, cancelling,
 * deleting and receiving them, after-sale requests, logistics, freight, and several payment routes
 * including gift orders.
 */
package com.quavibex.xqzg.network.impl;

import com.quavibex.xqzg.network.req.AddOrderReq;
import com.quavibex.xqzg.network.req.AddplyReq;

public interface IOrderEngine {
	
	void addOrder(AddOrderReq req);
	
	void getOrderList(int status, String keywords, int page);
	
	void getOrderCount(int memberId);
	
	void getOrderDetail(int orderId, int shopId);

	void getGiftInfo();
	
	/**
	 * orderShip and orderReceiving take orderId as a String, while getOrderDetail and cancelOrder
	 * take it as an int.
	 */
	void orderShip(String orderId, String expressName, String expressNo);
	
	void cancelOrder(int orderId,int status,String remark);
	
	void deleteOrder(int id);
	
	void ispay();
	
	void OrderAddply(AddplyReq req);
	
	void getOrderRefundList(int type, int page);
	
	void getOrderRefundDetail(int orderId, int type, int status, int userId, int shopId);
	
	void orderReceiving(int status,String orderId);
	
	void getLogisticsInfo(String no);
	
	/**
	 * Freight lookup takes the same AddOrderReq type that addOrder does.
	 */
	void getOrderfreight(AddOrderReq orderReq);
	
	void weixinpay(String orderNo);
	
	/**
	 * money is a long while balance is a double. prePay mixes long and double the same way.
	 */
	void balancePay(String pwd,String memo,long money,String orderNo,double balance );
	
	void alipay(String orderNo);
	
	void prePay(String orderNo, long preporder,double prepay);
	
	void giftWechatPay(String orderNo);
	
	void giftAliPay(String orderNo);
	
	void giftOrderBuild(int buyCount, int productId);
}
