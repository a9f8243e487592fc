/*
 * Routes taps inside a notes row by view id. A tap on the share text view asks the fragment to
 * share the note at that position. Every other view and every long click is ignored.
 */
package com.quavibex.xqzg.fragment;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;

class GoodsDetailNotesItemClickListener implements OnItemClickListener {
    
    final GoodsDetailNotesFragment fragment;

    GoodsDetailNotesItemClickListener(GoodsDetailNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

        switch (view.getId()) {
            case R.id.record_share_tv:
                fragment.shareNote(position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        
    }
}
