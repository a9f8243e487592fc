/*
 * Routes a tap on a function tile by the host of its action URL. "wnTutor" opens a chat with the
 * user set on the adapter. "wnAssistant" is passed to the adapter's callback. Every other host
 * goes to Navigator with the item's URL and menu id.
 */
package com.quavibex.xqzg.adapter;

import android.text.TextUtils;
import android.view.View;

import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.model.CareerItemBean;
import com.quavibex.xqzg.utils.Navigator;

class FunctionItemClickListener implements View.OnClickListener {
    final FunctionAdapter adapter;
    final String host;
    final CareerItemBean bean;

    FunctionItemClickListener(FunctionAdapter functionadapter, String s, CareerItemBean careeritembean) {
        this.adapter = functionadapter;
        this.host = s;
        this.bean = careeritembean;
    }

    @Override
    public void onClick(View view) {
        // The chat title prefers the user's remark name and falls back to the nickname when the
        // remark is empty. Nothing happens if setUserInfo was never called.
        if ("wnTutor".equals(host)) {
            if (adapter.userInfo != null) {
                RongImManager.getInstance().startConversation2(adapter.context,
                        adapter.userInfo.getMemberId(),
                        TextUtils.isEmpty(adapter.userInfo.getNickNameRemark()) ? adapter.userInfo.getNickName() : adapter.userInfo.getNickNameRemark());
            }
        } else {
            // The host value itself is passed on, so the callback receives "wnAssistant".
            if ("wnAssistant".equals(host)) {
                if (adapter.clickListener != null) {
                    adapter.clickListener.onFunctionClick(host);
                }
            } else {
                // This also covers null hosts, such as a URL that has no host part.
                Navigator.openMenuAction(adapter.context, bean.getActionUrl(), bean.getMeunId());
            }
        }
    }
}
