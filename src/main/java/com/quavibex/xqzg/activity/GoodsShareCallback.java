/*
 * Share listener for the goods detail page that closes the loading dialog after every share
 * outcome. Only a plain success also records a tracking event and reports the share to the goods
 * engine. The report carries an invite URL built from the goods id and the current account's
 * invitation code and fxPid.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.utils.EnvConfig;

class GoodsShareCallback implements ShareListener{
    private final GoodsDetailActivityBackup activity;

    GoodsShareCallback(GoodsDetailActivityBackup activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSuccess(String model, int channel) {
        if (activity.getLoadingDialog().isShowing()) {
            activity.getLoadingDialog().dismiss();
        }
        // Event code 18 is sent with the goods id as text, and its label joins a fixed prefix with
        // the share model.
        BehaviorTracker.getInstance().report(activity.getActivity(), 18, "商品分享" + model, String.valueOf(activity.goodId));
        // The channel number is sent as a string, so 3 becomes "3", next to the model name and the
        // goods id and name.
        activity.goodsEngine.shareGoods(AccountManager.getInstance().getMemberId(),
                activity.goodsInfo.getId(),
                activity.goodsInfo.getName(), channel + "", model, EnvConfig.getInviteUrl(activity.goodsInfo.getId(), AccountManager.getInstance().getInvitationCode(), AccountManager.getInstance().getFxPid()));
    }

    @Override
    public void onShareFailed(String model, int channel) {
        if (activity.getLoadingDialog().isShowing()) {
            activity.getLoadingDialog().dismiss();
        }
    }

    @Override
    public void onShareSuccessWithData(String s, int i, String s1) {
        // Success with data only closes the dialog and reports nothing.
        if (activity.getLoadingDialog().isShowing()) {
            activity.getLoadingDialog().dismiss();
        }
    }
}
