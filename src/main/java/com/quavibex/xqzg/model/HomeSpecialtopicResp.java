/*
 * Wraps a list of special topic entries, each with an id, type, image and link, and optionally
 * child entries of the same type, forming a tree.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.BaseResp;

import java.util.List;

public class HomeSpecialtopicResp extends BaseResp {
	private List<DataEntity> data;

	public List<DataEntity> getData() {
		return this.data;
	}

	public static class DataEntity extends BaseBean {
		private int deleteFlag;
		private int endTime;
		private String image;
		private int sortNum;
		private int startTime;
		private int topicId;
		private String topicName;
		private int topicType;
		private String url;
		/**
		 * Recursive: a child may have its own children; getChildren returns null when none were
		 * set.
		 */
		private List<DataEntity> children;
		public int getTopicId(){
			return topicId;
		}

		public int getTopicType() {
			return topicType;
		}

		public String getImage() {
			return image;
		}

		public String getUrl() {
			return url;
		}
		public List<DataEntity> getChildren() {
			return children;
		}


	}
	
}
