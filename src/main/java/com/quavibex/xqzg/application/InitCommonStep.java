/*
 * Startup step that loads the environment config, wipes shared preferences and the image directory
 * when an update is pending, then registers the network monitor on the application context.
 */
package com.quavibex.xqzg.application;

import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.utils.StorageUtil;

/**
 *  通用的初始化步骤
 */

public class InitCommonStep extends Step {

    @Override
    protected boolean doStep() {


        // 读取配置
         EnvConfig.loadConfig();

        // 初始化更新
        if (InitManager.getInstance().isNeedUpdate()) {
            // Clear
            PrefsUtils.clearSharePrefs();
            StorageUtil.deleteFile(StorageUtil.getImageDir());
        }
        // 注册监听网络的广播接受器
        NetworkStateManager.getInstance().init(WNApplication.getAppContext());

        return true;
    }

    @Override
    protected String getName() {
        return "InitCommonStep";
    }

}
