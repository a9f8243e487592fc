/*
 * A loading view that inflates view_loading into itself and keeps the tip text and progress bar
 * from it. setTips changes the text, either directly or from a string resource id.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavibex.xqzg.R;

public class LoadingView extends FrameLayout {

    private TextView tipsView;
    private ProgressBar progressBar;

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot set to true adds the inflated views as children of this view, so
        // findViewById below can find them. Every constructor runs this.
        LayoutInflater.from(context).inflate(R.layout.view_loading, this, true);
        tipsView = (TextView) findViewById(R.id.tv_loading_tips);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
    }

    public void setTips(String tips) {
        tipsView.setText(tips);
    }

    public void setTips(int tipsResId) {
        setTips(getResources().getString(tipsResId));
    }

}
