/*
 * Dialog button action that dismisses its MessageDialog and then opens the login screen, keeping
 * the AccountManager passed alongside the dialog.
 */
package com.quavibex.xqzg.application;

import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class GoToLoginListener implements DialogButtonListener {
    /** 内部类、匿名内部类的典型写法 */
    final AccountManager owner;

    final MessageDialog dialog;



    GoToLoginListener(AccountManager owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
        // Uses whatever BaseActivity.currentActivity holds when the button is pressed, not an
        // activity captured at construction.
        Navigator.toLogin(BaseActivity.currentActivity);
    }
}
