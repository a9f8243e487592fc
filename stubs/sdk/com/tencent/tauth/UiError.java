/*
 * Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect), which can't be had here. QQ is
 * not installed: sign-in and share answer the listener's onCancel() on the main thread, there is
 * never an openid.
 */
package com.tencent.tauth;

/** Why a QQ request failed. */
public class UiError {

    public String errorMessage;

    /**
     * Takes one argument here; the QQ SDK's UiError also carries errorCode and errorDetail.
     */
    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
