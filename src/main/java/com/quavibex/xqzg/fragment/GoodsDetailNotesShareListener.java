package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.share.ShareListener;

/**
 * Share result listener for one note. Every outcome closes the fragment's loading dialog if it is
 * showing. A success may also add one to that note's share total and redraw its row. The
 * fragment's lastRequestTime and selectedPosition limit how often these local counts happen.
 */
class GoodsDetailNotesShareListener implements ShareListener {
    
    final GoodsDetailNotesFragment fragment;
    final int position;

    GoodsDetailNotesShareListener(GoodsDetailNotesFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onShareSuccess(String code, int id) {
        if (fragment.getLoadingDialog().isShowing()) {
            fragment.getLoadingDialog().dismiss();
        }
        long currentTime = System.currentTimeMillis();
        // The share counts again only if more than 60,000 ms have passed since the last counted
        // share, or if a different note was shared last. Sharing the same note twice within a
        // minute counts once.
        if (currentTime - fragment.lastRequestTime > 1000 * 60 || fragment.selectedPosition != position) {
            fragment.lastRequestTime = currentTime;
            fragment.notes.get(position).setStoreNotesShareTotal(fragment.notes.get(position).getStoreNotesShareTotal() +
                    1);
            fragment.notesAdapter.notifyItemChanged(position);
        }

        fragment.selectedPosition = position;
    }

    @Override
    public void onShareFailed(String code, int id) {
        if (fragment.getLoadingDialog().isShowing()) {
            fragment.getLoadingDialog().dismiss();
        }
    }

    @Override
    public void onShareSuccessWithData(String code, int id, String data) {
        if (fragment.getLoadingDialog().isShowing()) {
            fragment.getLoadingDialog().dismiss();
        }
    }
}
