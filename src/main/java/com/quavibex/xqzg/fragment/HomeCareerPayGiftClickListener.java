/*
 * Click handler that starts PayGiftActivity. Its Intent context comes from getActivity(), while
 * the money and order handlers use the fragment's activity field.
 */
package com.quavibex.xqzg.fragment;

import android.content.Intent;
import android.view.View;

import com.quavibex.xqzg.activity.PayGiftActivity;

class HomeCareerPayGiftClickListener implements View.OnClickListener {
    
    final HomeCareerFragment fragment;

    HomeCareerPayGiftClickListener(HomeCareerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PayGiftActivity.class);
        fragment.startActivity(intent);
    }
}
