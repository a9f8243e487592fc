/*
 * Reacts to the outcome of sharing one material item. Every outcome closes the loading dialog if
 * it is showing. Only a plain success also records analytics, reports the goods share, and reports
 * the notes share for the item at index.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.model.ResultEntityResp;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.utils.EnvConfig;

class MaterialShareListener implements ShareListener {

    final MaterialItemListener holder;
    /**
     * Position in holder.activity.items, captured when this listener was created.
     */
    final int index;

    MaterialShareListener(MaterialItemListener holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onShareSuccess(String channelName, int channelId) {
        if (holder.activity.getLoadingDialog().isShowing()) {
            holder.activity.getLoadingDialog().dismiss();
        }
        BehaviorTracker.getInstance().report(holder.activity.getActivity(), 35,
                "商品-9图", holder.activity.goods.getGoodsId() + "");
        // The share record uses previousGoods for the id, the name and the detail URL, which is
        // built from the member's invitation code and pid. The analytics event above uses goods
        // instead.
        holder.activity.goodsEngine.shareGoods(
                AccountManager.getInstance().getMemberId(),
                holder.activity.previousGoods.getGoodsId(),
                holder.activity.previousGoods.getGoodName(),
                channelId + "",
                channelName,
                EnvConfig.getGoodsDetailUrl(holder.activity.previousGoods.getGoodsId(),
                        AccountManager.getInstance().getInvitationCode(),
                        AccountManager.getInstance().getFxPid()));
        // Items whose notes id is -1 skip the notes-share report.
        if (holder.activity.items.get(index).getStoreNotesId() != -1) {
            holder.activity.storeEngine.getNotesShare(
                    holder.activity.items.get(index).getStoreNotesId(),
                    AccountManager.getInstance().getMemberId());
        }
    }

    @Override
    public void onShareFailed(String channelName, int channelId) {
        if (holder.activity.getLoadingDialog().isShowing()) {
            holder.activity.getLoadingDialog().dismiss();
        }
    }

    @Override
    public void onShareSuccessWithData(String channelName, int channelId, String data) {
        if (holder.activity.getLoadingDialog().isShowing()) {
            holder.activity.getLoadingDialog().dismiss();
        }
    }
}
