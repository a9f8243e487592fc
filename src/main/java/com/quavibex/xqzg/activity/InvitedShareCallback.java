/*
 * Share listener for the invite screen that records a behavior share on success, labelled with a
 * fixed prefix plus the model. Failures and success with data do nothing.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.network.engine.SystemEngine;
import com.quavibex.xqzg.share.ShareListener;

class InvitedShareCallback implements ShareListener{
    private final InvitedActivity activity;

    InvitedShareCallback(InvitedActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onShareSuccess(String model, int i) {
        // A new SystemEngine is created for each successful share instead of reusing one from the
        // activity.
        SystemEngine systemEngine = new SystemEngine();
        systemEngine.behaviorShare("直接邀请-" + model);
    }

    @Override
    public void onShareFailed(String s, int i) {

    }

    @Override
    public void onShareSuccessWithData(String s, int i, String s1) {

    }
}
