package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.ResultEntityResp;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.utils.ShareHelper;

/**
 * Copies the tapped material into a goods object and shares it when the share button is tapped.
 */
class MaterialItemListener implements OnItemClickListener{
    private final MaterialActivity activity;

    MaterialItemListener(MaterialActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // A new helper and goods object are built on every click, even when the view is not the
        // share button.
        activity.helper = new ShareHelper();
        ResultEntityResp entity = (ResultEntityResp) activity.items.get(position);
        activity.previousGoods = new SimpleGoodResp();
        // The goods id is narrowed to int.
        activity.previousGoods.setGoodsId((int)entity.getGoodsId());
        activity.previousGoods.setGoodName(entity.getGoodsName());
        activity.previousGoods.setDescription(entity.getDescription());
        activity.previousGoods.setPrice(entity.getPrice());
        activity.previousGoods.setStock(entity.getStock());
        // Distribution info comes from the activity's goods, not from the tapped item.
        activity.previousGoods.setFxInfo(activity.goods.getFxInfo());
        activity.previousGoods.setImages(entity.getImages());
        switch (view.getId()) {
            case R.id.material_share:
                activity.helper.setShareListener(new GoodsShareListener2(this, position));
                // without a description only the images are shared
                if (activity.previousGoods.getDescription().isEmpty()) {
                    activity.helper.setGoods(activity.previousGoods);
                    activity.helper.shareImagesOnly(activity);
                } else {
                    activity.helper.setGoods(activity.previousGoods);
                    activity.helper.share(activity);
                }
                break;
        }
    }
}
