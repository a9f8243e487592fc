package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.utils.ToastUtil;

/**
 * Tells the user on the main thread that a comment photo could not be uploaded.
 */
class CommentUploadFailRunnable implements Runnable {
    final CommentActivity activity;

    CommentUploadFailRunnable(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getLoadingDialog().dismiss();
        ToastUtil.showShort("图片上传失败!");
    }
}
