/*
 * Handles taps and long presses on HomeUserFragment's favorite-goods grid. A tap opens the goods
 * detail unless the item is disabled or off the market. A long press opens a two-button dialog
 * whose listeners share this object's dialog field.
 */
package com.quavibex.xqzg.fragment;

import android.view.Gravity;
import android.view.View;

import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.network.resp.GetFavGoodsResp;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class FavGoodsClickListener implements OnItemClickListener {
    /**
     * The open removal dialog, or null; the cancel, confirm and key listeners dismiss it and reset
     * it to null.
     */
    public MessageDialog dialog;
    final HomeUserFragment fragment;

    FavGoodsClickListener(HomeUserFragment homeUserFragment){
        fragment = homeUserFragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        GetFavGoodsResp.DataEntity.ResultEntity entity = fragment.adapter.getGoods().get(position);
        if (entity.getDisabled() == 1 || entity.getMarket_enable() == 0) {
            ToastUtil.showShort("该商品已被下架或已删除了哦！");
        } else {

            // The id comes from fragment.favorites, while the check used the adapter's list, so
            // both lists must share the same indexing.
            Navigator.openGoodsDetail(fragment.activity,fragment.favorites.get(position).getGoods_id());
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {//删除收藏
        dialog = new MessageDialog(fragment.activity);
        dialog.content("是否删除当前喜欢的商品?").titleVisible(false).style(1).contentGravity(Gravity.CENTER).contentTextSize(14.0F).buttonTexts(new String[]{"取消", "确定"}).show();
        // Listener order follows the button texts: index 0 cancels, and index 1 confirms removal
        // of the item at this position.
        dialog.setButtonListeners(new DialogButtonListener[]{new CancelDeleteAction(this), new ConfirmDeleteAction(this,position)});
        dialog.setOnKeyListener(new DialogKeyListener(this));
    }
}
