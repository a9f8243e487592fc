/*
 * Handles taps in the selectable goods list. Only a tap on the goods_sell view acts, passing that
 * position to finishWithGoods; other views and long clicks are ignored.
 */
package com.quavibex.xqzg.fragment;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;

class SubSelectGoodsItemClickListener implements OnItemClickListener {
    
    final SubSelectGoodsFragment fragment;

    SubSelectGoodsItemClickListener(SubSelectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.goods_sell:
                fragment.finishWithGoods(position);
                break;
        }
    }
}
