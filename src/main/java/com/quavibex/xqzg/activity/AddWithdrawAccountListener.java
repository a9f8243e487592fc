package com.quavibex.xqzg.activity;

import android.content.DialogInterface;

import com.quavibex.xqzg.application.AccountManager;

/**
 * Dialog button handler that submits a new withdrawal account: it shows the activity's loading
 * dialog, sends the captured name and number with the current member id to userEngine, then closes
 * the confirmation dialog.
 */
class AddWithdrawAccountListener implements DialogInterface.OnClickListener {
    final WithdrawAccountActivity activity;
    final String accountName;
    final String accountNumber;

    AddWithdrawAccountListener(WithdrawAccountActivity activity, String accountName, String accountNumber) {
        this.activity = activity;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The loading dialog is left showing; this listener never hides it.
        activity.getLoadingDialog().show();
        activity.userEngine.addWithdrawAccount(AccountManager.getInstance().getMemberId(), accountName, accountNumber);
        dialogInterface.dismiss();
    }
}
