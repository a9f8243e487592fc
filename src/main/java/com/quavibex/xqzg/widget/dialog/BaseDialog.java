package com.quavibex.xqzg.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavibex.xqzg.R;

/**
 * Base of the app's dialogs: subclasses build their view in createView and wire it in setupViews.
 * The dialog is widthRatio of the screen wide.
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;
    private float widthRatio = 0.85f;

    public BaseDialog(Context context) {
        super(context, R.style.dialog_untran);
        this.context = context;
    }

    public abstract View createView();

    public abstract void setupViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createView());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
            window.setAttributes(params);
        }
        setupViews();
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public int dp(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
