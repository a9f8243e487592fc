/*
 * Turns the IM connect result into a call to RongImManager.onConnected on success. An error code
 * or a rejected token is only logged as a warning, so no retry and no notice to the caller starts
 * here.
 */
package com.quavibex.xqzg.application;

import com.quavibex.xqzg.utils.Logger;

import io.rong.imlib.RongIMClient;

/**
 * The result of RongImManager.connect.
 */
class RongConnectCallback extends RongIMClient.ConnectCallback {

    final RongImManager owner;

    RongConnectCallback(RongImManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String userId) {
        owner.onConnected();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Logger.warn("RongImManager", "connect failed: " + errorCode);
    }

    @Override
    public void onTokenIncorrect() {
        Logger.warn("RongImManager", "connect: token incorrect");
    }
}
