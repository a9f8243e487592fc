/*
 * Long-pressing the bound view opens EnvironmentActivity, started from the toolbar activity passed
 * in.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.view.View;

class EnvironmentLongClickListener implements View.OnLongClickListener {
    final BaseToolBarActivity activity;

    EnvironmentLongClickListener(BaseToolBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        Intent intent = new Intent(activity,EnvironmentActivity.class);
        activity.startActivity(intent);
        // Returning false leaves the long click unconsumed, so the view's other handling, such as
        // a click on release, can still run.
        return false;
    }
}
