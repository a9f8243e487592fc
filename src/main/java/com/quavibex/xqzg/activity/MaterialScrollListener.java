/*
 * When the base scroll listener signals load-more, requests notes for the current goods at the
 * activity's pageNo. This class never changes pageNo itself.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.OnRcvScrollListener;

class MaterialScrollListener extends OnRcvScrollListener {

    final MaterialActivity activity;

    MaterialScrollListener(MaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.storeEngine.getNotesGoods(activity.goods.getGoodsId(), activity.pageNo);
    }
}
