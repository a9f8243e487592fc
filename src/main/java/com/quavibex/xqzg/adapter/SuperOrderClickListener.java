/*
 * Reports a tap on an order row to the adapter's clickListener, with the tapped view and the row
 * position captured at bind time.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class SuperOrderClickListener implements View.OnClickListener {
    final SuperOrderAdapter outer;
    final int position;

    SuperOrderClickListener(SuperOrderAdapter superOrderAdapter, int position) {
        this.outer = superOrderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        outer.clickListener.onItemClick(v, position);
    }
}
