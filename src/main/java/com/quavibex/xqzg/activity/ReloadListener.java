package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.EmptyReloadView;

/**
 * Retry callback for the empty view of the manager team list; a reload asks the activity to fetch
 * its team again.
 */
class ReloadListener implements EmptyReloadView.ReloadCallBack {
    final SuperUserManagerActivity.ManagerOrderCallbackHandler owner;

    ReloadListener(SuperUserManagerActivity.ManagerOrderCallbackHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onReload() {
        owner.activity.refreshTeam();
    }
}
