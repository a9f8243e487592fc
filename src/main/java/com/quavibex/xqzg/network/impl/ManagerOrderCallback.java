/*
 * Receives the results of a member's order-management requests: order totals, personal orders,
 * team orders and team member info. Each has a success method with the parsed response and a fail
 * method with an error code and message.
 */
package com.quavibex.xqzg.network.impl;

import com.quavibex.xqzg.network.resp.GetSuperInfoResp;
import com.quavibex.xqzg.network.resp.GetSuperOrderResp;
import com.quavibex.xqzg.network.resp.GetSuperUnderlineResp;

public interface ManagerOrderCallback extends ActionCallback {

	/** 获取用户订单下的订单总信息 */
	void getManagerOrderTotalSuccess(GetSuperInfoResp resp);
	
	void getManagerOrderTotalFail(int errorCode, String msg);
	
	/** 获取个人的订单 */
	void getManagerOrderSuccess(GetSuperOrderResp resp);
	
	void getManagerOrderFail(int errorCode, String msg);
	
	/** 获取 团队的 订单 */
	void getManagerTeamOrderSuccess(GetSuperOrderResp resp);
	
	void getManagerTeamOrderFail(int errorCode, String msg);
	
	/** 获取 团队信息 */
	void getManagerTeamSuccess(GetSuperUnderlineResp resp);
	
	void getManagerTeamFail(int errorCode, String msg);
	
	/**
	 * Every method here has an empty body, so a subclass overrides only the results it needs.
	 */
	public static class Stub implements ManagerOrderCallback {

		@Override
		public void getManagerOrderTotalSuccess(GetSuperInfoResp resp) {
		}
		
		@Override
		public void getManagerOrderTotalFail(int errorCode, String msg) {
		}
		
		@Override
		public void getManagerOrderSuccess(GetSuperOrderResp resp) {
		}
		
		@Override
		public void getManagerOrderFail(int errorCode, String msg) {
		}
		
		/**
		 * Team orders arrive as the same GetSuperOrderResp type that getManagerOrderSuccess
		 * receives. Only which method is called tells team orders from personal ones.
		 */
		@Override
		public void getManagerTeamOrderSuccess(GetSuperOrderResp resp) {
		}
		
		@Override
		public void getManagerTeamOrderFail(int errorCode, String msg) {
		}
		
		@Override
		public void getManagerTeamSuccess(GetSuperUnderlineResp resp) {
		}
		
		@Override
		public void getManagerTeamFail(int errorCode, String msg) {
		}
		
		
	}
}
