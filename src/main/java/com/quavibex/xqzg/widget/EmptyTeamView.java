/*
 * Inflates view_team_empty as its own children and keeps no references to them or any other state.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quavibex.xqzg.R;

public class EmptyTeamView extends LinearLayout implements View.OnClickListener{


    public EmptyTeamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EmptyTeamView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyTeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true places the inflated content directly inside this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_team_empty, this, true); // 填充子布局
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
