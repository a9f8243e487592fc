/*
 * Defers RongImManager.connect, with the token captured at construction, until the thread that
 * runs this runnable calls run.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.application.RongImManager;

/**
 * Connects the IM client with the given token.
 */
class ConnectImRunnable implements Runnable{
    private final HomeTabActivity activity;
    private final String token;

    ConnectImRunnable(HomeTabActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void run() {
        RongImManager.getInstance().connect(token);
    }
}
