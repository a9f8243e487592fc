package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;

import java.util.List;

/**
 * Reply of home/banner: the banners of the home page.
 */
public class GetBannerResp extends BaseResp {
    /**
     * Null, not an empty list, when the reply has no data key.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One banner: its image and the link a tap opens.
     */
    public static class DataEntity extends BaseBean {
        /**
         * Gson matches the JSON key aId by field name, not through the getter getaId.
         */
        private String aId;
        private String imgUrl;
        private String actionUrl;

        public String getaId() {
            return aId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getActionUrl() {
            return actionUrl;
        }
    }
}
