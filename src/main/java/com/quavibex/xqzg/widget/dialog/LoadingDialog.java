/*
 * Centered loading dialog showing an animated icon above a message, with no title. show starts the
 * frame animation after a post to the icon view, dismiss stops it first, and back press can also
 * finish the host activity.
 */
package com.quavibex.xqzg.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.quavibex.xqzg.R;

public class LoadingDialog extends TextDialogBase<LoadingDialog> {
    private boolean cancelable = true;

    public LoadingDialog(Context context) {
        super(context);
        textColor = Color.parseColor("#383838");
        textSize = 17;
    }

    @Override
    public View createView() {
        showTitle = false;
        // -2 is wrap content for both width and height.
        iconView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        rootLayout.addView(iconView);
        messageView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        rootLayout.addView(messageView);
        return rootLayout;
    }

    public void onReady() {
    }

    @Override
    public void setupViews() {
        super.setupViews();
        rootLayout.setGravity(Gravity.CENTER);
        iconView.setPadding(dp(0), dp(20), dp(0), dp(0));
        messageView.setPadding(dp(0), dp(6), dp(0), dp(0));
        messageView.setMinHeight(dp(30));
        messageView.setGravity(Gravity.CENTER);
        float radius = dp(cornerRadius);
        rootLayout.setBackgroundResource(backgroundRes);
    }

    @Override
    public void show() {
        super.show();
        if (loadingAnimation == null) {
            // Loaded once and kept, so repeated show calls reuse the same drawable.
            loadingAnimation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.anim_loading_progress);
        }
        if (!loadingAnimation.isRunning()){
            // Starting is posted to the icon view's queue so it runs after the dialog's views are
            // attached, not during show itself.
            iconView.post(new LoadingStartRunnable(this));
        }

    }

    @Override
    public void dismiss() {
        // Still null if show never ran.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        super.dismiss();
    }


    // whether pressing back also finishes the hosting activity
    public LoadingDialog setFinishOnBack(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When set, which is the default, context must be an Activity or this cast fails.
        if (cancelable) {
            ((Activity) context).finish();
        }
    }
}
