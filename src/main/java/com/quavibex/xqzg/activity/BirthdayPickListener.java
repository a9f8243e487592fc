/*
 * Handles a date chosen in the birthday wheel picker. It updates the screen's profile and birthday
 * label, then sends a member-modify request that carries the formatted birthday for the current
 * member.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.network.req.ModifyMemberReq;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.widget.wheel.TimePickerView;

import java.util.Date;

class BirthdayPickListener implements TimePickerView.OnTimeSelectListener {

    final MyInformation activity;

    BirthdayPickListener(MyInformation activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        // The date is formatted and then parsed back, so the stored timestamp matches the text
        // that is shown and sent rather than the picker's raw time of day.
        long birthday = DateUtils.parseDate(MyInformation.formatBirthday(date));
        activity.userProfile.setBirthday(birthday);
        activity.lastClickTime = birthday;
        activity.birthdayText.setText(MyInformation.formatBirthday(date));
        activity.modifyReq = new ModifyMemberReq();
        activity.modifyReq.setMember_id(AccountManager.getInstance().getMemberId());
        activity.modifyReq.setBirthday(MyInformation.formatBirthday(date));
        activity.userEngine.settingMember(activity.modifyReq);
    }
}
