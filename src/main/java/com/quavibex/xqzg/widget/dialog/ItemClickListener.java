/*
 * Runs the share action whose index in the dialog's action list equals the tapped grid position,
 * and does nothing when the list is shorter or that entry is null.
 */
package com.quavibex.xqzg.widget.dialog;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    private ShareDialog.ShareAdapter adapter;
    int position;

    ItemClickListener(ShareDialog.ShareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        if (position < adapter.shareDialog.actions.size()
                && adapter.shareDialog.actions.get(position) != null) {
            adapter.shareDialog.actions.get(position).perform();
        }
    }
}
