/*
 * Carries the start-up settings reply. DataEntity groups the timestamp, categories, menus,
 * splashes, version and storage settings that one init/setting call returns, each read through its
 * own getter.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.AppVersionBean;
import com.quavibex.xqzg.model.BaseBean;
import com.quavibex.xqzg.model.CareerItemBean;
import com.quavibex.xqzg.model.InitAppMenuBean;
import com.quavibex.xqzg.model.InitCategoryBean;
import com.quavibex.xqzg.model.InitOssBean;
import com.quavibex.xqzg.model.SplashBean;

import java.util.List;

/**
 * Reply of init/setting: the start-up settings the command asked for.
 */
public class GetInitResp extends BaseResp {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * The settings; a part the command did not ask for is null.
     */
    public static class DataEntity extends BaseBean {
        /**
         * This is a long and stays 0 when the reply omits it.
         */
        private long timestamp;
        /**
         * advList and logiList are declared with Object elements, so their items carry no typed
         * fields here and a reader has to cast or inspect them.
         */
        private List<Object> advList;
        private List<InitCategoryBean> catList;
        private List<Object> logiList;
        /**
         * oss and appVersion are single objects rather than lists, and they stay null when the
         * reply leaves them out.
         */
        private InitOssBean oss;
        private AppVersionBean appVersion;
        private List<InitAppMenuBean> appMenuList;
        private List<SplashBean> splashes;
        private List<CareerItemBean> causeMenus;

        public long getTimestamp() {
            return timestamp;
        }

        public List<Object> getAdvList() {
            return advList;
        }

        public List<InitCategoryBean> getCatList() {
            return catList;
        }

        public List<Object> getLogiList() {
            return logiList;
        }

        public InitOssBean getOss() {
            return oss;
        }

        public AppVersionBean getAppVersion() {
            return appVersion;
        }

        public List<InitAppMenuBean> getAppMenuList() {
            return appMenuList;
        }

        public List<SplashBean> getSplashes() {
            return splashes;
        }

        public List<CareerItemBean> getCauseMenus() {
            return causeMenus;
        }
    }
}
