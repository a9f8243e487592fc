package com.quavibex.xqzg.utils;

import android.content.Context;
import android.view.View;

/**
 * The highlighted end of the invite and guide dialogs' tip: goes on to the home tabs without an
 * account.
 */
final class GoHomeClickListener implements View.OnClickListener {

    final Context context;

    GoHomeClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Goes through startMain. An existing HomeTabActivity is cleared to and reused at tab 0.
        Navigator.toHome(context);
    }
}
