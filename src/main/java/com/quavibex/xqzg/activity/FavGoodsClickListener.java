/*
 * Handles taps in the favorites list of the virtual shop screen. A row tap logs behavior event 19
 * and opens the goods detail. The remove button shows a confirmation dialog, and its second button
 * runs RemoveFavGoodsAction for that row.
 */
package com.quavibex.xqzg.activity;

import android.view.Gravity;
import android.view.View;

import com.quavibex.xqzg.adapter.FavGoodsAdapter;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

class FavGoodsClickListener implements FavGoodsAdapter.FavGoodsActionListener {

    final MyVirtualShopActivity activity;

    FavGoodsClickListener(MyVirtualShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the activity's goodsList, so it must match the adapter's current
        // data.
        BehaviorTracker.getInstance().report(activity, 19, "商品详情", activity.goodsList.get(position).getGoods_id() + "");
        Navigator.openGoodsDetail(activity, activity.goodsList.get(position).getGoods_id());
    }

    @Override
    public void onItemRemove(View view, int position) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.content("商品移除后将不在我的精选中，是否确定移除？")
                .titleVisible(false)
                .setMaxLines(1)
                .contentGravity(Gravity.CENTER)
                .contentTextSize(14)
                .buttonTexts( "取消", "确定");
        // Listeners pair with buttonTexts in order. The first button (cancel) only closes the
        // dialog, and the second (confirm) removes the item at this position.
        dialog.setButtonListeners(new DialogButtonListener[]{
                new CloseFavDialogAction(this, dialog),
                new RemoveFavGoodsAction(this, position, dialog)
        });
        dialog.show();
    }

}
