/*
 * Load-more listener for the notes list that fetches the next page of all notes through
 * storeEngine; its other scroll callbacks do nothing.
 */
package com.quavibex.xqzg.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

class GoodsDetailNotesScrollListener implements SwipeMenuRecyclerView.LoadMoreListener {
    
    final GoodsDetailNotesFragment fragment;

    GoodsDetailNotesScrollListener(GoodsDetailNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // pageNumber is increased before the request, so from page 1 the call asks for page 2.
        // This happens only when needsRefresh is false and notesAdapter.isLoading() is true.
        if (!fragment.needsRefresh && fragment.notesAdapter.isLoading()) {
            fragment.pageNumber++;
            fragment.storeEngine.getNotesAll(fragment.pageNumber);

        }
    }

    @Override
    public void onScrolled(View view, int dx, int dy) {
        
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScrollToBottom() {

    }
}
