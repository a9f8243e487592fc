/*
 * Click handler that hides the fragment's customer service view when it is shown; when the view is
 * not shown, the click does nothing.
 */
package com.quavibex.xqzg.fragment;

import android.view.View;

class HomeCareerServiceClickListener implements View.OnClickListener {
    
    final HomeCareerFragment fragment;

    HomeCareerServiceClickListener(HomeCareerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.customerServiceView.isShown()) {
            fragment.customerServiceView.hide();
        }
    }
}
