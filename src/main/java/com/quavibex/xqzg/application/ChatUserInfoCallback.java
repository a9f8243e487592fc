package com.quavibex.xqzg.application;

import com.quavibex.xqzg.cache.DatabaseHelper;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.RCUserInfoResp;

/**
 * Stores the chat partners' names and faces that RongImManager asked for, then has the
 * conversation list drawn again.
 */
class ChatUserInfoCallback extends UserCallback.Stub {

    final RongImManager owner;

    ChatUserInfoCallback(RongImManager owner) {
        this.owner = owner;
    }

    @Override
    public void onGetChatListSuccess(RCUserInfoResp response) {
        // A missing or empty list stores nothing and skips the redraw.
        if (response.getData() != null && !response.getData().isEmpty()) {
            DatabaseHelper.getInstance().saveUserInfos(response.getData());
            // 3025 tells the screens the conversation list changed, so the stored names and faces
            // get shown.
            WNApplication.cacheStore.sendEmptyMessage(3025);
        }
    }
}
