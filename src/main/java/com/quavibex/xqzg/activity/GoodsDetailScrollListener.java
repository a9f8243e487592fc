/*
 * Reacts to each scroll of the goods detail page. It shows a guide overlay once, toggles the
 * floating menu, moves the banner for parallax and fades in the title bar as the banner scrolls
 * away. The bar's alpha grows linearly with deltaY over the banner's measured height and is fully
 * opaque beyond it. The back icon and the title switch once deltaY passes 300.
 */
package com.quavibex.xqzg.activity;

import android.text.TextUtils;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ParallaxHelper;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.widget.ObservableScrollView;

class GoodsDetailScrollListener implements ObservableScrollView.ScrollChangeListener{
    final GoodsDetailActivityBackup activity;

    GoodsDetailScrollListener(GoodsDetailActivityBackup activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scoller, int l, int deltaY, int oldl, int oldt) {
        // The guide shows only while the stored goodsdetail_guide flag is true and deltaY exceeds
        // the screen height. The flag is cleared first, so later scrolls skip this block.
        if (deltaY > DeviceUtil.getScreenHeight(activity) && PrefsUtils.getBoolean(activity, "goodsdetail_guide")) {
            PrefsUtils.putBoolean(activity, "goodsdetail_guide", false);
            activity.guideLayout.setVisibility(View.VISIBLE);
            activity.guideLayout.setOnClickListener(new GoodsDetailGuideCloseListener(this));
        }
        // The floating menu appears once the scroll passes the in-page menu's top less the action
        // bar height; for example, a top of 900 and a bar of 150 show it past 750.
        if (scoller.getScrollY() > activity.commonMenu.getTop() - activity.getSupportActionBar().getHeight()) {
            activity.suspensionMenu.setVisibility(View.VISIBLE);
        } else {
            activity.suspensionMenu.setVisibility(View.GONE);
        }
        // The banner moves at half the scroll and uses deltaY before negative values are clamped
        // to zero.
        ParallaxHelper.with(activity.bannerView).offset((int) (deltaY * 0.5f));
        if (deltaY < 0)
            deltaY = 0;
        if (deltaY < activity.bannerView.getMeasuredHeight()) {
            activity.backImage.setImageResource(R.drawable.icon_wn_back);
            // With a banner height of 600 and a deltaY of 300, alpha is 0.5 * 255 = 127.5, which
            // the int cast makes 127.
            int alpha = (int) (((float) deltaY / (float) activity.bannerView.getMeasuredHeight()) * (float)255);
            if (alpha <= 0)
                alpha = 0;
            // Past 300 the white back icon replaces the one just set and the title is shown. A
            // selected product with a null title leaves the title as it was.
            if (deltaY > 300) {
                activity.backImage.setImageResource(R.drawable.icon_wn_back_white);
                if (activity.selectedProduct != null) {
                    if (activity.selectedProduct.getTitle() != null) {
                        // An empty product title falls back to the goods name.
                        activity.setTitle(TextUtils.isEmpty(activity.selectedProduct.getTitle()) ? activity.goodsInfo.getName() : activity.selectedProduct.getTitle());
                    }
                } else {
                    activity.setTitle("");
                }
            } else {
                activity.setTitle("");
            }
            activity.setTitleBarAlpha(alpha);
        } else {
            if (activity.selectedProduct != null) {
                if (activity.selectedProduct.getTitle() != null) {
                    activity.setTitle(TextUtils.isEmpty(activity.selectedProduct.getTitle()) ? activity.goodsInfo.getName() : activity.selectedProduct.getTitle());
                }
            } else {
                activity.setTitle("");
            }
            // At or beyond the banner's height the title bar is fully opaque, and the title
            // follows the same product-or-goods rule.
            activity.setTitleBarAlpha(255);
        }
    }
}
