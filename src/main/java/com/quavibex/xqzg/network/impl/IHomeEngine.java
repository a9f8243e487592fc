/*
 * Declares home-screen data requests. Most take a page number, and two also take a page size.
 */
package com.quavibex.xqzg.network.impl;

public interface IHomeEngine {

	
	void getHomeChooseGoods(int page, int page_size);
	void getHomeSeasonGoods(int page,int page_size);
	void getHomeSpecialtopic();//今日微农建议
	void getHomeStarFarmer(int page);
	void getHomeBanner();
	void getSaleTypeGoods(int type, int page, String keyword);
}
