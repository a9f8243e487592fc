/*
 * Wraps one page of ResultEntityResp records together with totals and the current page number.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.BaseResp;

import java.util.List;

public class RecordBeanResp extends BaseResp {
	private DataEntity data;

	public DataEntity getData() {
		return this.data;
	}
	public static class DataEntity extends BaseBean {
		private int code;
		private int currentPageNo;
		private String message;
		private int pageNo;
		private int pageSize;
		/**
		 * getResult returns null until filled; comparing getCurrentPageNo with getTotalPageCount
		 * tells whether another page exists, e.g. page 2 of 2 is the last.
		 */
		private List<ResultEntityResp> result;
		private int totalCount;
		private int totalPageCount;

		public int getTotalCount() {
			return totalCount;
		}

		public int getTotalPageCount() {
			return totalPageCount;
		}

		public int getCurrentPageNo() {
			return currentPageNo;
		}

		public List<ResultEntityResp> getResult() {
			return result;
		}
	}
}
