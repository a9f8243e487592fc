/*
 * Copies the text of a clicked view through the about activity's copy method, so the clicked view
 * must be a TextView.
 */
package com.quavibex.xqzg.activity;

import android.view.View;
import android.widget.TextView;

class AboutCopyListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutCopyListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView textView = (TextView) v;
        activity.copy((String) textView.getText());
    }
}
