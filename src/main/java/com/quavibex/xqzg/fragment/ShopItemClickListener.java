/*
 * Opens a share dialog for the tapped goods item and attaches a ShopShareListener bound to that
 * position. The fragment's clickedPosition records the tap before the dialog is built. Long clicks
 * are ignored.
 */
package com.quavibex.xqzg.fragment;

import android.view.View;

import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.widget.dialog.ShareDialog;

class ShopItemClickListener implements OnItemClickListener {
    
    final ShopFragment fragment;

    ShopItemClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.clickedPosition = position;
        ShareDialog dialog = DialogHelper.createShareDialog(fragment.activity, null);
        dialog.shareGoods(fragment.goodsList.get(position));
        dialog.show();
        dialog.setShareListener(new ShopShareListener(this, position));
    }
}
