package com.quavibex.xqzg.fragment;

import android.view.View;

/**
 * Opens the goods search from the search bar of the home tab.
 */
class HomeDirectSelectSearchClickListener implements View.OnClickListener {

    final HomeDirectSelectFragment fragment;

    HomeDirectSelectSearchClickListener(HomeDirectSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This listener only forwards the tap; the fragment decides what opens.
        fragment.onOpenSearch();
    }
}
