/*
 * Long-pressing a shares-list row asks whether to delete that shared goods. Cancel just closes the
 * dialog, confirm runs DelShareGoodsAction, and any key press also dismisses it.
 */
package com.quavibex.xqzg.activity;

import android.view.Gravity;
import android.view.View;

import com.quavibex.xqzg.adapter.ShareGoodsAdapter;
import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

class ShareItemClickListener implements ShareGoodsAdapter.OnItemLongClickListener {

    final MySharesActivity activity;

    ShareItemClickListener(MySharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, Object t, int pos) {
        // When listType is 1 the press is ignored. MySharesLoadListener loads the collection for
        // any listType other than 0.
        if (activity.listType == 1) {
            return;
        }
        // The chosen row and its goods id are stored on the activity before the dialog opens,
        // because DelShareGoodsAction reads selectedGoodsId when confirmed.
        activity.pendingShare = activity.shares.get(pos);
        activity.selectedGoodsId = activity.pendingShare.getGoods_id();
        MessageDialog dialog = new MessageDialog(activity);
        dialog.content("是否删除当前分享的商品?")
                .titleVisible(false)
                .setMaxLines(1)
                .contentGravity(Gravity.CENTER)
                .contentTextSize(14)
                .buttonTexts("取消", "确定");
        dialog.setButtonListeners(new DialogButtonListener[]{
                new CloseShareDialogAction(this, dialog),
                new DelShareGoodsAction(this, dialog)
        });
        dialog.setOnKeyListener(new DismissOnKeyListener(this));
        dialog.show();
    }
}
