/*
 * Placeholder panel for an empty order list: each constructor inflates view_order_empty into this
 * layout, then wires up a hint text and a take-a-look button whose clicks are forwarded to an
 * OnClickEmptyListener. The button starts GONE, so its click path only matters once something
 * makes it visible.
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

public class EmptyOrderView extends LinearLayout implements View.OnClickListener {
    private Button takeALookButton;
    private TextView hintView;

    public interface OnClickEmptyListener {
        void onEmptyClick();
    }

    private OnClickEmptyListener emptyListener;

    public void setOnClickEmptyListener(OnClickEmptyListener listener) {
        emptyListener = listener;
    }

    public EmptyOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EmptyOrderView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this with attachToRoot true adds the inflated views as children, which the
        // findViewById calls right after need.
        LayoutInflater.from(context).inflate(R.layout.view_order_empty, this, true);
        takeALookButton = (Button) findViewById(R.id.btn_take_a_look);
        takeALookButton.setVisibility(GONE);
        hintView = (TextView) findViewById(R.id.tv_hint);
        takeALookButton.setOnClickListener(this);
    }

    public void setHint(String hint) {
        hintView.setText(hint);
    }

    /**
     * Resolves a string resource id and delegates to setHint(String).
     */
    public void setHint(int hint) { setHint(getResources().getString(hint)); }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_a_look:
                // With no listener set, the click is ignored.
                if (emptyListener != null) {
                    emptyListener.onEmptyClick();
                }
                break;
        }
    }
}
