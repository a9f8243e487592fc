/*
 * Deferred startup step: in production builds it sets up Bugly crash reporting with the channel,
 * version name and a 5-second report delay, then obtains the AccountManager instance. prepareStep
 * and finishStep wrap this work and have empty bodies.
 */
package com.quavibex.xqzg.application;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.Logger;

/**
 * 启动延迟初始化的逻辑
 */

public class InitDelayStep extends Step {

    @Override
    protected boolean doStep() {
        prepareStep();

        // 只在生成包才上传bug到腾讯
        if (EnvConfig.isProduction()) {
            initCrashReport();
        }

        AccountManager.getInstance();

        finishStep();
        return true;
    }

    private void finishStep() {
    }

    private void initCrashReport() {
        // bug 上报到腾讯
        Context context = WNApplication.getInstance().getApplicationContext();
        boolean isProduction = EnvConfig.isProduction();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(WNApplication
                .getInstance().getApplicationContext());
        strategy.setAppChannel(EnvConfig.getChannel());
        strategy.setAppVersion(EnvConfig.getVersionName());
        // The delay is in milliseconds: 5000 is five seconds after start-up.
        strategy.setAppReportDelay(5000); // 在启动5秒后再上报
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", isProduction, strategy);
        // Guarded on its own so that a failure while reading the member id or setting the user id
        // is only logged, and doStep still returns true after crash reporting was initialised.
        try {
            // Appending an empty string turns the member id into the String that setUserId takes.
            CrashReport.setUserId(AccountManager.getInstance().getMemberId() + "");
        } catch (Throwable e) {
            Logger.error("InitDelayStep", "CrashReport.setUserId ex.", e);
        }
    }

    private void prepareStep() {
    }

    @Override
    protected String getName() {
        return "InitDelayStep";
    }

}
