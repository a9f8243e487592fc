/*
 * Dispatches taps inside a category goods row by view id. The shop name opens the store, and the
 * add button asks to add the goods to the collection. Any other view opens a share dialog. Each
 * route reads the goods item at the tapped position from the fragment's goodsList.
 */
package com.quavibex.xqzg.fragment;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.network.req.OperateCollectionReq;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.dialog.ShareDialog;

class SubClassicItemClickListener implements OnItemClickListener {
    
    final SubClassicFragment fragment;

    SubClassicItemClickListener(SubClassicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(View view, int position) { }

    @Override
    public void onItemClick(View view, int position) {

        switch (view.getId()) {
            case R.id.goods_shop_rl: // 点击商铺名称（进入商铺详情页面）
                // Reports the store id as a behavior before navigating to that same store.
                BehaviorTracker.getInstance().report(fragment.getActivity(), 2, "店铺",
                        "" + fragment.goodsList.get(position).getSimpleStoreResp().getStoreId());
                Navigator.openStore(fragment.activity, fragment.goodsList.get(position).getSimpleStoreResp().getStoreId());
                break;
            case R.id.goods_add_shop: // 点击添加至心愿单
                // Goods already marked as liked only get a toast, and no second collection request
                // is sent.
                if (fragment.goodsList.get(position).isLike()) {
                    ToastUtil.showShort("已添加了该商品哦！");
                } else {
                    // clickedPosition keeps the row index for the fragment. An add request (add
                    // set to true) is then built for the current member and this goods id.
                    fragment.clickedPosition = position;
                    OperateCollectionReq req = new OperateCollectionReq();
                    req.setCurrentMemberId(AccountManager.getInstance().getMemberId());
                    req.setGoodsId(fragment.goodsList.get(position).getGoodsId());
                    req.setAdd(true);
                    fragment.userEngine.getOperateCollection(req);
                }
                break;
            default:
                // Any view id not matched above opens the share dialog, with a
                // SubClassicShareListener tied to this position.
                ShareDialog dialog = DialogHelper.createShareDialog(fragment.activity, null);
                dialog.shareGoods(fragment.goodsList.get(position));
                dialog.show();
                dialog.setShareListener(new SubClassicShareListener(this, position));
                break;
        }
    }


}
