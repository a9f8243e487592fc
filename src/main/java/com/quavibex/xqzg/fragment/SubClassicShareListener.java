/*
 * Share result listener for one goods item in the category list. Every outcome closes the
 * fragment's loading dialog if it is showing, and a success also records the share through
 * goodsEngine. It reaches the fragment through the SubClassicItemClickListener that created it. It
 * keeps the position captured when the share dialog opened.
 */
package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.utils.EnvConfig;

class SubClassicShareListener implements ShareListener {
    
    final SubClassicItemClickListener itemClickListener;
    final int position;

    SubClassicShareListener(SubClassicItemClickListener itemClickListener, int position) {
        this.itemClickListener = itemClickListener;
        this.position = position;
    }

    @Override
    public void onShareSuccess(String code, int id) {
        if (itemClickListener.fragment.getLoadingDialog().isShowing()) {
            itemClickListener.fragment.getLoadingDialog().dismiss();
        }
        // goodsList may have changed while the dialog was open. With 3 items left, position 3
        // fails this check and the share is not recorded.
        boolean valid = itemClickListener.fragment.goodsList.size() > position;
        if (valid) {
            itemClickListener.fragment.goodsEngine.shareGoods(AccountManager.getInstance()
                    .getMemberId(), itemClickListener.fragment.goodsList.get(position)
                    .getGoodsId(), itemClickListener.fragment.goodsList.get(position)
                    .getGoodName(), id + "", code,
                    EnvConfig.getGoodsDetailUrl(itemClickListener.fragment.goodsList.get(position).getGoodsId(
                    ), AccountManager.getInstance().getInvitationCode(), AccountManager.getInstance()
                            .getFxPid()));
        }
    }

    @Override
    public void onShareFailed(String code, int id) {
        if (itemClickListener.fragment.getLoadingDialog().isShowing()) {
            itemClickListener.fragment.getLoadingDialog().dismiss();
        }
    }

    @Override
    public void onShareSuccessWithData(String code, int id, String data) {
        if (itemClickListener.fragment.getLoadingDialog().isShowing()) {
            itemClickListener.fragment.getLoadingDialog().dismiss();
        }
    }
}
