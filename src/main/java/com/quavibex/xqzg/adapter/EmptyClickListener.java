/*
 * Click listener whose onClick does nothing; bindPlaceholder attaches it to the placeholder image.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final HomeListAdapter owner;

    EmptyClickListener(HomeListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
