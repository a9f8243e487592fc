/*
 * Confirm action of the remove-favorite dialog. It records the row being removed, closes the
 * dialog, shows the loading dialog, and sends a collection request with add set to false for that
 * row's goods.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.network.req.OperateCollectionReq;
import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

class RemoveFavGoodsAction implements DialogButtonListener {

    final FavGoodsClickListener parent;
    final int position;
    final MessageDialog dialog;

    RemoveFavGoodsAction(FavGoodsClickListener parent, int position, MessageDialog dialog) {
        this.parent = parent;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        // Position was captured when the dialog opened, so it must still index goodsList when
        // confirm is pressed.
        parent.activity.removePosition = position;
        dialog.dismiss();
        parent.activity.getLoadingDialog().show();
        OperateCollectionReq req = new OperateCollectionReq();
        req.setCurrentMemberId(AccountManager.getInstance().getMemberId());
        req.setGoodsId(parent.activity.goodsList.get(position).getGoods_id());
        req.setAdd(false);
        parent.activity.userEngine.getOperateCollection(req);
    }
}
