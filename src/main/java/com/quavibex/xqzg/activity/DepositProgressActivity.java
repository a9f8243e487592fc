/*
 * Shows the progress of one withdrawal: the amount, a progress bar and one timestamp row per
 * stage. The schedule id arrives as an int intent extra, and initList requests that schedule. The
 * registered callback turns three things into a step from 1 to 4: the number of operate-schedule
 * entries, which of them carry a time, and whether a refusal remark exists. updateViews then shows
 * the amount, fills the timestamp rows through updateTimeline, and sets the progress view, hint
 * colours and row visibility for that step.
 */
package com.quavibex.xqzg.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.DepostProgressBaseResp;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.DepositProgressView;

import java.util.List;

public class DepositProgressActivity extends BaseToolBarActivity {
    private TextView depositMoneyView;
    private TextView supplyTimeView;
    private TextView checkTimeView;
    private TextView remitTimeView;
    private TextView refusedTimeView;

    private DepositProgressView progressView;
    private LinearLayout refusedLayout;
    private TextView refuseReasonView;
    private TextView hint2View;
    private TextView hint3View;
    private int step;// 1:提交成功，2:已核收，3:已打款，4:被拒

    private UserEngine userEngine;
    private int scheduleId;
    private DepositProgressCallback callback;
    private List<DepostProgressBaseResp.DataEntity.OperateScheduleEntity> schedules;
    private DepostProgressBaseResp.DataEntity data;
    private int scheduleCount;

    @Override
    protected void initData() {
        step = 1;
        userEngine = new UserEngine();
        callback = new DepositProgressCallback();
        // A missing extra gives 0, which is still sent to getSchedule.
        scheduleId = getIntent().getIntExtra("INTENT_FLAG_OBJ", 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        userEngine.register(callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userEngine.unregister(callback);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public String getDefaultTitle() {
        return "提现详情";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_deposit_progress);
    }

    @Override
    protected void initView() {
        depositMoneyView = (TextView) findViewById(R.id.deposit_money);
        supplyTimeView = (TextView) findViewById(R.id.supply_time);
        checkTimeView = (TextView) findViewById(R.id.check_time);
        remitTimeView = (TextView) findViewById(R.id.remit_time);
        refusedTimeView = (TextView) findViewById(R.id.refused_time);

        progressView = (DepositProgressView) findViewById(R.id.deposit_progress);
        refusedLayout = (LinearLayout) findViewById(R.id.refused_ll);
        refuseReasonView = (TextView) findViewById(R.id.refuse_reason);

        // Both hint labels sit inside the progress view, so they are looked up from it rather than
        // from the activity.
        hint2View=(TextView)progressView.findViewById(R.id.hint2);
        hint3View=(TextView)progressView.findViewById(R.id.hint3);
    }

    @Override
    protected void initList() {
        userEngine.getSchedule(scheduleId);
    }

    /**
     * Needs data, schedules and step, which the schedule callback sets; that callback is its only
     * caller.
     */
    private void updateViews() {
        depositMoneyView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);

        // Appends the amount to the text the view already holds, so any label from the layout
        // stays in front of the number.
        depositMoneyView.setText(depositMoneyView.getText().toString() + data.getWithdrawAmount());

        updateTimeline();

        // updateTimeline has already made the reached rows visible. Each case then hides the rows
        // of later stages and greys the hint labels of stages not yet reached.
        switch (step) {
            // 提交成功 正在核收
            case 1:
                refusedLayout.setVisibility(View.GONE);
                progressView.setDeposit_checking();
                checkTimeView.setVisibility(View.GONE);
                remitTimeView.setVisibility(View.GONE);
                refusedTimeView.setVisibility(View.GONE);

                hint2View.setTextColor(getResources().getColor(R.color.colorC3));
                hint3View.setTextColor(getResources().getColor(R.color.colorC3));
                break;
            // 提交成功 正在打款
            case 2:
                refusedLayout.setVisibility(View.GONE);
                progressView.setDeposit_remitting();
                remitTimeView.setVisibility(View.GONE);
                refusedTimeView.setVisibility(View.GONE);
                hint3View.setTextColor(getResources().getColor(R.color.colorC3));
                break;
            // 提交成功 已经到账
            case 3:
                progressView.setDeposit_success();
                refusedLayout.setVisibility(View.GONE);
                refusedTimeView.setVisibility(View.GONE);
                break;
            // 提现被拒
            case 4:
                refuseReasonView.setText(data.getWithdrawRemark());
                progressView.setDeposit_refused();
                refusedLayout.setVisibility(View.VISIBLE);
                checkTimeView.setVisibility(View.GONE);
                remitTimeView.setVisibility(View.GONE);
        }
    }


    /**
     * Cases 3, 2 and 1 fall through, so a later step also fills every earlier row. Step 3 fills
     * the remit, check and supply rows from entries 2, 1 and 0, while step 1 fills only the supply
     * row. Each row shows the entry's time name, a colon, and its time line formatted by
     * DateUtils.formatEpochSeconds.
     */
    private void updateTimeline() {
        switch (step) {
            case 3:
                remitTimeView.setVisibility(View.VISIBLE);
                remitTimeView.setText(schedules.get(2).getTime().getTimeName() + ":" +
                        DateUtils.formatEpochSeconds(Long.valueOf(schedules.get(2).getTime().getTimeLine())));
            case 2:
                checkTimeView.setVisibility(View.VISIBLE);
                checkTimeView.setText(schedules.get(1).getTime().getTimeName() + ":" +
                        DateUtils.formatEpochSeconds(Long.valueOf(schedules.get(1).getTime().getTimeLine())));
            case 1:
                supplyTimeView.setVisibility(View.VISIBLE);
                supplyTimeView.setText(schedules.get(0).getTime().getTimeName() + ":" +
                        DateUtils.formatEpochSeconds(Long.valueOf(schedules.get(0).getTime().getTimeLine())));
                break;
            // A refused withdrawal shows the first entry as the supply time and the last entry as
            // the refusal time; with two entries these are entries 0 and 1.
            case 4:
                refusedTimeView.setVisibility(View.VISIBLE);
                supplyTimeView.setVisibility(View.VISIBLE);
                refusedTimeView.setText(schedules.get(scheduleCount - 1).getTime().getTimeName() + ":" +
                        DateUtils.formatEpochSeconds(Long.valueOf(schedules.get(scheduleCount - 1).getTime().getTimeLine())));
                supplyTimeView.setText(schedules.get(0).getTime().getTimeName() + ":" +
                        DateUtils.formatEpochSeconds(Long.valueOf(schedules.get(0).getTime().getTimeLine())));
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    class DepositProgressCallback extends UserCallback.Stub {
        @Override
        public void onGetScheduleSuccess(DepostProgressBaseResp depostProgressBaseResp) {
            super.onGetScheduleSuccess(depostProgressBaseResp);
            schedules = depostProgressBaseResp.getData().getOperateSchedule();
            data = depostProgressBaseResp.getData();
            scheduleCount = depostProgressBaseResp.getData().getOperateSchedule().size();

            // Two entries always mean refusal. With three entries, step becomes one more than the
            // index of the last entry that has a time: times on entries 0 and 1 but not on 2 give
            // step 2. A non-empty withdraw remark then overrides this to 4.
            switch (scheduleCount) {
                // 共两条记录时为被拒
                case 2:
                    step = 4;
                    break;
                case 3:
                    for (int i = 0; i < scheduleCount; i++) {
                        if (schedules.get(i).getTime() != null) {
                            step = i + 1;
                        }
                    }

                    // 有拒绝理由时视为被拒
                    if (!TextUtils.isEmpty(data.getWithdrawRemark())) {
                        step = 4;
                    }
                    break;
                // With no entries nothing is updated and the views stay as laid out. Any other
                // count keeps step at its previous value, which is 1 on the first response.
                case 0:
                    return;
            }


            updateViews();
        }

        @Override
        public void onGetScheduleFail(int code, String message) {
            super.onGetScheduleFail(code, message);
            // On failure only the message is toasted, and the amount and progress views are left
            // untouched.
            ToastUtil.showShort(message);
        }
    }
}
