package com.quavibex.xqzg.network.impl;

import com.quavibex.xqzg.model.AddNotesReq;

/**
 * Requests for saved records and store details; results come back asynchronously.
 */
public interface IStoreEngine {
	
	/**
	 * 查看所有分享的商品
	 * @param memberId
	 */
	void getNotesShare(int memberId,int page);
	
	/**
	 * 查看所有收藏商品
	 * @param memberId
	 */
	void getNotesGoods(int memberId,int page);
	
	/**
	 * 查看所有收藏商店
	 * @param memberId
	 */
	void getNotesStore(int memberId, int page);
	
	/**
	 * 查看全部记录
	 * @param memberId
	 */
	void getNotesAll(int memberId);
	
	/**
	 * 删除记录
	 * @param id
	 * @param memberId
	 */
	void delNotes(int id,int memberId);
	
	/**
	 * The arguments are in the order goodsId, pageSize, storeId.
	 */
	void getStoreDetail(int goodsId, int pageSize, int storeId);
	
	void addNotes(AddNotesReq notesReq);
}
