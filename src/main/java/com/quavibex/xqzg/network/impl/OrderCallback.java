/*
 * Receives the outcomes of order operations: creating, listing, detailing, shipping, cancelling,
 * deleting and confirming orders, after-sale requests and their lists, counts, logistics, freight,
 * purchase checks, and WeChat, Alipay, balance and gift payments. Each operation has a success
 * method taking the parsed response object and a fail method taking an int error code and a
 * message string. The nested Stub supplies empty bodies for all of them, so a caller can subclass
 * it and override only the pair it is waiting on.
 */
package com.quavibex.xqzg.network.impl;

import com.quavibex.xqzg.model.IsPay;
import com.quavibex.xqzg.model.OrderCountResp;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetAddOrderResp;
import com.quavibex.xqzg.network.resp.GetAliPayResp;
import com.quavibex.xqzg.network.resp.GetFillOrderResp;
import com.quavibex.xqzg.network.resp.GetGiftInfoResp;
import com.quavibex.xqzg.network.resp.GetGiftOrderBuildResp;
import com.quavibex.xqzg.network.resp.GetLogisticsResp;
import com.quavibex.xqzg.network.resp.GetOrderDetailResp;
import com.quavibex.xqzg.network.resp.GetOrderListResp;
import com.quavibex.xqzg.network.resp.GetPrepayResp;
import com.quavibex.xqzg.network.resp.GetWeixinPayResp;
import com.quavibex.xqzg.network.resp.OrderRefundDetailResp;
import com.quavibex.xqzg.network.resp.OrderRefundListResp;

public interface OrderCallback extends ActionCallback {
	
	/**
	 * 订单的提交创建
	 * @param addOrder
	 */
	void onAddOrderSuccess(GetAddOrderResp addOrder);
	
	/**
	 * Every fail method in this interface takes only an error code and a message; no partial
	 * response object is passed.
	 */
	void onAddOrderFail(int errorCode, String msg);
	
	/**
	 * 获取订单列表
	 */
	void onGetOrderListSuccess(GetOrderListResp resp);
	
	void onGetOrderListFail(int errorCode, String msg);
	
	/**
	 * 获取订单的详情
	 */
	void onGetOrderDetailSuccess(GetOrderDetailResp resp);
	
	void onGetOrderDetailFail(int errorCode,String msg);
	
	/**
	 * 获取礼品信息
	 */
	void onGetGiftInfoSuccess(GetGiftInfoResp resp);
	
	void onGetGiftInfoFail(int errorCode,String msg);
	
	/**
	 * 订单的发货
	 */
	void onOrderShipSuccess(BaseResp resp);
	
	/**
	 * Ship, cancel, delete, after-sale, receiving and balance-pay successes all deliver the
	 * generic BaseResp. A handler gets no operation-specific type and must check the response
	 * fields itself.
	 */
	void onOrderShipFail(int errorCode,String msg);
	
	/**
	 * 取消订单
	 */
	void onCancelOrderSuccess(BaseResp resp);
	
	void onCancelOrderFail(int errorCode,String msg);
	
	/**
	 * 删除订单
	 */
	void onDeleteOrderSuccess(BaseResp resp);
	
	void onDeleteOrderFail(int errorCode,String msg);
	
	/***
	 * 用户的售后
	 */
	void onOrderAddplySuccess(BaseResp resp);
	
	void onOrderAddplyFail(int errorCode,String msg);
	
	/**
	 * 获取售后申请的订单列表
	 */
	void onGetOrderRefundListSuccess(OrderRefundListResp resp);
	
	void onGetOrderRefundListFail(int errorCode,String msg);
	
	/**
	 * 获取售后申请的订单的详情
	 */
	void onGetOrderRefundDetailSuccess(OrderRefundDetailResp resp);
	
	void onGetOrderRefundDetailFail(int errorCode,String msg);
	
	/**
	 * 获取订单的数目
	 */
	void onGetOrderCountSuccess(OrderCountResp resp);
	
	/**
	 * The order count type, like IsPay, is imported from the model package rather than
	 * network.resp.
	 */
	void onGetOrderCountFail(int errorCode,String msg);
	
	/***
	 * 获取订单的物流信息
	 */
	void onGetLogisticsSuccess(GetLogisticsResp resp);
	
	void onGetLogisticsFail(int errorCode,String msg);
	
	/***
	 * 获取订单的运费
	 */
	void onGetOrderFreightSuccess(GetFillOrderResp resp);
	
	/**
	 * Freight results arrive as GetFillOrderResp, not a type named for freight.
	 */
	void onGetOrderFreightFail(int errorCode,String msg);
	
	/**
	 * 订单的完成
	 */
	void onOrderReceivingSuccess(BaseResp resp);
	
	void onOrderReceivingFail(int errorCode,String msg);
	
	/***
	 * 判断是否购买过
	 */
	void onIsPaySuccess(IsPay resp);
	
	void onIsPayFail(int errorCode,String msg);

	/**
	 * WeChat payment success receives GetWeixinPayResp, the same type that gift WeChat payment
	 * receives.
	 */
	void onWeixinPaySuccess(GetWeixinPayResp resp);
	
	void onWeixinPayFail(int errorCode,String msg);
	
	/**
	 * Alipay success receives GetAliPayResp, which the gift Alipay callback also uses. Only the
	 * method that fires tells an ordinary order payment from a gift payment.
	 */
	void onAliPaySuccess(GetAliPayResp resp);
	
	void onAliPayFail(int errorCode,String msg);
	
	/**余额支付***/
	void onBalancePaySuccess(BaseResp resp);
	
	void onBalancePayFail(int errorCode,String msg);
	
	/***
	 * 支付预估收益与实际付款的差额
	 */
	void onPrepaySuccess(GetPrepayResp resp);
	
	void onPrepayFail(int errorCode,String msg);
	
	/**
	 *  生成礼品订单
	 */
	void onGiftOrderBuildSuccess(GetGiftOrderBuildResp resp);
	
	/**
	 * Gift order creation has its own response type, separate from GetAddOrderResp, which ordinary
	 * orders get.
	 */
	void onGiftOrderBuildFail(int errorCode,String msg);
	
	/**
	 * 赠送礼品支付宝支付
	 */
	void onGiftAliPaySuccess(GetAliPayResp resp);
	
	void onGiftAliPayFail(int errorCode,String msg);
	
	/**
	 * 赠送礼品微信支付
	 */
	void onGiftWeChatPaySuccess(GetWeixinPayResp resp);
	
	void onGiftWeChatPayFail(int errorCode,String msg);
	
	/**
	 * The methods here are declared in a different order from the interface. Java matches
	 * overrides by signature, so the order has no effect. Every body is empty.
	 */
	public static class Stub implements OrderCallback {

		/**
		 * The parameter is named resp here but addOrder in the interface. Parameter names are not
		 * part of the signature, so the override still applies.
		 */
		@Override
		public void onAddOrderSuccess(GetAddOrderResp resp) {
		}
		
		@Override
		public void onAddOrderFail(int errorCode, String msg) {
		}
		
		@Override
		public void onGetOrderListSuccess(GetOrderListResp resp) {
		}
		
		@Override
		public void onGetOrderListFail(int errorCode, String msg) {
		}
		
		@Override
		public void onGetOrderDetailSuccess(GetOrderDetailResp resp) {
		}
		
		@Override
		public void onGetOrderDetailFail(int errorCode, String msg) {
		}
		
		@Override
		public void onOrderShipSuccess(BaseResp resp) {
		}
		
		@Override
		public void onOrderShipFail(int errorCode, String msg) {
		}
		
		@Override
		public void onCancelOrderSuccess(BaseResp resp) {
		}
		
		@Override
		public void onCancelOrderFail(int errorCode, String msg) {
		}
		
		@Override
		public void onDeleteOrderSuccess(BaseResp resp) {
		}
		
		@Override
		public void onDeleteOrderFail(int errorCode, String msg) {
		}
		
		@Override
		public void onOrderAddplySuccess(BaseResp resp) {
		}
		
		@Override
		public void onOrderAddplyFail(int errorCode, String msg) {
		}

		@Override
		public void onOrderReceivingSuccess(BaseResp resp) {

		}

		@Override
		public void onOrderReceivingFail(int errorCode, String msg) {

		}
		
		/**
		 * IsPay and the other empty results mean a subclass that does not override them silently
		 * ignores purchase checks.
		 */
		@Override
		public void onIsPaySuccess(IsPay resp) {

		}
		
		@Override
		public void onIsPayFail(int errorCode, String msg) {

		}

		@Override
		public void onGetOrderRefundListSuccess(OrderRefundListResp resp) {
		}
		
		@Override
		public void onGetOrderRefundListFail(int errorCode, String msg) {
		}
		
		@Override
		public void onGetLogisticsSuccess(GetLogisticsResp resp) {
		}
		
		@Override
		public void onGetLogisticsFail(int errorCode, String msg) {
		}
		
		@Override
		public void onGetOrderFreightSuccess(GetFillOrderResp resp) {
		}
		
		@Override
		public void onGetOrderFreightFail(int errorCode, String msg) {
		}
		
		@Override
		public void onGetOrderCountSuccess(OrderCountResp resp) {
		}
		
		@Override
		public void onGetOrderCountFail(int errorCode, String msg) {		
		}
		
		@Override
		public void onGetOrderRefundDetailSuccess(OrderRefundDetailResp resp) {
		}
		
		@Override
		public void onGetOrderRefundDetailFail(int errorCode, String msg) {
		}
		
		/**
		 * An empty WeChat pay callback means a subclass must override this to act on the payment
		 * parameters returned.
		 */
		@Override
		public void onWeixinPaySuccess(GetWeixinPayResp resp) {
		}
		
		@Override
		public void onWeixinPayFail(int errorCode, String msg) {
		}
		
		@Override
		public void onAliPaySuccess(GetAliPayResp resp) {
		}
		
		@Override
		public void onAliPayFail(int errorCode, String msg) {
		}
		
		/**
		 * 余额支付
		 */
		@Override
		public void onBalancePaySuccess(BaseResp resp) {
		}

		@Override
		public void onBalancePayFail(int errorCode, String msg) {
		}
		
		/**
		 * Prepay success receives GetPrepayResp. Like every Stub method, it does nothing unless
		 * overridden.
		 */
		@Override
		public void onPrepaySuccess(GetPrepayResp resp) {
		}
		
		@Override
		public void onPrepayFail(int errorCode, String msg) {
		}

		@Override
		public void onGetGiftInfoSuccess(GetGiftInfoResp resp) {
		}
		
		@Override
		public void onGetGiftInfoFail(int errorCode, String msg) {
		}
		
		@Override
		public void onGiftOrderBuildSuccess(GetGiftOrderBuildResp resp) {
		}
		
		@Override
		public void onGiftOrderBuildFail(int errorCode, String msg) {
		}
		
		@Override
		public void onGiftAliPaySuccess(GetAliPayResp resp) {
		}
		
		@Override
		public void onGiftAliPayFail(int errorCode, String msg) {
		}
		
		/**
		 * 赠送礼品微信支付
		 */
		@Override
		public void onGiftWeChatPaySuccess(GetWeixinPayResp resp) {
		}
		
		/**
		 * The last of the empty gift payment callbacks. Overriding only the success side leaves
		 * failures silently ignored.
		 */
		@Override
		public void onGiftWeChatPayFail(int errorCode, String msg) {
		}
	}

}
