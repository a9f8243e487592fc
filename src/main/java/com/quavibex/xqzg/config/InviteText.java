package com.quavibex.xqzg.config;

import android.text.TextUtils;

/**
 * The text of an invitation share, signed with the inviter's name.
 */
public class InviteText {

    public static String appendInviteText(String nickname) {
        String text = "邀请你加入乡亲直供，一起帮乡亲卖货，好货直供到家。";
        // A null or empty nickname gives the unsigned text alone.
        return TextUtils.isEmpty(nickname) ? text : nickname + text;
    }
}
