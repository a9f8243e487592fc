/*
 * On the login screen, a long press on the bound view opens EnvironmentActivity.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.view.View;

class OpenEnvironmentOnLongClick implements View.OnLongClickListener {
    final NewLoginActivity activity;

    OpenEnvironmentOnLongClick(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        Intent intent = new Intent(activity, EnvironmentActivity.class);
        activity.startActivity(intent);
        // Returning false reports the long press as not consumed, so the view's other handling of
        // the press can still run.
        return false;
    }
}
