/*
 * Click handler that opens SuperUserOrderManagerActivity for the signed-in account. It reads the
 * member id and agent type from AccountManager at click time and passes them as the "member_id"
 * and "agent" extras.
 */
package com.quavibex.xqzg.fragment;

import android.content.Intent;
import android.view.View;

import com.quavibex.xqzg.activity.SuperUserOrderManagerActivity;
import com.quavibex.xqzg.application.AccountManager;

class HomeCareerOrderClickListener implements View.OnClickListener {
    
    final HomeCareerFragment fragment;

    HomeCareerOrderClickListener(HomeCareerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, SuperUserOrderManagerActivity.class);
        intent.putExtra("member_id", AccountManager.getInstance().getMemberId());
        intent.putExtra("agent", AccountManager.getInstance().getAgentType());
        fragment.startActivity(intent);
    }
}
