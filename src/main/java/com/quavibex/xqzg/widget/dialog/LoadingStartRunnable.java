/*
 * Posted by LoadingDialog.show to start the loading animation later on the UI thread; it reloads
 * the drawable only if the dialog's field is still null, so start never runs on null.
 */
package com.quavibex.xqzg.widget.dialog;

import android.graphics.drawable.AnimationDrawable;

import com.quavibex.xqzg.R;

class LoadingStartRunnable implements Runnable {

    LoadingDialog dialog;

    LoadingStartRunnable(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.loadingAnimation == null) {
            dialog.loadingAnimation = (AnimationDrawable) dialog.context.getResources().getDrawable(R.drawable.anim_loading_progress);
        }
        dialog.loadingAnimation.start();
    }

}
