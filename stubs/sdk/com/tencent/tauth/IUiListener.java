/*
 * Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect), which can't be had here. QQ is
 * not installed: sign-in and share answer the listener's onCancel() on the main thread, there is
 * never an openid.
 */
package com.tencent.tauth;

/** The answer to a QQ sign-in or share. */
public interface IUiListener {

    /**
     * Always cancels, unlike the QQ SDK, which starts a QQ sign-in page.
     */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
