package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.SysMsgBean;

/**
 * Forwards the action URL of one of the smaller rows under a picture list's top card; requires a
 * listener.
 */
class PicListClickListener implements View.OnClickListener {
    final SystemMessageAdapter adapter;
    final SysMsgBean bean1;

    PicListClickListener(SystemMessageAdapter adapter, SysMsgBean bean1) {
        this.adapter = adapter;
        this.bean1 = bean1;
    }

    @Override
    public void onClick(View v) {
        if (adapter.messageClickListener != null) {
            adapter.messageClickListener.onMessageClick(bean1.getActionUrl());
        }
    }
}
