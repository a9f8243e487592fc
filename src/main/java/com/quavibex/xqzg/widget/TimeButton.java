/*
 * A countdown button for verification-code requests. startCountdown disables it and schedules a
 * CountdownTask at once and then every 1000 ms. Each message ButtonCountdownHandler receives shows
 * the remaining seconds and takes 1000 ms off; once the count drops below zero, the button is
 * re-enabled with its idle text. saveState writes the remaining time and the current clock to
 * preferences and stops the timer. restoreState resumes the countdown from those values while time
 * is left. Click listeners set from outside are held aside and called from onClick.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.application.SelectionState;
import com.quavibex.xqzg.utils.PrefsUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 点击倒计时按钮.
 */
public class TimeButton extends Button implements View.OnClickListener {

    /**
     * Milliseconds left; the handler lowers it by 1000 for each message.
     */
    private long remainingMillis;// 剩余时间
    private long totalMillis = 60000;// 总共持续时间，默认60s

    private int countdownTextRes = R.string.reget_after;// 开始计时的状态文本资源
    private int idleTextRes = R.string.get_verification_code;// 空闲时候文本的资源

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Package-visible, holds this button through a weak reference, and uses the Looper of the
     * thread that constructs the button.
     */
    Handler handler = new ButtonCountdownHandler(this);

    private OnClickListener clickListener;

    public TimeButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    private void prepareTimer() {
        // Each start resets the count to totalMillis and makes a new Timer and task, since a
        // cancelled Timer or TimerTask cannot be scheduled again.
        remainingMillis = totalMillis;
        timer = new Timer();
        timerTask = new CountdownTask(this);
    }

    /**
     * 取消计时器
     */
    private void cancelTimer() {
        // Can be called when nothing is running. The fields are nulled so that the next
        // prepareTimer starts fresh.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The constructors pass this button, which is registered with the View. Any other listener
        // is stored and run from onClick, so outside code cannot replace the internal listener.
        if (listener instanceof TimeButton) {
            super.setOnClickListener(listener);
        } else { // 设为自己点击监听
            this.clickListener = listener;
        }
    }

    @Override
    public void onClick(View v) {
        // While the button is disabled during a countdown, the View does not deliver clicks here.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * 开启倒计时.
     */
    public void startCountdown() {
        prepareTimer();
        String forwitch = getContext().getString(countdownTextRes);
        setText(remainingMillis + forwitch);
        setEnabled(false);
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 保存状态.
     */
    public void saveState(BaseActivity activity) {
        // restoreState needs both values to work out how much of the countdown is left.
        PrefsUtils.putSettingLong("messageLeft", remainingMillis);
        PrefsUtils.putSettingLong("messageLast", System.currentTimeMillis());
        cancelTimer();
    }

    /**
     * 恢复状态
     */
    public void restoreState(BaseActivity activity) {
        long leftWhenDestroy = PrefsUtils.getSettingLong("messageLeft", 0);
        long buttonEnable = PrefsUtils.getSettingLong("messageLast", 0);

        // Resumes only when both values were saved and SelectionState's selected index is 0.
        if (leftWhenDestroy != 0 && buttonEnable != 0 && SelectionState.getInstance().getSelectedIndex() == 0) {
            long lastTimeExitBtn = PrefsUtils.getSettingLong("messageLast", 0);
            long lastTimeLeft = PrefsUtils.getSettingLong("messageLeft", 0);
            long now = System.currentTimeMillis();
            // Example: 30000 ms left, saved at time T and restored at T+10000, gives hasPast =
            // -20000, so the countdown resumes with 20000 ms. Restored at T+30000 or later,
            // nothing resumes.
            long hasPast = now - lastTimeExitBtn - lastTimeLeft;
            if (hasPast <= 0) { // 按钮应该还在计时状态
                prepareTimer();
                remainingMillis = -hasPast;
                timer.schedule(timerTask, 0, 1000);
                String forwitch = getContext().getString(countdownTextRes);
                setText(remainingMillis + forwitch);
                setEnabled(false);
                // Broadcasts set_button_enable once the countdown has resumed.
                Intent intent = new Intent("set_button_enable");
                getContext().sendBroadcast(intent);
            }
        }
    }

    /**
     * 倒计时消息处理的 Handler.
     */
    private class ButtonCountdownHandler extends Handler {

        private WeakReference<TimeButton> timeButtonRef;

        ButtonCountdownHandler(TimeButton ref) {
            timeButtonRef = new WeakReference<TimeButton>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            String forwitch = timeButtonRef.get().getContext().getString(countdownTextRes);
            // The seconds are formatted before the subtraction. Starting from 60000 ms, the text
            // shows 60, 59 and so on down to 0; the message after 0 drops the count to -1000,
            // which resets the button.
            timeButtonRef.get().setText(String.format(forwitch, timeButtonRef.get().remainingMillis / 1000));
            timeButtonRef.get().remainingMillis -= 1000;
            if (timeButtonRef.get().remainingMillis < 0) {
                // On reset it broadcasts reset_time_botton, sets SelectionState's index to -1,
                // re-enables the button with the idle text and stops the timer.
                Intent intent = new Intent("reset_time_botton");
                getContext().sendBroadcast(intent);
                SelectionState.getInstance().setSelectedIndex(-1);
                timeButtonRef.get().setEnabled(true);
                timeButtonRef.get().setText(timeButtonRef.get().getContext().getString(idleTextRes));
                timeButtonRef.get().cancelTimer();
            }
        }
    }
}
