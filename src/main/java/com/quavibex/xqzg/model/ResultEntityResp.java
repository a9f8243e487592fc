/*
 * Describes one note record: text content, image list, related goods, store name and logo, like
 * and share counts, and timestamps. Setters cover the like state and count, content, goods, images
 * and share total, while store and member data are read-only. setResp attaches a StoreResp and
 * returns this, so unlike the void setters it can be chained.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.BaseResp;

import java.util.List;

public class ResultEntityResp extends BaseResp {
	/**
	 * Like state and clickLikeCount are set by separate calls, so toggling a like needs both to
	 * keep them in step, e.g. false with 5 becomes true with 6.
	 */
	private boolean clickLike;
	private long clickLikeCount;
	private String content;
	private long createTime;
	private int delFlag;
	private String goodsName;
	private String goodsTitle;
	private String image;
	/**
	 * setImageList keeps the caller's list reference and getImageList returns it as is, so both
	 * sides see later changes.
	 */
	private List<String> imageList;
	private int memberId;
	private int notesType;
	private String original;
	private int relatedGoodsId;
	private int status;
	private int storeId;
	private String storeLogo;
	private String storeName;
	private int storeNotesId;
	private long storeNotesShareTotal;
	private long updateTime;

	/**
	 * Not one of the note's own fields; it is attached separately through setResp.
	 */
	private StoreResp resp;

	public StoreResp getResp() {
		return resp;
	}

	public ResultEntityResp setResp(StoreResp resp) {
		this.resp = resp;
		return this;
	}

	public boolean isClickLike() {
		return clickLike;
	}

	public void setClickLike(boolean clickLike) {
		this.clickLike = clickLike;
	}

	public long getClickLikeCount() {
		return clickLikeCount;
	}

	public void setClickLikeCount(long clickLikeCount) {
		this.clickLikeCount = clickLikeCount;
	}

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public void setStoreNotesId(int storeNotesId) {
		this.storeNotesId = storeNotesId;
	}

	public int getNotesType() {
		return notesType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setRelatedGoodsId(int relatedGoodsId) {
		this.relatedGoodsId = relatedGoodsId;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setOriginal(String original) {
		this.original = original;
	}

	public void setStoreNotesShareTotal(long storeNotesShareTotal) {
		this.storeNotesShareTotal = storeNotesShareTotal;
	}

	public void setImageList(List<String> imageList) {
		this.imageList = imageList;
	}

	public int getStoreNotesId() {
		return this.storeNotesId;
	}

	public int getStoreId() {
		return storeId;
	}

	public int getMemberId() {
		return this.memberId;
	}

	public String getContent() {
		return this.content;
	}

	public int getRelatedGoodsId() {
		return this.relatedGoodsId;
	}

	public long getCreateTime() {
		return this.createTime;
	}

	public long getUpdateTime() {
		return this.updateTime;
	}

	public String getGoodsName() {
		return this.goodsName;
	}

	public String getOriginal() {
		return this.original;
	}

	public String getStoreName() {
		return this.storeName;
	}

	public String getStoreLogo() {
		return this.storeLogo;
	}

	public long getStoreNotesShareTotal() {
		return this.storeNotesShareTotal;
	}

	public List<String> getImageList() {
		return this.imageList;
	}
}
