/*
 * Receives the results of goods requests: detail, adding, listings by several filters, shelf and
 * disable toggles, gallery, accumulated profit, sharing, short URLs, search, hot words and stock.
 * Each operation is a success and fail pair: the success method receives the parsed response
 * object, and the fail method receives an int error code and a message string. The nested Stub
 * gives every method an empty body. A listener can subclass it and override only the pair it waits
 * on, and any other result is dropped.
 */
package com.quavibex.xqzg.network.impl;

import com.quavibex.xqzg.model.HotWordSearchBaseResp;
import com.quavibex.xqzg.model.SearchResultBaseResp;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetGoodsDetailResp;
import com.quavibex.xqzg.network.resp.GetGoodsListResp;
import com.quavibex.xqzg.network.resp.GetProfitResp;
import com.quavibex.xqzg.network.resp.GetShortUrl;

public interface GoodsCallback extends ActionCallback {

	/**
	 * Goods detail arrives already typed as GetGoodsDetailResp. Several other success methods
	 * here, such as add, shelf, disable, gallery, share and stock, receive only the generic
	 * BaseResp.
	 */
	void onGetGoodsDetailSuccess(GetGoodsDetailResp resp);
	
	/**
	 * Every fail method has the same shape: an int error code and a message string, with no
	 * response object.
	 */
	void onGetGoodsDetailFail(int errorCode, String msg);
	
	void onAddGoodSuccess(BaseResp resp);
	
	void onAddGoodFail(int errorCode, String msg);
	
	/** 获取所有商品列表 */
	void onGetGoodListSuccess(BaseResp resp);
	
	/**
	 * The plain goods list and the all-product list both deliver BaseResp, and the Javadoc on each
	 * gives the same description. Only the method that fires tells the two apart.
	 */
	void onGetGoodListFail(int errorCode, String msg);
	
	/** 商品上架/下架 */
	void onSetGoodShelfSuccess(BaseResp resp);
	
	void onSetGoodShelfFail(int errorCode, String msg);
	
	/** 禁用/启用商品 */
	void onSetGoodDisableSuccess(BaseResp resp);
	
	void onSetGoodDisableFail(int errorCode, String msg);
	
	/** 按分类获取商品列表 */
	void onGetGoodByCategorySuccess(GetGoodsListResp resp);
	
	/**
	 * The category listing is the only list result here that is typed as GetGoodsListResp.
	 */
	void onGetGoodByCategoryFail(int errorCode, String msg);
	
	/** 获取所有商品列表 */
	void onGetAllProductSuccess(BaseResp resp);
	
	void onGetAllProductFail(int errorCode, String msg);
	
	/** 获取商品画廊列表 */
	void onGetGallerySuccess(BaseResp resp);
	
	void onGetGalleryFail(int errorCode, String msg);
	
	/** 获取商品的累计收益 */
	void onGetProfitSuccess(GetProfitResp resp);
	
	void onGetProfitFail(int errorCode, String msg);
	
	/** 商品分享 */
	void onShareGoodsSuccess(BaseResp resp);
	
	void onShareGoodsFail(int errorCode, String msg);
	
	/** 获取 長URL 短URL */
	void onShortUrlSuccess(GetShortUrl url);
	
	/**
	 * Short-URL success receives a GetShortUrl value directly, not an object whose name ends in
	 * Resp.
	 */
	void onShortUrlFail(int errorCode, String msg);
	
	/** 获取商品列表 */
	void onGetSearchGoodsSuccess(SearchResultBaseResp resp);
	
	/**
	 * The search and hot-word result types are imported from the model package, not from
	 * network.resp like the other responses.
	 */
	void onGetSearchGoodsFail(int errorCode, String msg);
	
	/** 获取热门搜索 */
	void onGetHotSearchSuccess(HotWordSearchBaseResp resp);
	
	void onGetHotSearchFail(int errorCode, String msg);
	
	/** 获取商品库存 */
	void onGetGoodStoreSuccess(BaseResp resp);
	
	void onGetGoodStoreFail(int errorCode, String msg);
	
	/**
	 * A no-op implementation of every method. Subclasses override only the callbacks they care
	 * about, and the rest do nothing.
	 */
	public static class Stub implements GoodsCallback {

		/** 商品详情 */
		@Override
		public void onGetGoodsDetailSuccess(GetGoodsDetailResp resp) {
		}

		@Override
		public void onGetGoodsDetailFail(int errorCode, String msg) {
		}
		
		/** 商品发布 */
		@Override
		public void onAddGoodSuccess(BaseResp resp) {
		}

		@Override
		public void onAddGoodFail(int errorCode, String msg) {
		}
		
		/** 获取所有商品列表 */
		@Override
		public void onGetGoodListSuccess(BaseResp resp) {
		}
		
		@Override
		public void onGetGoodListFail(int errorCode, String msg) {
		}
		
		/** 商品上架/下架  */
		@Override
		public void onSetGoodShelfSuccess(BaseResp resp) {
		}
		
		@Override
		public void onSetGoodShelfFail(int errorCode, String msg) {
		}
		
		/** 禁用/启用商品  */
		@Override
		public void onSetGoodDisableSuccess(BaseResp resp) {
		}
		
		@Override
		public void onSetGoodDisableFail(int errorCode, String msg) {
		}
		
		/** 按分类获取商品列表 */
		@Override
		public void onGetGoodByCategorySuccess(GetGoodsListResp resp) {
		}
		
		@Override
		public void onGetGoodByCategoryFail(int errorCode, String msg) {
		}
		
		/** 获取所有商品列表 */
		@Override
		public void onGetAllProductSuccess(BaseResp resp) {
		}
		
		@Override
		public void onGetAllProductFail(int errorCode, String msg) {
		}
		
		/** 获取商品画廊列表 */
		@Override
		public void onGetGallerySuccess(BaseResp resp) {
		}
		
		@Override
		public void onGetGalleryFail(int errorCode, String msg) {
		}
		
		/** 获取商品的累计收益 */
		@Override
		public void onGetProfitSuccess(GetProfitResp resp) {
		}
		
		@Override
		public void onGetProfitFail(int errorCode, String msg) {
		}
		
		/** 商品分享 */
		@Override
		public void onShareGoodsSuccess(BaseResp resp) {
		}
		
		@Override
		public void onShareGoodsFail(int errorCode, String msg) {
		}
		
		/** 获取 長URL 短URL */
		@Override
		public void onShortUrlSuccess(GetShortUrl url) {
		}
		
		@Override
		public void onShortUrlFail(int errorCode, String msg) {
		}
		
		/** 获取商品列表 */
		@Override
		public void onGetSearchGoodsSuccess(SearchResultBaseResp resp) {
		}
		
		@Override
		public void onGetSearchGoodsFail(int errorCode, String msg) {
		}
		
		/** 获取热门搜索 */
		@Override
		public void onGetHotSearchSuccess(HotWordSearchBaseResp resp) {
		}
		
		@Override
		public void onGetHotSearchFail(int errorCode, String msg) {
		}
		
		/** 获取商品库存 */
		@Override
		public void onGetGoodStoreSuccess(BaseResp resp) {
		}
		
		@Override
		public void onGetGoodStoreFail(int errorCode, String msg) {
		}
	}
}
