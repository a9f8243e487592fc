package com.quavibex.xqzg.network.impl;

import com.quavibex.xqzg.network.req.AddGoodReq;

public interface IGoodsEngine {

	/**
	 * isShare flags a detail request that comes from a share.
	 */
	void getGoodsDetail(int goodsId,int storeId,boolean isShare);
	
	void addGoods(AddGoodReq goods);
	
	/**
	 * 获取所有商品列表
	 * @param sreach 		搜索条件
	 * @param page			当前页码
	 * @param page_size		每页展示条数
	 */
	void getGoodList(int sreach, int page, int page_size);
	
	/**
	 * 商品上架/下架
	 * @param goodsId			商品id
	 * @param isSale			商品上架/下架
	 */
	void setGoodShelf(int goodsId, int isSale);
	
	/**
	 * 禁用/启用商品
	 * @param goodsId			商品ID
	 * @param isDeleted			禁用/启用
	 */
	void setGoodDisable(int goodsId, int isDeleted);
	
	/**
	 * 按分类获取商品列表
	 * @param cateId		商品类别ID
	 * @param page			当前页码
	 */
	void getGoodByCategory(int cateId, int page);
	
	
	/**
	 * 	获取所有商品列表
	 * @param page			当前页面
	 */
	void getAllProduct(int page);
	
	/**
	 * 获取商品画廊列表
	 * @param goodsId 	商品的ID
	 */
	void getGoodGallery(int goodsId);
	
	/**
	 * 获取商品的累计记录
	 * @param memberId		用户的id
	 * @param page			分页数
	 */
	void getGoodProfit(int memberId,int page);
	
	void shareGoods(int storeId,int memberId,String title, String url, String thumbImg, String des);
	
	/**
	 * Converts a long URL; results arrive through onShortUrlSuccess and onShortUrlFail.
	 */
	void shartUrl(String longUrl);
	
	/**
	 * 获取商品列表 （搜索）
	 * @param keyword
	 * @param page
	 */
	void getSearchGoods(String keyword, int page);
	
	void getHotWordSearch();
	/***获取商品的库存*/
	void getGoodStore(int goodsId);
}
