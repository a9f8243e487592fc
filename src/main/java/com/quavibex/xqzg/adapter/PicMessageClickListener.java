/*
 * Sends the action URL of the large first entry in a picture-list notice to the adapter's message
 * click listener.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.SysMsgBean;

class PicMessageClickListener implements View.OnClickListener {
    final SystemMessageAdapter adapter;
    final SysMsgBean bean;

    PicMessageClickListener(SystemMessageAdapter adapter, SysMsgBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Without a registered listener the tap is ignored.
        if (adapter.messageClickListener != null) {
            adapter.messageClickListener.onMessageClick(bean.getActionUrl());
        }
    }
}
