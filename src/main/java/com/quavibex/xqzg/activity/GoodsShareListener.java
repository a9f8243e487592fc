/*
 * Handles share results on the goods detail screen. Each of the three callbacks closes the loading
 * dialog if it is showing. Only onShareSuccess reports anything.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.utils.EnvConfig;

class GoodsShareListener implements ShareListener {

    final GoodsDetailActivity activity;

    GoodsShareListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSuccess(String channelName,
                               int channelId) {
        if (activity.getLoadingDialog().isShowing()) {
            activity.getLoadingDialog().dismiss();
        }

        // Logs tracking event 18, with the channel name appended to the goods-share label and the
        // goods id.
        BehaviorTracker.getInstance().report(activity.getActivity(),
                18,
                "商品分享" + channelName,
                String.valueOf(activity.goodsId));
        // Records the share with the server, using the channel id as a String and the goods detail
        // URL built from the goods id, the user's invitation code and the fx pid.
        activity.goodsEngine.shareGoods(AccountManager.getInstance().getMemberId(),
                activity.goodsDetail.getGoodsId(),
                activity.goodsDetail.getGoodsName(),
                "" + channelId,
                channelName,
                EnvConfig.getGoodsDetailUrl(
                        activity.goodsDetail.getGoodsId(),
                        AccountManager.getInstance().getInvitationCode(),
                        AccountManager.getInstance().getFxPid()));
    }

    /**
     * A failed share only closes the dialog and records nothing.
     */
    @Override
    public void onShareFailed(String channelName,
                              int channelId) {
        if (activity.getLoadingDialog().isShowing()) {
            activity.getLoadingDialog().dismiss();
        }
    }

    /**
     * Success with data also only closes the dialog; the data is not used here.
     */
    @Override
    public void onShareSuccessWithData(String channelName,
                                       int channelId,
                                       String data) {
        if (activity.getLoadingDialog().isShowing()) {
            activity.getLoadingDialog().dismiss();
        }
    }
}
