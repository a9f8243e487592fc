/*
 * Inflates view_empty and forwards taps on its settings and reconnect buttons to an optional
 * EmptyClickListener. It also shows a hint text that callers can set from a string or a string
 * resource.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;

public class EmptyView extends LinearLayout implements View.OnClickListener{


    private Button settingButton;
    private Button reconnectButton;
    private TextView hintView;

    /**
     * Null until set; while null, button taps do nothing.
     */
    private EmptyClickListener clickListener;

    public void setOnClickEmptyListener(EmptyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EmptyView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_empty, this, true); // 填充子布局
        settingButton = (Button) findViewById(R.id.btn_setting);
        reconnectButton = (Button) findViewById(R.id.btn_reconnect);
        hintView = (TextView) findViewById(R.id.tv_hint);
        // This view handles both buttons itself, so onClick tells them apart by view id.
        settingButton.setOnClickListener(this);
        reconnectButton.setOnClickListener(this);
    }

    public void setHint(String hint) {
        hintView.setText(hint);
    }

    /**
     * Resolves the resource id to text and delegates to setHint(String).
     */
    public void setHint(int hint) {
        setHint(getResources().getString(hint));
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so replacing it takes effect on the next tap.
        if (clickListener != null) {
            int id = v.getId();
            switch (id) {
                case R.id.btn_setting:
                    clickListener.onSettingClick();
                    break;
                case R.id.btn_reconnect:
                    clickListener.onReconnectClick();
                    break;
            }
        }

    }



    /**
     * 点击事件的回调
     *
     */
    public interface EmptyClickListener {
        /**
         * 对设置按钮的点击
         *
         */
        void onSettingClick();

        /**
         * 点击的是重新连接按钮
         *
         */
        void onReconnectClick();


    }


}
