/*
 * Opens the order-manager screen for the manager shown in the summary row, passing the adapter's
 * count and profile values along as intent extras.
 */
package com.quavibex.xqzg.adapter;

import android.content.Intent;
import android.view.View;

import com.quavibex.xqzg.activity.SuperUserOrderManagerActivity;

class OpenOrderManagerListener implements View.OnClickListener {
    final SuperUnderlineAdapter adapter;

    OpenOrderManagerListener(SuperUnderlineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SuperUserOrderManagerActivity.class);
        // The fields are read when clicked, so a count set through setUnderlineCount after binding
        // is still sent. The receiving screen must read these same keys.
        intent.putExtra("key-underline-count", adapter.underlineCount);
        intent.putExtra("nick_name", adapter.nickName);
        intent.putExtra("member_id", adapter.memberId);
        intent.putExtra("avatar", adapter.avatar);
        intent.putExtra("agent", adapter.agent);
        intent.putExtra("role", adapter.role);
        adapter.context.startActivity(intent);
    }
}
