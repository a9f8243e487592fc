/*
 * Confirm button of the favorite-removal dialog opened by FavGoodsClickListener. It closes that
 * dialog, then asks the user engine to remove the tapped goods from the member's collection.
 */
package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.network.req.OperateCollectionReq;
import com.quavibex.xqzg.network.resp.GetFavGoodsResp;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

class ConfirmDeleteAction implements DialogButtonListener {
    final FavGoodsClickListener owner;
    final int position;

    ConfirmDeleteAction(FavGoodsClickListener favGoodsClickListener, int i){
        owner = favGoodsClickListener;
        position = i;
    }

    @Override
    public void perform() {
        owner.dialog.dismiss();
        // Clearing the shared field marks that no dialog is open, as the cancel and key listeners
        // also do.
        owner.dialog = null;
        OperateCollectionReq req = new OperateCollectionReq();
        req.setCurrentMemberId(AccountManager.getInstance().getMemberId());
        req.setGoodsId(owner.fragment.favorites.get(position).getGoods_id());
        // Passing false makes the collection operation a removal.
        req.setAdd(false);
        owner.fragment.userEngine.getOperateCollection(req);
        owner.fragment.selectedPosition = position;
    }
}
