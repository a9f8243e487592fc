/*
 * Builds one row per FunctionBean from include_mark, filling each row's icon, main text and right
 * text. Rows are styled by the display mode passed with the list and by the bold flag.
 * setListsAndType discards the previous rows each time, so setIsbold and setmIOnClickListener must
 * be called before it to affect the rows it builds.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.FunctionClickListener;
import com.quavibex.xqzg.model.FunctionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能项列表布局
 */

public class FunctionLinearLayout extends LinearLayout {
    private List<FunctionBean> items;
    private int selectedPosition = 2;
    private int displayMode = -1;
    private boolean bold;

    public FunctionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList<>();

    }

    FunctionClickListener listener;

    /**
     * Read only inside setListsAndType; rows built before this call get no click handler.
     */
    public void setmIOnClickListener(FunctionClickListener listener) {
        this.listener = listener;
    }

    public FunctionLinearLayout(Context context) {
        super(context);

    }

    /**
     * Applied only when rows are bound, so it affects rows built by later setListsAndType calls.
     */
    public void setIsbold(boolean isbold) {
        bold = isbold;
    }

    public FunctionLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * items must be non-null; an empty list leaves the layout with no rows.
     */
    public void setListsAndType(List<FunctionBean> items, int mode) {
        removeAllViews();
        this.items = items;
        this.displayMode = mode;
        if (items.isEmpty()) {
            return;
        } else {
            for (int i = 0; i < items.size(); i++) {
                // Inflating against this parent with attachToRoot false keeps the row root's
                // layout params, which addView then uses.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.include_mark, this, false);
                addView(view);
                bindItem(items.get(i), view);
                if (listener != null) {
                    // A new FunctionItemClickListener, given this layout, is built for each row.
                    view.setOnClickListener(new FunctionItemClickListener(this));

                }
            }
        }

    }

    private void bindItem(FunctionBean bean, View view) {

        ImageView mImageView;
        TextView mTextView1;
        TextView mTextView2;
        mImageView = (ImageView) view.findViewById(R.id.mark_icon);
        mTextView1 = (TextView) view.findViewById(R.id.mark_right_tv);
        mTextView2 = (TextView) view.findViewById(R.id.mark_tv);

        mImageView.setImageResource(bean.getImageid());
        // Bold rows use 16 sp text with fake bold drawn by the paint; otherwise the inflated size
        // and weight remain.
        if (bold) {
            mTextView2.setTextSize(16.0f);
            mTextView2.getPaint().setFakeBoldText(true);
            mTextView2.setText(bean.getButtonStr());
        } else {
            mTextView2.setText(bean.getButtonStr());
        }
        mTextView1.setText(bean.getRightStr());
        // Mode 1 hides the right text; 2 shows it and hides the main text; 3 shows it. Any other
        // value, such as the default -1, leaves the inflated visibilities unchanged.
        switch (displayMode) {
            case 1:
                mTextView1.setVisibility(View.GONE);
                break;
            case 2:
                mTextView1.setVisibility(View.VISIBLE);
                mTextView2.setVisibility(View.GONE);
                break;
            case 3:

                mTextView1.setVisibility(View.VISIBLE);
                break;

        }
    }

}
