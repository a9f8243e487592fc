/*
 * A TextView that counts up to a number by animating from a derived start value to it. setNumber
 * sets both ends, and start runs a ValueAnimator over the set duration. On each frame the update
 * listener writes the interpolated value into the text. status is 1 from start until the listener
 * sees the final frame, when it calls the end listener, and further start calls are ignored while
 * it is 1.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.quavibex.xqzg.R;

import java.text.DecimalFormat;

public class RiseNumberTextView extends TextView {
    /**
     * 动画状态，1 表示正在执行
     */
    int status = 0;
    DecimalFormat decimalFormat;
    private long duration = 1500;
    private float startValue;
    private float endValue;
    private int animationType = 2;
    OnEndListener endListener = null;

    private class RiseNumberUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private RiseNumberTextView target;

        RiseNumberUpdateListener(RiseNumberTextView target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            float timePercentage = animator.getAnimatedFraction();
            // The shown value is computed linearly from the animated fraction rather than read
            // from the animator, then formatted with two decimals; for example, fraction 0.5
            // between 400 and 800 shows "600.00".
            RiseNumberTextView.this.setText(String.format("%s", decimalFormat.format(timePercentage * (endValue - startValue) + startValue)));
            // status is cleared only when a frame reports a fraction of exactly 1.
            if (timePercentage == 1.0f) {
                if (endListener != null) {
                    endListener.onEnd();
                }
                status = 0;
            }
        }
    }

    private class IntUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private RiseNumberTextView target;

        IntUpdateListener(RiseNumberTextView target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            float timePercentage = animator.getAnimatedFraction();
            // The cast truncates toward zero, so the last frame shows the end value without its
            // fractional part.
            RiseNumberTextView.this.setText(String.format("%s", (int) (timePercentage * (endValue - startValue) + startValue)));
            if (timePercentage == 1.0f) {
                if (endListener != null) {
                    endListener.onEnd();
                }
                status = 0;
            }
        }
    }

    static final int[] digitLimits = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};

    /**
     * 返回该数字的位数
     */
    static int countDigits(int x) {
        int d = 0;
        // Walks the limits until x fits: 12345 exceeds 9 through 9999 and stops at 99999 with d =
        // 4, giving 5 digits. Zero and negative values give 1, and the final Integer.MAX_VALUE
        // entry stops the loop for any int.
        while (x > digitLimits[d])
            d++;
        return d + 1;
    }

    /**
     * 判断当前是否在动画执行过程中
     */
    public boolean isRunning() {
        return (status == 1) ? true : false;
    }

    /**
     * 开始浮点数字动画
     */
    private void startFloatAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new RiseNumberUpdateListener(this));
        animator.start();

    }

    /**
     * 开始整型数字动画
     */
    private void startIntAnimation() {
        ValueAnimator animator = ValueAnimator.ofInt((int) startValue, (int) endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new IntUpdateListener(this));
        animator.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // decimalFormat is assigned only here, so the float animation relies on the view having
        // been inflated from a layout.
        decimalFormat = new DecimalFormat("##0.00");
    }

    /**
     * 开始上升数字动画
     */
    public void start() {
        if (!isRunning()) {
            status = 1;
            if (animationType == 1) {
                startIntAnimation();
            } else {
                startFloatAnimation();
            }
        }
    }

    public void setNumber(float number) {
        endValue = number;
        animationType = 2;
        // Above 1000 the start is the number minus ten to the power of its digit count less one,
        // so 12345 starts at 2345; otherwise it starts at half, so 800 starts from 400.
        if (number > 1000) {
            int digits = countDigits((int) number);
            int fillZeroDigits = digits - 1;
            startValue = number - (float) (Math.pow(10, fillZeroDigits));
        } else {
            startValue = number / 2;
        }
    }

    /**
     * @param duration 持续时间
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnEndListener(OnEndListener callback) {
        this.endListener = callback;
    }

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor sets the text colour from a resource.
        this.setTextColor(context.getResources().getColor(R.color.colorC8));
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public interface OnEndListener {
        public void onEnd();
    }
}
