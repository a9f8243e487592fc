/*
 * A text-view countdown. When idle, it shows a prompt whose tail is coloured colorC8. While
 * counting, each message TextCountdownHandler receives shows the remaining seconds through
 * countdownFormat and takes 1000 ms off. When the count drops below zero it broadcasts
 * reset_time_botton, sets SelectionState's index to -1, re-enables the view and restores the
 * styled idle prompt. Click listeners set from outside are stored and called from onClick.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.SelectionState;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 文字倒计时.
 */
public class TimeTextView extends TextView implements View.OnClickListener {

    /** 总共持续时间，默认60s  */
    private long totalMillis = 60000;

    /**   剩余时间    */
    private long remainingMillis;

    /** 开始计时的状态文本格式	 */
    private String countdownFormat = "重新获取(%ss)";

    /** 空闲时候文本的格式	 */
    private String idleText = "短信验证码收不到？试试语音验证";

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Holds this view through a weak reference and uses the Looper of the thread that constructs
     * the view.
     */
    private Handler handler = new TextCountdownHandler(this);
    private View.OnClickListener clickListener;

    public TimeTextView(Context context) {
        super(context);
        setOnClickListener(this);
        applyIdleStyle();
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        applyIdleStyle();
    }

    /**
     * 应用空闲时的样式
     */
    private void applyIdleStyle() {
        SpannableString ss = new SpannableString(idleText);
        // The span runs from character 9 to the end, which covers the six characters after the
        // full-width question mark. idleText must be at least 9 characters long, or setSpan
        // throws.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorC8)),
            9, idleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(ss);
    }

    /**
     * 取消计时器.
     */
    private void cancelTimer() {
        // Can be called when nothing is running. The fields are nulled so that a later start gets
        // a fresh Timer.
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
    public void setOnClickListener(View.OnClickListener listener) {
        // Only this view itself is registered with the View; any other listener is kept and run by
        // onClick.
        if (listener instanceof TimeTextView) {
            super.setOnClickListener(listener);
        } else { // 设为自己点击监听
            clickListener = listener;
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * 文字计时器 Handler.
     */
    private class TextCountdownHandler extends Handler {

        private WeakReference<TimeTextView> viewRef;

        TextCountdownHandler(TimeTextView ref) {
            viewRef = new WeakReference<TimeTextView>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            // countdownFormat takes whole seconds, so 45000 ms shows "重新获取(45s)".
            viewRef.get().setText(String.format(countdownFormat, viewRef.get().remainingMillis / 1000));
            viewRef.get().remainingMillis -= 1000;
            if (viewRef.get().remainingMillis < 0) { // 结束了
                Intent intent = new Intent("reset_time_botton");
                getContext().sendBroadcast(intent);
                SelectionState.getInstance().setSelectedIndex(-1);
                viewRef.get().setEnabled(true);
                // Rebuilds the same span as applyIdleStyle, so the idle look after a countdown
                // matches the one set at construction.
                SpannableString ss = new SpannableString(idleText);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorC8)),
                    9, idleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewRef.get().setText(ss);
                viewRef.get().cancelTimer();
            }
        }
    }
}
