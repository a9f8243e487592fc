/*
 * Response wrapper extending BaseResp whose data is a list of read-only teacher profiles: name,
 * honor, skill, summary, image URL and action URL.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.BaseResp;

import java.util.List;

public class CoursewareTeacherBeanResp extends BaseResp {
    private List<DataEntity> data;

    /**
     * Returns the stored list itself; it is null until data is set, so check it before use.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity extends BaseBean {
        private String name;
        private String honor;
        private String skill;
        private String summary;
        private String imageUrl;
        private String actionUrl;

        public String getName() {
            return name;
        }

        public String getHonor() {
            return honor;
        }

        public String getSkill() {
            return skill;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public String getSummary() {
            return summary;
        }
    }
}
