/*
 * Receives the results of home-screen requests: recommended goods, seasonal flash sale goods, hot
 * sales, star farmers, the banner carousel and the daily special topic. Each is a success and fail
 * pair. The success method gets the parsed response and the fail method gets an int error code and
 * a message. The nested Stub gives every method an empty body so a subclass overrides only what it
 * uses.
 */
package com.quavibex.xqzg.network.impl;

import com.quavibex.xqzg.model.HomeSpecialtopicResp;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetBannerResp;
import com.quavibex.xqzg.network.resp.GetChosenResp;
import com.quavibex.xqzg.network.resp.GetHotSaleResp;
import com.quavibex.xqzg.network.resp.GetStarFarmerResp;

public interface HomeCallback extends ActionCallback {

	/** 尖端推荐 */
	void onGetHomeMchosenSuccess(GetChosenResp resp);
	
	void onGetHomeMchosenFail(int errorCode, String msg);
	
	/**当季限时抢购 **/
	void onGetHomeSeasonGoodsSuccess(BaseResp resp);
	
	/**
	 * Seasonal goods is the only success result here that arrives as the generic BaseResp rather
	 * than a dedicated response type.
	 */
	void onGetHomeSeasonGoodsFail(int errorCode, String msg);
	
	/**
	 * Hot-sale and star-farmer results carry no Javadoc; their response types name them.
	 */
	void onGetHomeHotSaleSuccess(GetHotSaleResp resp);
	
	void onGetHomeHotSaleFail(int errorCode, String msg);
	
	void onGetHomeStarFarmerSuccess(GetStarFarmerResp resp);
	
	void onGetHomeStarFarmerFail(int errorCode, String msg);
	
	/**首页推荐轮播 */
	void onGetHomeBannerSuccess(GetBannerResp resp);
	
	void onGetHomeBannerFail(int errorCode, String msg);
	/**今日微农建议 *****/
	void onGetHomeSpecialtopicSuccess(HomeSpecialtopicResp resp);
	
	void onGetHomeSpecialtopicFail(int errorCode, String msg);
	
	/**
	 * Empty implementations of all callbacks, so unhandled results are dropped.
	 */
	public static class Stub implements HomeCallback {

		
		@Override
		public void onGetHomeMchosenSuccess(GetChosenResp resp) {
		}
		@Override
		public void onGetHomeMchosenFail(int errorCode, String msg) {
		
		}
		@Override
		public void onGetHomeSeasonGoodsSuccess(BaseResp resp) {
		
		}
		@Override
		public void onGetHomeSeasonGoodsFail(int errorCode, String msg) {
		
		}
		@Override
		public void onGetHomeHotSaleSuccess(GetHotSaleResp resp) {
		
		}
		@Override
		public void onGetHomeHotSaleFail(int errorCode, String msg) {
		
		}
		@Override
		public void onGetHomeStarFarmerSuccess(GetStarFarmerResp resp) {
		
		}
		@Override
		public void onGetHomeStarFarmerFail(int errorCode, String msg) {
		
		}
		@Override
		public void onGetHomeBannerSuccess(GetBannerResp resp) {
		
		}
		@Override
		public void onGetHomeBannerFail(int errorCode, String msg) {
		
		}
		@Override
		public void onGetHomeSpecialtopicSuccess(HomeSpecialtopicResp resp) {
		
		}
		@Override
		public void onGetHomeSpecialtopicFail(int errorCode, String msg) {
		
		}
		
		

	}
}
