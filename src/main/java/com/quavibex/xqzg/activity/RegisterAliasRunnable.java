package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.application.RongImManager;

/**
 * Connects the IM client with the given alias.
 */
class RegisterAliasRunnable implements Runnable{
    private final HomeTabActivity activity;
    private final String alias;

    RegisterAliasRunnable(HomeTabActivity activity, String alias) {
        this.activity = activity;
        this.alias = alias;
    }

    @Override
    public void run() {
        RongImManager.getInstance().connect(alias);
    }
}
