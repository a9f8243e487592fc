/*
 * Callback for share outcomes: success, success carrying extra data, and failure.
 */
package com.quavibex.xqzg.share;

/**
 * 分享结果回调
 */
public interface ShareListener {

    void onShareSuccess(String ex, int exception);

    void onShareSuccessWithData(String ex, int exception, String data);

    void onShareFailed(String ex, int exception);
}
