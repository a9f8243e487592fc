package com.quavibex.xqzg.utils;

import android.content.Context;
import android.view.View;

/**
 * The highlighted end of the invite dialog's tip: goes on to the home tabs without an account.
 */
final class InviteClickListener implements View.OnClickListener {

    final Context context;

    InviteClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // This goes through startMain, so existing home tabs are reused at index 0.
        Navigator.toHome(context);
    }
}
