/*
 * Application class that drives startup. onCreate runs its body once, records the package name and
 * instance, runs the typesA steps synchronously and posts the other step groups to a background
 * thread. Any process whose name differs from the package name stops there; only the main process
 * loads the account, starts RongIm, sets the intent flag and reports launch. It also keeps a
 * registry of live activities by class name, used to finish them and to free Glide memory when
 * memory is low.
 */
package com.quavibex.xqzg.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.message.MessageDispatcher;
import com.quavibex.xqzg.message.MessageHandler;
import com.quavibex.xqzg.model.AppVersionBean;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.Logger;
import com.quavibex.xqzg.utils.PrefsUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Application
 */
public class WNApplication extends MultiDexApplication {

    /**
     * Compared with processName in onCreate to pick out the main process.
     */
    public static String packageName = "";

    public static String processName;

    public static AppVersionBean appVersion;

    private static WNApplication instance;

    /**
     * Static fields initialize in order, so the dispatcher exists before cacheStore is built from
     * it.
     */
    public static MessageDispatcher appConfig = MessageDispatcher.getInstance();

    public static MessageHandler cacheStore = MessageHandler.getInstance(appConfig);

    public static boolean enabled = true;

    /**
     * Keyed by class name, so a second instance of the same activity replaces the first entry.
     */
    public final Map<String, WeakReference<BaseActivity>> activityRegistry = new ConcurrentHashMap<>();

    public static WNApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Ensures the setup below runs only once per process.
        if (instance == null) {
            packageName = getPackageName();
            instance = this;

            super.onCreate();

            // Runs synchronously, unlike the two step groups posted to the sub thread.
            Step.create(0, Step.typesA).execute();

            Threads.postToSub(Step.create(0, Step.emptyTypes));
            // When processName was never set, equals returns false and setup also stops here.
            if (!packageName.equals(processName))
                return;

            // Getting the instance builds the account manager, which loads stored login state and
            // starts a user-info refresh.
            AccountManager.getInstance();// load user info to memory, KEEP it!

            Threads.postToSub(Step.create(0, Step.typesB));

            RongImManager.getInstance().init(this);
            //  init for intent flag...

            PrefsUtils.putSettingBoolean("INTENT_FLAG_TYPE", true);

            BehaviorTracker.getInstance().report(this, -1, "\u5e94\u7528\u542f\u52a8", "0");
        }

    }

    /**
     * 应用被系统关闭
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        BehaviorTracker.getInstance().report(this, -1, "\u5e94\u7528\u88ab\u5173\u95ed", "0");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (EnvConfig.isStaging())
            Toast.makeText(this, "内存低警告", Toast.LENGTH_SHORT).show();
        // Frees Glide memory for the application context first, then for each registered activity.
        Glide.get(this).clearMemory();
        clearActivityMemory();
        Logger.info("BaseApplication", "----> onLowMemory <----");
    }

    //  调用此方法清理注册过的activity中关联glide对象的内存。
    private void clearActivityMemory() {
        for (Map.Entry<String, WeakReference<BaseActivity>> entry : activityRegistry.entrySet()) {
            WeakReference<BaseActivity> ref = activityRegistry.get(entry.getKey());
            BaseActivity activity = ref != null ? ref.get() : null;
            if (activity != null) {
                Glide.get(activity).clearMemory();
            }
        }
    }

    public void registerActivity(BaseActivity activity) {
        activityRegistry.put(activity.getClass().getName(), new WeakReference<>(activity));
    }

    public void unregisterActivity(BaseActivity activity) {
        activityRegistry.remove(activity.getClass().getName());
    }

    public void finishActivity(Class<?> clazz) {
        // Finishes the activity only when its class is registered and the reference still points
        // to a live instance.
        if (activityRegistry.containsKey(clazz.getName()) && activityRegistry.get(clazz.getName()).get() != null) {
            activityRegistry.get(clazz.getName()).get().finish();
        }
    }

    /**
     * Finishes each live activity that is not already finishing and removes entries that were
     * cleared or already finishing; the concurrent map allows removal during the loop, and
     * just-finished entries stay until unregistered or the next call.
     */
    public void finishAllActivities() {
        Activity activity;
        for (Map.Entry<String, WeakReference<BaseActivity>> entry : activityRegistry.entrySet()) {
            System.out.println("key= " + entry.getKey() + " and value= " + entry.getValue());
            WeakReference<BaseActivity> ref = activityRegistry.get(entry.getKey());
            activity = ref != null ? ref.get() : null;
            if (activity == null) {
                activityRegistry.remove(entry.getKey());
                continue;
            }
            if (!activity.isFinishing()) {
                activity.finish();
            } else {
                activityRegistry.remove(entry.getKey());
            }
        }
    }

    /**
     * 判断应用是否前台运行
     */
    public static boolean isAppInForeground() {
        // Asks for only the top task; returns true only when that task's top activity belongs to
        // this package.
        ActivityManager activityManager = (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            String packageName = instance.getPackageName();
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
            if (runningTaskInfo == null || runningTaskInfo.topActivity == null ||
                    runningTaskInfo.topActivity.getPackageName() == null) {
                return false;
            }
            return runningTaskInfos.get(0).topActivity.getPackageName().equals(packageName);
        }
        return false;
    }


}
