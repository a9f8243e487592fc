/*
 * Response wrapper extending BaseResp whose data is a list of lessons. Each lesson has an id, a
 * title, a URL, an image, a rule name, a summary, a visibility flag and a pv count.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.BaseResp;

import java.util.List;

public class CoursewareBaseResp extends BaseResp {
    private List<DataEntity>                   data;

    /**
     * Returns the stored list as is; it is null until data is set.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity extends BaseBean {
        private int    lessonId;
        private String title;
        private String url;
        private String imageUrl;
        private String ruleName;
        private String summary;
        /**
         * createTime, updateTime and status have no getters, so callers cannot read them from this
         * object.
         */
        private long createTime;
        private long updateTime;
        private int visible;
        private int  status;
        private int  pv;

        public String getRuleName() {
            return ruleName;
        }

        public int getPv() {
            return pv;
        }

        public int getLessonId() {
            return lessonId;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * An int flag; the class does no filtering on it.
         */
        public int getVisible() {
            return visible;
        }

        public String getSummary() {
            return summary;
        }
    }
}
