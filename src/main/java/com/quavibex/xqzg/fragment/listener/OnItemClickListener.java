package com.quavibex.xqzg.fragment.listener;

import android.view.View;

/**
 * Click and long click on the item at position of a list.
 */
public interface OnItemClickListener {
    /**
     * view is the tapped view; position identifies the item within the list.
     */
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
