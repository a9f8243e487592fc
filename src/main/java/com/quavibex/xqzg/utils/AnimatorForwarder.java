/*
 * Relays each of the four animation callbacks to the owning BaseViewAnimator's listener, reading
 * owner.listener anew on every call, so a listener assigned later still gets events, while a null
 * listener makes the callback throw.
 */
package com.quavibex.xqzg.utils;

import com.nineoldandroids.animation.Animator;

class AnimatorForwarder implements Animator.AnimatorListener {
    final BaseViewAnimator owner;

    AnimatorForwarder(BaseViewAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.listener.onAnimationStart(animator);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        owner.listener.onAnimationRepeat(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.listener.onAnimationEnd(animator);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        owner.listener.onAnimationCancel(animator);
    }
}
