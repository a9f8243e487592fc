package com.quavibex.xqzg.utils;

import android.content.Context;
import android.view.View;

/**
 * The highlighted end of the guide dialog's tip: goes on to the home tabs without an account.
 */
final class GuideClickListener implements View.OnClickListener {

    final Context context;

    GuideClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Opens the home tabs straight away, with no sign-in step in between.
        Navigator.toHome(context);
    }
}
