/*
 * Response wrapper extending BaseResp whose data is a list of menu entries.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.BaseResp;

import java.util.List;

public class CauseMenuBaseResp extends BaseResp {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Menu entry. Only imgUrl and actionUrl are readable; the other fields have no getters here.
     */
    public static class DataEntity extends BaseBean {
        private int           meunId;
        private String        imgUrl;
        private String        actionName;
        private String        actionUrl;
        /**
         * newIcon and lockedHint are typed Object, so this class fixes no type for them.
         */
        private Object        newIcon;
        private int           isNew;
        private Object        lockedHint;
        private int           parentId;
        private int           isLocked;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getActionUrl() {
            return actionUrl;
        }
    }
}
