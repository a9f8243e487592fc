/*
 * Handles taps in the invite list. The SMS button records the share, logs a tracking event and
 * opens the SMS composer for a contact. The chat button opens a conversation with a registered
 * member.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.network.engine.SystemEngine;

class CommunInviteItemListener implements OnItemClickListener {

    final CommunInviteActivity activity;

    CommunInviteItemListener(CommunInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The two branches index different lists, communList and memberList, with the same
        // position, so each position must match the list that backs that button.
        switch (view.getId()) {
            //通讯录发短信
            case R.id.commun_invite_tv: {
                // Records the share and logs tracking event 36 with the contact's phone number
                // before the composer opens.
                new SystemEngine().behaviorShare("直接邀请-通讯录");
                //打点
                BehaviorTracker.getInstance().report(activity.getActivity(),
                        36,
                        "发送短信",
                        activity.communList.get(position).getPhoneNumber());
                // An "smsto:" URI with an empty recipient; the number goes into the "address"
                // extra and the invitation text into "sms_body".
                Uri smsToUri = Uri.parse("smsto:");
                Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
                intent.putExtra("address", activity.communList.get(position).getPhoneNumber());
                intent.putExtra("sms_body", activity.smsBody);
                intent.setType("vnd.android-dir/mms-sms");
                // Request code 1002 routes the composer's result back to the invite activity.
                activity.startActivityForResult(intent, 1002);
            }
            break;
            //注册用户聊天
            case R.id.commun_chat_tv: {
                // The member id is turned into a String. The title is the nickname remark if it is
                // not null, and the plain nickname otherwise.
                RongImManager.getInstance().startConversation2(activity,
                        activity.memberList.get(position).getMemberId() + "",
                        activity.memberList.get(position).getNicknameRemark() == null ?
                                activity.memberList.get(position).getNickname() : activity.memberList.get(position).getNicknameRemark());
                break;
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
