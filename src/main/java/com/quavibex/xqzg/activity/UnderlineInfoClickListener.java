package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens UnderlineInformation for the shown member, passing the id as a string and the nickname,
 * and raises MyTeamActivity.needsReload before starting it.
 */
class UnderlineInfoClickListener implements View.OnClickListener {
    final SuperUserManagerActivity activity;

    UnderlineInfoClickListener(SuperUserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyTeamActivity.needsReload = true;
        Intent intent = new Intent(activity, UnderlineInformation.class);
        intent.putExtra("targetId", activity.memberId + "");
        intent.putExtra("nickNameRemark", activity.nickName);
        activity.startActivity(intent);
    }
}
