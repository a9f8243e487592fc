/*
 * Runs a view animation that a subclass builds. animate goes through startAnimation, which first
 * clears the target's alpha, scale, translation and rotation. It then calls setupAnimators so the
 * subclass can fill animatorSet, and only after that applies the duration, optional interpolator,
 * start delay and listener before starting the set. Subclasses therefore must assign animatorSet
 * inside setupAnimators.
 */
package com.quavibex.xqzg.utils;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

public abstract class BaseViewAnimator {

    /**
     * Built by the subclass in setupAnimators; startAnimation configures it right after, so
     * leaving it null fails at setDuration.
     */
    protected AnimatorSet animatorSet;

    protected long duration;
    private Interpolator interpolator;
    private long startDelay;
    AnimationListener listener;

    public abstract void setupAnimators(View target);

    protected void startAnimation(View target) {
        // Resetting before setup makes each run start from the neutral state, whatever a previous
        // animation left on the view.
        resetView(target);
        setupAnimators(target);

        animatorSet.setDuration(duration);

        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }

        // A zero or negative delay leaves the set's own start delay as it is.
        if (startDelay > 0) {
            animatorSet.setStartDelay(startDelay);
        }

        if (listener != null) {
            // Events reach the listener through a forwarder given this animator, so setListener
            // must come before animate to take effect.
            animatorSet.addListener(new AnimatorForwarder(this));
        }
        animatorSet.start();
    }

    public static void resetView(View target) {
        ViewHelper.setAlpha(target, 1);
        ViewHelper.setScaleX(target, 1);
        ViewHelper.setScaleY(target, 1);
        ViewHelper.setTranslationX(target, 0);
        ViewHelper.setTranslationY(target, 0);
        ViewHelper.setRotation(target, 0);
        ViewHelper.setRotationY(target, 0);
        ViewHelper.setRotationX(target, 0);
    }

    /**
     * Returns this so the call can be chained with animate.
     */
    public BaseViewAnimator setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }


    public void animate(View target) {
        startAnimation(target);
    }

    public interface AnimationListener {
        void onAnimationStart(Animator animator);

        void onAnimationEnd(Animator animator);

        void onAnimationCancel(Animator animator);

        void onAnimationRepeat(Animator animator);
    }
}
