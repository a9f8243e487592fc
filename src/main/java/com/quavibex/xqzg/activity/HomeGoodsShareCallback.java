/*
 * Share listener for the hot-sale list that reaches the activity through the item listener. Every
 * outcome closes the loading dialog. Only a plain success reports the share, reading the goods at
 * the activity's currentPosition when the callback fires.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.utils.EnvConfig;

class HomeGoodsShareCallback implements ShareListener{
    private final HomeGoodsItemListener listener;

    HomeGoodsShareCallback(HomeGoodsItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShareSuccess(String channelName, int channel) {
        if (listener.activity.getLoadingDialog().isShowing()) {
            listener.activity.getLoadingDialog().dismiss();
        }
        // Sends the member id, the goods id and name, the channel as text and the channel name. It
        // also sends a goods detail URL built from the goods id, invitation code and fxPid.
        // Another share tap changes currentPosition, so this reads whichever goods it points at
        // now.
        listener.activity.goodsEngine.shareGoods(AccountManager.getInstance().getMemberId(),
                listener.activity.saleGoods.get(listener.activity.currentPosition).getGoodsId(),
                listener.activity.saleGoods.get(listener.activity.currentPosition).getGoodName(),
                channel + "", channelName, EnvConfig.getGoodsDetailUrl(listener.activity.saleGoods.get(listener.activity.currentPosition).getGoodsId(), AccountManager.getInstance().getInvitationCode(), AccountManager.getInstance().getFxPid()));
    }

    @Override
    public void onShareFailed(String channelName, int channel) {
        if (listener.activity.getLoadingDialog().isShowing()) {
            listener.activity.getLoadingDialog().dismiss();
        }
    }

    @Override
    public void onShareSuccessWithData(String channelName, int channel, String data) {
        // Success with data only closes the dialog and sends no report.
        if (listener.activity.getLoadingDialog().isShowing()) {
            listener.activity.getLoadingDialog().dismiss();
        }
    }
}
