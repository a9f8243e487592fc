/*
 * Handles taps on the shop screen by view id. Tab menu clicks go to the activity. A note's buy
 * button reports a tracking event and routes to the related goods. A note's share button starts a
 * share and records it with the store engine. The chosen note is kept in activity.selectedNote,
 * where ShopNoteShareListener reads it when the share finishes.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.widget.TabLayoutMenu;

class ShopItemClickListener implements OnItemClickListener {

    final NewShopActivity activity;

    ShopItemClickListener(NewShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tabLayout:
                activity.onMenuClick((TabLayoutMenu) view, position);
                break;
            case R.id.record_btn_rl:
                //跳转购买链接
                activity.selectedNote = activity.buildGoodFromNote(position);

                // Reports event 31 with the goods id. Prefixing "" turns the id into a string.
                BehaviorTracker.getInstance().report(activity.getActivity(), 31, "商品详情", "" + activity.selectedNote.getRelatedGoodsId());
                Navigator.route(activity, activity.selectedNote.getRelatedGoodsId());
                break;
            case R.id.record_share_tv:
                activity.selectedNote = activity.buildGoodFromNote(position);
                // The callback is set before sharing starts, so the result reaches a listener that
                // knows this note's position.
                activity.noteShareHelper.setCallback(new ShopNoteShareListener(this, position));

                // When there are gallery images, a loading dialog is shown and shareImages is
                // used. When there are none, shareToMoments is called directly. Both paths call
                // shareGoods with activity.selectedGood first.
                if (!activity.selectedGood.getListGallery().isEmpty()) {
                    activity.getLoadingDialog().setMessage("正在拉取图片").show();
                    activity.noteShareHelper.shareGoods(activity.selectedGood);
                    activity.noteShareHelper.shareImages(activity);
                } else {
                    activity.noteShareHelper.shareGoods(activity.selectedGood);
                    activity.noteShareHelper.shareToMoments(activity);
                }
                // The share record request goes out right away, before any share result comes
                // back.
                activity.storeEngine.getNotesShare(activity.selectedNote.getStoreNotesId(), AccountManager.getInstance().getMemberId());
                break;
        }
    }
}
