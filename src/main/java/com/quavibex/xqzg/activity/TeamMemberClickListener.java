/*
 * Handles taps in the team member list by the tapped view's id. The remark button opens a remark
 * editor, the chat button starts a private chat, and any other view opens the member detail page.
 */
package com.quavibex.xqzg.activity;

import android.text.TextUtils;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.SearchMemberBaseResp;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.Navigator;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

class TeamMemberClickListener implements OnItemClickListener {

    final MyTeamActivity activity;

    TeamMemberClickListener(MyTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int pos) {
        List<SearchMemberBaseResp.DataEntity.ResultEntity> members = activity.adapter.getMembers();
        // Positions at or past the member count are ignored.
        if (pos < members.size()) {
            SearchMemberBaseResp.DataEntity.ResultEntity user = members.get(pos);
            switch (v.getId()) {
                case R.id.btRemarks:
                    // selectedPosition remembers whose remark is being edited. The editor opens
                    // with the remark, or with the nickname when the remark is null; an empty
                    // remark is passed as it is.
                    activity.selectedPosition = pos;
                    Navigator.openRemarkEditor(activity, "修改备注名", user.getNicknameRemark() != null ? user.getNicknameRemark() : user.getNickName(), 10, 4);
                    break;
                case R.id.chat:
                    SearchMemberBaseResp.DataEntity.ResultEntity rcUser = members.get(pos);
                    String userId = "";
                    // The checks run in order and each one overwrites userId, so if none matches
                    // it stays empty. For member 42, production gives 42 and staging or preview
                    // give 42_test, the suffix that MessageItemListener strips.
                    if (EnvConfig.isProduction()) {
                        userId = "" + rcUser.getMemberId();
                    }
                    if (EnvConfig.isStaging()) {
                        userId = rcUser.getMemberId() + "_test";
                    }
                    if (EnvConfig.isPreview()) {
                        userId = rcUser.getMemberId() + "_test";
                    }
                    // The chat title uses TextUtils.isEmpty, so unlike the other branches an empty
                    // remark also falls back to the nickname.
                    String chatTitle = rcUser.getNicknameRemark();
                    if (TextUtils.isEmpty(chatTitle)) {
                        chatTitle = rcUser.getNickName();
                    }
                    RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, userId, chatTitle);
                    break;
                default:
                    Navigator.openMemberDetail(activity,
                            user.getMemberId(),
                            user.getAgentTitle(),
                            user.getNicknameRemark() == null ? user.getNickName() : user.getNicknameRemark(),
                            user.getAvatar(),
                            user.getIsAgent());
                    break;
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int pos) {
    }

}
