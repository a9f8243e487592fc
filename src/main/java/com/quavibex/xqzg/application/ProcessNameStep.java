/*
 * Startup step that finds the current process name by matching this pid against the running app
 * processes. It retries up to three times while the lookup gives "unknown" and stores the result
 * in WNApplication.processName, falling back to the package name. WNApplication compares that
 * field with the package name before running its main-process setup.
 */
package com.quavibex.xqzg.application;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.quavibex.xqzg.utils.Logger;

import java.util.List;

/**
 * Find and get the process name
 *
 */
public class ProcessNameStep extends Step {

    @Override
    protected boolean doStep() {
        WNApplication.getInstance();

        String name;
        int trys = 0;
        // For example, if the first two lookups give "unknown" and the third returns a name, that
        // name is kept; three "unknown" results leave the package name.
        do {
            name = getProcessName();
        } while (++trys < 3 && "unknown".equals(name));
        WNApplication.processName = "unknown".equals(name) ? WNApplication.packageName : name;
        // Always reports success, even when the package-name fallback is used.
        return true;
    }

    /**
     * Returns "unknown" when no process matches this pid or when any exception is thrown,
     * including iterating a null list.
     */
    public static String getProcessName() {
        final Context appContext = WNApplication.getAppContext();
        try {
            final ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info == null)
                    continue;
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        } catch (Exception ex) {
            Logger.error("NameProgressStep", "get process name failed.", ex);
        }

        return "unknown";
    }

    @Override
    protected String getName() {
        return "NameProgressStep";
    }
}
