package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.network.resp.GetSuperUnderlineResp;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Click handler for the rows of the team member list in SuperUserManagerActivity, where the tapped
 * view picks the action. Delete builds a confirmation dialog wired to CancelDialogListener and
 * ConfirmDeleteListener, remarks opens the remark editor, chat starts a private RongIM
 * conversation, and any other view opens the member's details. Clicks at positions past
 * underlineUsers do nothing, and long clicks are ignored.
 */
class UnderlineUserClickListener implements OnItemClickListener {
    final SuperUserManagerActivity activity;

    UnderlineUserClickListener(SuperUserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < activity.underlineUsers.size()) {
            // The activity keeps the clicked index shifted by two, e.g. row 0 is stored as 2.
            activity.clickedPosition = position + 2;
            final GetSuperUnderlineResp.DataEntity.UnderlineUser user = activity.underlineUsers.get(position);
            // 删除点击
            if (view.getId() == R.id.btDelete) {
                activity.deleteDialog = new MessageDialog(activity);
                // Uses the remark whenever it is not null, even if it is empty, and falls back to
                // the nickname only on null.
                String message = "删除后,你再也得不到" + (user.getNicknameRemark() != null ? user.getNicknameRemark() :
                        user.getNickName()) + "的返利了哦!";
                activity.deleteDialog.titleVisible(true).title
                        ("确定删除掌柜").titleColor(Color.parseColor("#ef6c00")).titleSize(16F).style(1).contentGravity(Gravity.CENTER).contentTextSize(14F).buttonTexts
                        (new String[]{"取消", "确定"}).buttonColors(new int[]{Color.parseColor("#ef6c00")});
                // Both buttons reach the dialog through activity.deleteDialog, so that field must
                // be set before the dialog is shown.
                activity.deleteDialog.setButtonListeners(new DialogButtonListener[]{new CancelDialogListener(this),
                        new ConfirmDeleteListener(this, user)});
                SpannableString spannableString = new SpannableString(message);
                // The fixed prefix is 10 characters and the suffix 6, so both spans cover exactly
                // the name; e.g. for Tom the message has 19 characters and the span runs from 10
                // to 13.
                spannableString.setSpan(new RelativeSizeSpan(1.1f), 10, message.length() - 6, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ef6c00")), 10, message.length() -
                        6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.deleteDialog.content(spannableString);
                activity.deleteDialog.show();
            } else if (view.getId() == R.id.btRemarks) {
                Navigator.startAddRemark(activity, "修改备注名", user
                        .getNicknameRemark()
                        != null ? user.getNicknameRemark() : user.getNickName(), 10, 4);
            } else if (view.getId() == R.id.chat) {
                GetSuperUnderlineResp.DataEntity.UnderlineUser underlineUser = activity.underlineUsers.get
                        (position);
                // The id starts empty and each matching environment check sets it: production uses
                // the bare member id, while staging and preview append _test; e.g. member 42
                // becomes 42 or 42_test.
                String targetId = "";
                if (EnvConfig.isProduction()) {
                    targetId += underlineUser.getMemberId();
                }
                if (EnvConfig.isStaging()) {
                    targetId = underlineUser.getMemberId() + "_test";
                }
                if (EnvConfig.isPreview()) {
                    targetId = underlineUser.getMemberId() + "_test";
                }
                String title;
                // Unlike the other branches, an empty remark also falls back to the nickname here.
                if (TextUtils.isEmpty(underlineUser.getNicknameRemark())) {
                    title = underlineUser.getNickName();
                } else {
                    title = underlineUser.getNicknameRemark();
                }
                RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, targetId,
                        title);
            } else {
                // A non-zero memberId extra blocks the details view with a toast; with 0,
                // activity.agent chooses between SuperUserOrderManagerActivity and
                // Navigator.startUnderlineDetail.
                int memberId = activity.getIntent().getIntExtra("memberId", 0);
                if (memberId == 0) {
                    // For agent 0, the member's data goes into intent extras, including the
                    // subordinate count.
                    if (activity.agent == 0) {
                        Intent intent = new Intent(activity, SuperUserOrderManagerActivity.class);
                        intent.putExtra("key-underline-count", user.getSubordinateCount());
                        intent.putExtra("nick_name", user.getNicknameRemark() == null ? user.getNickName() : user
                                .getNicknameRemark());
                        intent.putExtra("member_id", user.getMemberId());
                        intent.putExtra("avatar", user.getAvatar());
                        intent.putExtra("agent", user.getIsAgent());
                        intent.putExtra("role", user.getAgentTitle());
                        activity.startActivity(intent);
                    } else {
                        Navigator.startUnderlineDetail(activity, user.getMemberId(), user.getAgentTitle(), user
                                .getNicknameRemark() == null ? user.getNickName() : user.getNicknameRemark(), user
                                .getAvatar(), user.getIsAgent());
                    }
                } else {
                    Toast.makeText(activity, "您没有权限查看" + (user
                                    .getNicknameRemark() == null ? user.getNickName() : user
                                    .getNicknameRemark())
                                    + "的团队成员的详细信息哦！", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
