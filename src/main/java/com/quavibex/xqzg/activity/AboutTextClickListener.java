/*
 * Treats the clicked view's text as a phone number and passes it to AboutActivity.callPhone.
 */
package com.quavibex.xqzg.activity;

import android.view.View;
import android.widget.TextView;

class AboutTextClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutTextClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String number = (String) ((TextView) v).getText();
        activity.callPhone(number);

    }

}
