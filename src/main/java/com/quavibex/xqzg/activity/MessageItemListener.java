/*
 * Drives the conversation list of the message screen. Deleting goes through a confirmation dialog
 * with DismissDialogAction and RemoveConversationAction. Opening a chat clears the unread count,
 * resolves a display name from the local user cache, drops pending notifications and then starts
 * the chat.
 */
package com.quavibex.xqzg.activity;

import android.text.TextUtils;
import android.view.View;

import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.cache.DatabaseHelper;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.RCUserInfo;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

import io.rong.imlib.model.Conversation;

/**
 * The delete button (onItemClick) asks to confirm deleting a conversation; a tap on the row
 * (onItemLongClick) opens the chat.
 */
class MessageItemListener implements OnItemClickListener {

    final MessageActivity activity;

    MessageItemListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        final MessageDialog dialog = DialogHelper.createConfirmDialog(activity, "确定删除该会话吗？", "取消", "确定");
        dialog.setButtonListeners(new DialogButtonListener[]{
               new DismissDialogAction(this, dialog),
                new RemoveConversationAction(this, position, dialog),
        });
        dialog.show();
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Conversation conversation;
        // An out-of-range position is caught and logged, which leaves conversation null so nothing
        // opens.
        try {
            conversation = activity.conversations.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            conversation = null;
        }
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
            activity.adapter.notifyDataSetChanged();
            String userName = "";
            String userId = conversation.getTargetId();
            // Target ids may carry a suffix after an underscore, and only the part before the
            // first underscore is used for the lookup and the chat. For example, 1024_test becomes
            // 1024.
            if (userId.contains("_")) {
                String[] split = userId.split("_");
                userId = split[0];
            }
            // The name prefers the remark nickname and falls back to the nickname when the remark
            // is empty. It stays empty if the user is not cached.
            RCUserInfo user = DatabaseHelper.getInstance().loadUserInfo(userId);
            if (user != null) {
                userName = user.getNickNameRemark();
                if (TextUtils.isEmpty(userName)) {
                    userName = user.getNickName();
                }
            }
            // Notifications are cleared with the full target id, suffix included.
            RongImManager.getInstance().removeNotificationBean(conversation.getTargetId());
            RongImManager.getInstance().startConversation2(activity, userId, userName);
        }
    }
}
