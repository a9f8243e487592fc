/*
 * Ties the mask view to the customer service view: the mask becomes visible when the service view
 * shows, and is set to GONE, taking no layout space, when it hides.
 */
package com.quavibex.xqzg.fragment;

import android.view.View;

import com.quavibex.xqzg.widget.CustomerServiceView;

class HomeCareerServiceViewListener implements CustomerServiceView.VisibilityListener {
    
    final HomeCareerFragment fragment;

    HomeCareerServiceViewListener(HomeCareerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
        fragment.maskView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        fragment.maskView.setVisibility(View.GONE);
    }
}
