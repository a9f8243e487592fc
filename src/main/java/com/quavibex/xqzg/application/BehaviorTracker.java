/*
 * Keeps one lazily created tracker that owns a SystemEngine and forwards each behaviour report
 * (type, value and description, with a Context) to the engine's behavior call.
 */
package com.quavibex.xqzg.application;

import android.content.Context;

import com.quavibex.xqzg.network.engine.SystemEngine;

/**
 * 用户行为上报
 */
public class BehaviorTracker {

    public static BehaviorTracker instance;
    public SystemEngine engine;


    public static BehaviorTracker getInstance() {
        if (instance == null) {
            instance = new BehaviorTracker();
            instance.engine = new SystemEngine();
            // lastReportTime starts at 0 on creation and is not read anywhere in this class.
            instance.lastReportTime = 0L;
        }
        return instance;
    }


    public long lastReportTime = 0L;

    public void report(Context context, int type, String event_value, String event_desc) {
        engine.behavior(context, type, event_value, event_desc);
    }

}
