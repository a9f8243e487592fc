/*
 * Routes taps on SearchResultFragment's results by the fragment's fromType: 1 means goods results,
 * 2 means member results, and any other value does nothing. Long presses are ignored.
 */
package com.quavibex.xqzg.fragment;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.SearchMemberBaseResp;
import com.quavibex.xqzg.model.SearchResultBaseResp;
import com.quavibex.xqzg.utils.Navigator;

class SearchResultItemListener implements OnItemClickListener {
    final SearchResultFragment fragment;

    SearchResultItemListener(SearchResultFragment searchResultFragment){
        fragment = searchResultFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (fragment.fromType == 1) {
            // Goods rows react by the id of the tapped view. The shop area opens the store, the
            // goods area opens the goods detail, and any other view is ignored.
            switch (view.getId()) {
                case R.id.goods_shop_rl:
                    Navigator.openStore(fragment.activity,
                            fragment.goodsList.get(position).getSimpleStoreResp().getStoreId());

                    break;
                case R.id.search_goods_rl:
                    Navigator.openGoodsDetail(fragment.activity,
                            fragment.goodsList.get(position).getGoodsId());
                    break;
                default:
                    break;
            }
        }
        else if (fragment.fromType ==2){
            // The member's nickname remark is used when present, and a null remark falls back to
            // the plain nickname. The position indexes memberList, so it must line up with the
            // adapter rows.
            Navigator.openMemberDetail(fragment.activity,
                    fragment.memberList.get(position).getMemberId(),
                    fragment.memberList.get(position).getAgentTitle(),
                    fragment.memberList.get(position).getNicknameRemark()==(null) ?fragment.memberList.get(position).getNickName():fragment.memberList.get(position).getNicknameRemark(),
                    fragment.memberList.get(position).getAvatar(),
                    fragment.memberList.get(position).getIsAgent()
                    );
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
