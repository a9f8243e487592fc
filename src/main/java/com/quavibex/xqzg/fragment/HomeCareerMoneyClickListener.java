/*
 * Click handler that opens MyMoneyActivity, using the fragment's activity field as the Intent
 * context and starting it through the fragment.
 */
package com.quavibex.xqzg.fragment;

import android.content.Intent;
import android.view.View;

import com.quavibex.xqzg.activity.MyMoneyActivity;

class HomeCareerMoneyClickListener implements View.OnClickListener {
    
    final HomeCareerFragment fragment;

    HomeCareerMoneyClickListener(HomeCareerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.activity, MyMoneyActivity.class));
    }
}
