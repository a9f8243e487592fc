/*
 * Wraps a list of search hot words; each entry exposes only its word text and link through
 * getters, while rank, id and time fields are stored without any.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.BaseResp;

import java.util.List;

public class HotWordSearchBaseResp extends BaseResp {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return this.data;
    }

    public static class DataEntity extends BaseBean {
        private int createTime;
        private int rank;
        private int updateTime;
        private String url;
        private String word;
        private int wordId;

        public String getWord() {
            return word;
        }

        public String getUrl() {
            return url;
        }
    }
}
