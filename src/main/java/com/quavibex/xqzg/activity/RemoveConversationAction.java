/*
 * Confirm action of the delete-conversation dialog. It removes the conversation at the given
 * position, reloads the whole list from RongImManager, hands it to the adapter and closes the
 * dialog.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

import io.rong.imlib.model.Conversation;

class RemoveConversationAction implements DialogButtonListener {

    final MessageItemListener parent;
    final int position;
    final MessageDialog dialog;

    RemoveConversationAction(MessageItemListener parent, int position, MessageDialog dialog) {
        this.parent = parent;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        Conversation conversation;
        // A failed lookup or removal is only logged; the list is still reloaded and the dialog
        // closed.
        try {
            conversation = parent.activity.conversations.get(position);
            RongImManager.getInstance().removeConversation2(conversation.getTargetId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The old list object is emptied before the field is pointed at the newly fetched list.
        parent.activity.conversations.clear();
        parent.activity.conversations = RongImManager.getInstance().getConversationList();
        parent.activity.adapter.setConversations(parent.activity.conversations);
        dialog.dismiss();
    }
}
