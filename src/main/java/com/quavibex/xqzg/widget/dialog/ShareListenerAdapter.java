/*
 * Set by ShareDialog.prepareShare as the ShareHelper callback, it forwards every success, failure
 * and data result to the dialog's shareListener. The field is read on each call, so a listener set
 * after prepareShare still gets results, and with none set they are dropped.
 */
package com.quavibex.xqzg.widget.dialog;

import com.quavibex.xqzg.share.ShareListener;

class ShareListenerAdapter implements ShareListener {
    private ShareDialog owner;

    ShareListenerAdapter(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShareSuccess(String platform, int code) {
        if (owner.shareListener != null) {
            owner.shareListener.onShareSuccess(platform, code);
        }
    }

    @Override
    public void onShareFailed(String platform, int code) {
        if (owner.shareListener != null) {
            owner.shareListener.onShareFailed(platform, code);
        }
    }

    @Override
    public void onShareSuccessWithData(String platform, int code, String data) {
        if (owner.shareListener != null) {
            owner.shareListener.onShareSuccessWithData(platform, code, data);
        }
    }

}
