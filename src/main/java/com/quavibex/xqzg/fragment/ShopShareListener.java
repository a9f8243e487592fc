/*
 * Receives the result of sharing one goods item from the shop list. Every outcome closes the
 * fragment's loading dialog if it is showing, and a success also records the share through
 * goodsEngine. It reaches the fragment through the ShopItemClickListener that created it. It reads
 * the goods item at the position captured when the share dialog opened.
 */
package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.utils.EnvConfig;

class ShopShareListener implements ShareListener {
    
    final ShopItemClickListener shopFragmentListener;
    final int position;

    ShopShareListener(ShopItemClickListener shopFragmentListener, int position) {
        this.shopFragmentListener = shopFragmentListener;
        this.position = position;
    }

    @Override
    public void onShareSuccess(String code, int id) {
        if (shopFragmentListener.fragment.getLoadingDialog()
                .isShowing()) {
            shopFragmentListener.fragment.getLoadingDialog()
                    .dismiss();
        }
        // Sends the member id, the goods id and name, the share id as a string, and the code. It
        // also sends a goods detail URL built from the goods id plus the account's invitation code
        // and FxPid.
        shopFragmentListener.fragment.goodsEngine.shareGoods(AccountManager.getInstance()
                        .getMemberId(), shopFragmentListener.fragment.goodsList.get(position)
                        .getGoodsId(), shopFragmentListener.fragment.goodsList.get(position)
                        .getGoodName(), id + "", code,
                        EnvConfig.getGoodsDetailUrl(shopFragmentListener.fragment.goodsList.get(position)
                                .getGoodsId(), AccountManager.getInstance().getInvitationCode(), AccountManager
                                .getInstance().getFxPid()));
    }

    @Override
    public void onShareFailed(String code, int id) {
        if (shopFragmentListener.fragment.getLoadingDialog()
                .isShowing()) {
            shopFragmentListener.fragment.getLoadingDialog()
                    .dismiss();
        }
    }

    @Override
    public void onShareSuccessWithData(String code, int id, String data) {
        if (shopFragmentListener.fragment.getLoadingDialog()
                .isShowing()) {
            shopFragmentListener.fragment.getLoadingDialog()
                    .dismiss();
        }
    }
}
