package com.quavibex.xqzg.widget;

import com.nineoldandroids.animation.ValueAnimator;

class RiseNumberUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RiseNumberTextView textView;

    RiseNumberUpdateListener(RiseNumberTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is formatted through the view's numberFormat on every frame.
        textView.setText(textView.numberFormat.format(Float.parseFloat(animation
                .getAnimatedValue().toString())));
        // On the final frame the view is marked idle with runningState 0 before the end listener
        // is notified.
        if (animation.getAnimatedFraction() >= 1f) {
            textView.runningState = 0;
            if (textView.endListener != null) {
                textView.endListener.onEndFinish();
            }
        }
    }
}
