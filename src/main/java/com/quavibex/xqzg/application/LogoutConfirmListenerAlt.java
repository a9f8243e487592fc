package com.quavibex.xqzg.application;

import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

/**
 * Same behaviour as LogoutConfirmListener: dismiss, then go to login from the current activity.
 */
class LogoutConfirmListenerAlt implements DialogButtonListener {

    final AccountManager owner;

    final MessageDialog dialog;

    LogoutConfirmListenerAlt(AccountManager owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
        Navigator.toLogin(BaseActivity.currentActivity);
    }
}
