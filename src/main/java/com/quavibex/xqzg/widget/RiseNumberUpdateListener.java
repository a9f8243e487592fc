package com.quavibex.xqzg.widget;

import com.nineoldandroids.animation.ValueAnimator;

class RiseNumberUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RiseNumberTextView textView;

    RiseNumberUpdateListener(RiseNumberTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is formatted through the view's decimalFormat on every frame.
        textView.setText(textView.decimalFormat.format(Float.parseFloat(animation
                .getAnimatedValue().toString())));
        // On the final frame the view is marked idle with status 0 before the end listener
        // is notified.
        if (animation.getAnimatedFraction() >= 1f) {
            textView.status = 0;
            if (textView.endListener != null) {
                textView.endListener.onEnd();
            }
        }
    }
}
