package com.quavibex.xqzg.widget.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of a dialog that shows an icon (or a frame animation) and a line of text. The setters
 * return the concrete dialog so calls can be chained.
 */
public abstract class TextDialogBase<T extends TextDialogBase<T>> extends BaseDialog {

    protected LinearLayout rootLayout;
    protected ImageView iconView;
    protected TextView messageView;
    protected AnimationDrawable loadingAnimation;
    protected int textColor;
    /**
     * Size in sp; setupViews applies it with COMPLEX_UNIT_SP.
     */
    protected int textSize = 14;
    protected boolean showTitle = true;
    protected float cornerRadius = 5;
    protected int backgroundRes;
    private CharSequence message = "";
    private boolean iconVisible = true;
    /**
     * -1 means unset: setupViews changes the window dim only for values of 0 or more.
     */
    private float dimAmount = -1;

    public TextDialogBase(Context context) {
        super(context);
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        iconView = new ImageView(context);
        messageView = new TextView(context);
    }

    /**
     * Copies the stored settings onto the views. setIconVisible, setMessageTextSize and
     * setDimAmount only store a value, so they take effect only when this runs.
     */
    @Override
    public void setupViews() {
        iconView.setVisibility(iconVisible ? View.VISIBLE : View.GONE);
        if (loadingAnimation != null) {
            iconView.setImageDrawable(loadingAnimation);
        }
        messageView.setText(message);
        messageView.setTextColor(textColor);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Negative values leave the window's dim as it is, and nothing is set while there is no
        // window.
        if (dimAmount >= 0 && getWindow() != null) {
            getWindow().setDimAmount(dimAmount);
        }
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // Unchecked cast; it holds only while every subclass passes itself as T.
        return (T) this;
    }

    public T cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return self();
    }

    public T setMessage(CharSequence message) {
        this.message = message;
        messageView.setText(message);
        return self();
    }

    public T setIconVisible(boolean visible) {
        this.iconVisible = visible;
        return self();
    }

    public T setAnimation(AnimationDrawable animation) {
        this.loadingAnimation = animation;
        iconView.setImageDrawable(animation);
        return self();
    }

    public T setPanelBackground(int resId) {
        this.backgroundRes = resId;
        return self();
    }

    public T setMessageColor(int color) {
        this.textColor = color;
        messageView.setTextColor(color);
        return self();
    }

    public T setMessageTextSize(float size) {
        // The fraction is dropped, so 15.5 becomes 15.
        this.textSize = (int) size;
        return self();
    }

    public T setTitleVisible(boolean visible) {
        this.showTitle = visible;
        return self();
    }

    public T setDimAmount(float amount) {
        this.dimAmount = amount;
        return self();
    }
}
