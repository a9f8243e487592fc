/*
 * Routes taps on the hot-sale goods list by the id of the tapped view. The sell view opens goods
 * details, the shop area opens the store, and any other view opens a share dialog. Every route
 * reads saleGoods at the given position, and the share route stores that position in
 * currentPosition for HomeGoodsShareCallback to read later.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.widget.dialog.ShareDialog;

class HomeGoodsItemListener implements OnItemClickListener{
    final HomeHotSaleActivity activity;

    HomeGoodsItemListener(HomeHotSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.goods_sell) {
            // Behavior code 2 records the sale type and the goods id joined by "==", so type 1 and
            // goods 55 give "1==55".
            activity.systemEngine.behavior(activity.getActivity(), 2, "商品详情", activity.saleType + "==" + activity.saleGoods.get(position).getGoodsId());
            Navigator.toGoodsDetail(activity.getActivity(), activity.saleGoods.get(position).getGoodsId());
        } else if (view.getId() == R.id.goods_shop_rl) {
            // The store id becomes text by appending an empty string.
            activity.systemEngine.behavior(activity, 3, "店铺", activity.saleGoods.get(position).getSimpleStoreResp().getStoreId() + "");
            Navigator.toShop(activity, activity.saleGoods.get(position).getSimpleStoreResp().getStoreId());
        } else {
            // The share callback reads currentPosition when the share finishes, so it is set
            // before the dialog opens.
            activity.currentPosition = position;
            ShareDialog shareDialog = DialogHelper.createShareDialog(activity, null);
            shareDialog.shareGoods(activity.saleGoods.get(activity.currentPosition));
            shareDialog.show();
            shareDialog.setShareListener(new HomeGoodsShareCallback(this));
        }
    }
}
