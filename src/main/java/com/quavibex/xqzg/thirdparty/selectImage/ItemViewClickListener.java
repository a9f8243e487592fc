/*
 * Passes a folder-list row tap to the FolderAdapter's itemClickListener, with the row view and the
 * position captured when this listener was created, not the row's current position.
 */
package com.quavibex.xqzg.thirdparty.selectImage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemViewClickListener implements View.OnClickListener {
    final SelectImageActivity.FolderAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final int position;
    ItemViewClickListener(SelectImageActivity.FolderAdapter folderAdapter, RecyclerView.ViewHolder viewHolder, int position) {
        this.adapter = folderAdapter;
        this.holder = viewHolder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(holder.itemView, position);
    }
}
