/*
 * Handles the result of sharing a shop note. Every outcome hides the loading dialog if it is
 * showing. Only onShareSuccess also reports a tracking event, sends the share to
 * goodsEngine.shareGoods with a goods detail URL built from the member's invitation code and
 * getFxPid, and raises the note's share count.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.utils.EnvConfig;

class ShopNoteShareListener implements ShareListener {
    final ShopItemClickListener listener;
    final int position;

    ShopNoteShareListener(ShopItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onShareSuccess(String message, int type) {
        if (listener.activity.getLoadingDialog().isShowing()) {
            listener.activity.getLoadingDialog().dismiss();
        }

        BehaviorTracker.getInstance().report(listener.activity.getActivity(), 31, "分享", "" + listener.activity.selectedNote.getRelatedGoodsId());
        // type is sent as text through type + "", so type 2 becomes "2". The details come from
        // selectedNote, which was set when the share button was tapped.
        listener.activity.goodsEngine.shareGoods(AccountManager.getInstance().getMemberId(), listener.activity.selectedNote.getRelatedGoodsId(), listener.activity.selectedNote.getGoodsName(), type + "", message, EnvConfig.getGoodsDetailUrl(listener.activity.selectedNote.getRelatedGoodsId(), AccountManager.getInstance().getInvitationCode(), AccountManager.getInstance().getFxPid()));

        // The count at position goes up by one locally and the list is redrawn, so the shown total
        // changes without a reload. position must still point to the same note.
        listener.activity.notes.get(position).setStoreNotesShareTotal(listener.activity.notes.get(position).getStoreNotesShareTotal() + 1);
        listener.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onShareSuccessWithData(String message, int type, String data) {
        // A success that carries data only hides the dialog. Nothing is reported, recorded or
        // counted.
        if (listener.activity.getLoadingDialog().isShowing()) {
            listener.activity.getLoadingDialog().dismiss();
        }
    }

    @Override
    public void onShareFailed(String message, int type) {
        if (listener.activity.getLoadingDialog().isShowing()) {
            listener.activity.getLoadingDialog().dismiss();
        }
    }
}
