package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.network.req.ModifyMemberReq;
import com.quavibex.xqzg.utils.ToastUtil;

/**
 * Save handler for AddRemarkActivity that checks the trimmed text against maxCount and then acts
 * on inputType. Type -1 hands the text to the app's cache store, 4 returns it to the caller, and 2
 * or 3 update the member's nickname or signature on the server. Any other type does nothing after
 * the length check.
 */
class SaveRemarkClickListener implements View.OnClickListener {
    final AddRemarkActivity activity;

    SaveRemarkClickListener(AddRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed first, so surrounding spaces count neither toward maxCount nor as
        // content.
        String text = activity.inputEdit.getText().toString().trim();
        // 检查输入长度是否超过上限
        if (text.length() > activity.maxCount) {
            ToastUtil.showShort("输入的内容不能超过" + activity.maxCount + "字");
        } else {
            ModifyMemberReq modifyMemberReq;
            Bundle data;
            Message message;
            Intent intent = new Intent();
            switch (activity.inputType) {
                case -1:
                    data = new Bundle();
                    data.putString("remark", text);
                    message = new Message();
                    // Message 3003 carries the text under the key remark, and the activity then
                    // closes without setting a result.
                    message.what = 3003;
                    message.setData(data);
                    WNApplication.cacheStore.sendMessage(message);
                    activity.finish();
                    break;
                case 2:
                case 3:
                case 4:
                    // Type 4 skips the empty check, so an empty string can be returned with
                    // RESULT_OK.
                    if (activity.inputType == 4) {
                        intent.putExtra("INTENT_FLAG_OBJ", text);
                        activity.setResult(AddRemarkActivity.RESULT_OK, intent);
                        activity.finish();
                        return;
                    } else if (TextUtils.isEmpty(text)) {
                        ToastUtil.showShort("输入不能为空");
                        return;
                    }
                    modifyMemberReq = new ModifyMemberReq();
                    modifyMemberReq.setMember_id(AccountManager.getInstance().getMemberId());
                    // The request always carries the member id; only one of nickname or signature
                    // is set per save.
                    if (activity.inputType == 2) {
                        modifyMemberReq.setNickname(text);
                    } else if (activity.inputType == 3) {
                        modifyMemberReq.setSignature(text);
                    }
                    // The activity is not finished here, unlike in the other branches.
                    activity.userEngine.settingMember(modifyMemberReq);
                    break;
            }
        }
    }
}
