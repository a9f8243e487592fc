/*
 * Handles taps on the material list by building a SimpleGoodResp from the tapped entry and the
 * activity's goods. The result is stored as previousGoods alongside a fresh ShareHelper. Only a
 * tap on the share view actually shares, and whether the entry has content picks the route.
 */
package com.quavibex.xqzg.activity;

import android.text.TextUtils;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.ResultEntityResp;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.utils.ShareHelper;

class MaterialItemListener implements OnItemClickListener{
    final MaterialActivity activity;

    MaterialItemListener(MaterialActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // A new helper and a new previousGoods are made on every tap, even for views that do not
        // share, replacing the previous ones.
        activity.helper = new ShareHelper();
        // The id, name, content and gallery come from the entry at the tapped position.
        ResultEntityResp entity = activity.items.get(position);
        activity.previousGoods = new SimpleGoodResp();
        activity.previousGoods.setGoodsId(entity.getRelatedGoodsId());
        activity.previousGoods.setGoodName(entity.getGoodsName());
        activity.previousGoods.setGoodsDescription(entity.getContent());
        activity.previousGoods.setPrice(activity.goods.getPrice());
        activity.previousGoods.setLikeCount(activity.goods.getLikeCount());
        // Price, count and picture come from the activity's goods, not from the tapped item.
        activity.previousGoods.setImgUrl(activity.goods.getImgUrl());
        activity.previousGoods.setListGallery(entity.getImageList());
        // Only the share view id is handled; other ids leave after previousGoods has already been
        // replaced.
        switch (view.getId()) {
            case R.id.material_share:
                // The share callback receives the tapped position along with this listener.
                activity.helper.setCallback(new MaterialShareListener(this, position));
                // without a description only the images are shared
                if (TextUtils.isEmpty(activity.previousGoods.getGoodsDescription())) {
                    activity.helper.shareGoods(activity.previousGoods);
                    activity.helper.shareImages(activity);
                } else {
                    activity.helper.shareGoods(activity.previousGoods);
                    // A non-empty description takes the moments route instead.
                    activity.helper.shareToMoments(activity);
                }
                break;
        }
    }
}
