/*
 * Declares requests for a member's order totals, own orders and team data. getManagerTeamOrder
 * takes status last, unlike getManagerOrder and getManagerTeam.
 */
package com.quavibex.xqzg.network.impl;

public interface IManagerOrderEngine {

	/** 用户订单下的订单总信息 */
	void getManagerOrderTotal(int type, int memberId);
	
	/** 用户订单列表订单 */
	void getManagerOrder(int status, int memberId, int page);

	/** 用户订单列表团队信息**/
	void getManagerTeam(int status, int memberId, int page);
	
	/** 用户订单列表团队信息的订单**/
	void getManagerTeamOrder(int userId, int page, int status);
}
