/*
 * A tab bar of two or three menus, inflated from tablayout_menu, that marks one tab as selected
 * and reports taps. Selection is 1-based: onClick maps each menu layout to 1, 2 or 3 and restyles
 * the tabs through setSelectPosition. Only then does it call the listener, so getSelectPosition
 * already returns the new value inside the callback. Titles come from setTitles or from the two
 * text setters.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;

/**
 * 三个菜单的 tab 控件.
 */
public class TabLayoutMenu extends LinearLayout implements View.OnClickListener {
    private RelativeLayout menu1Layout;
    private RelativeLayout menu2Layout;
    private RelativeLayout menu3Layout;

    private TextView tab1Text;
    private TextView tab2Text;
    private TextView tab3Text;

    private View underline1;
    private View underline2;
    private View underline3;

    /**
     * The 1-based index of the selected tab; initView sets it to 1.
     */
    private int selectPosition;
    private String[] titles;

    /**
     * Optional. When it is null, taps still change the selection but nothing is notified.
     */
    private OnMenuClickListener listener;

    public static interface OnMenuClickListener {
        /**
         * @param tabLayoutMenu 本控件
         * @param id            选中的 menu
         */
        public void onMenuClick(TabLayoutMenu tabLayoutMenu, int id);

    }

    public TabLayoutMenu(Context context) {
        super(context);
        initView(context);
    }

    public TabLayoutMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabLayoutMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 初化 view
     */
    private void initView(Context context) {
        // Inflated without a parent and then added below with MATCH_PARENT params, so the content
        // fills this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.tablayout_menu, null);
        tab1Text = (TextView) view.findViewById(R.id.tv_menu1);
        tab2Text = (TextView) view.findViewById(R.id.tv_menu2);
        tab3Text = (TextView) view.findViewById(R.id.tv_menu3);

        underline1 = view.findViewById(R.id.underline_menu1);
        underline2 = view.findViewById(R.id.underline_menu2);
        underline3 = view.findViewById(R.id.underline_menu3);

        menu1Layout = (RelativeLayout) view.findViewById(R.id.menu1);
        menu2Layout = (RelativeLayout) view.findViewById(R.id.menu2);
        menu3Layout = (RelativeLayout) view.findViewById(R.id.menu3);

        menu1Layout.setOnClickListener(this);
        menu2Layout.setOnClickListener(this);
        menu3Layout.setOnClickListener(this);

        setSelectPosition(1);//默认选中第一个

        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置菜单
     */
    public void setTitles(String[] titles) {
        // A null array is ignored, and the previous titles stay.
        if (titles == null) {
            return;
        }
        this.titles = titles;
        // Only lengths 2 and 3 change the tabs. Any other length is stored but leaves the texts as
        // they were.
        if (titles.length == 2) {
            tab1Text.setText(titles[0]);
            tab2Text.setText(titles[1]);
            // Only this branch changes menu3's visibility; the three-title branch below sets text
            // only.
            menu3Layout.setVisibility(View.GONE);
        }

        if (titles.length == 3) {
            tab1Text.setText(titles[0]);
            tab2Text.setText(titles[1]);
            tab3Text.setText(titles[2]);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case restyles first and notifies second; ids other than the three menus do nothing.
        switch (v.getId()) {
            case R.id.menu1:
                setSelectPosition(1);
                if (listener != null) {
                    listener.onMenuClick(this, 1);
                }
                break;

            case R.id.menu2:
                setSelectPosition(2);
                if (listener != null) {
                    listener.onMenuClick(this, 2);
                }
                break;

            case R.id.menu3:
                setSelectPosition(3);
                if (listener != null) {
                    listener.onMenuClick(this, 3);
                }
                break;
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * 设置选中位置
     */
    public void setSelectPosition(int selectPosition) {
        // The value is stored even when it is outside 1 to 3. In that case no styling branch runs,
        // and the tabs keep their old look.
        this.selectPosition = selectPosition;
        // Sizes are in sp, which setTextSize reads.
        float i = 15;
        // The selected tab gets size i in colorC8 with its underline visible. The others get size
        // j in colorC2 with their underlines INVISIBLE, which still keeps their space in the
        // layout.
        float j = 13.5f;

        if (selectPosition == 1) {
            underline1.setVisibility(View.VISIBLE);
            underline2.setVisibility(View.INVISIBLE);
            underline3.setVisibility(View.INVISIBLE);

            tab1Text.setTextSize(i);
            tab1Text.setTextColor(getResources().getColor(R.color.colorC8));
            tab2Text.setTextSize(j);
            tab2Text.setTextColor(getResources().getColor(R.color.colorC2));
            tab3Text.setTextSize(j);
            tab3Text.setTextColor(getResources().getColor(R.color.colorC2));

        } else if (selectPosition == 2) {
            underline1.setVisibility(View.INVISIBLE);
            underline2.setVisibility(View.VISIBLE);
            underline3.setVisibility(View.INVISIBLE);

            tab1Text.setTextSize(j);
            tab1Text.setTextColor(getResources().getColor(R.color.colorC2));
            tab2Text.setTextSize(i);
            tab2Text.setTextColor(getResources().getColor(R.color.colorC8));
            tab3Text.setTextSize(j);
            tab3Text.setTextColor(getResources().getColor(R.color.colorC2));

        } else if (selectPosition == 3) {
            underline1.setVisibility(View.INVISIBLE);
            underline2.setVisibility(View.INVISIBLE);
            underline3.setVisibility(View.VISIBLE);

            tab1Text.setTextSize(j);
            tab1Text.setTextColor(getResources().getColor(R.color.colorC2));
            tab2Text.setTextSize(j);
            tab2Text.setTextColor(getResources().getColor(R.color.colorC2));
            tab3Text.setTextSize(i);
            tab3Text.setTextColor(getResources().getColor(R.color.colorC8));
        }
    }

    /**
     * 设置菜单1文本
     */
    public void setLeftMenuText(String text) {
        // Sets the first tab's text only; it does not change the stored titles or any visibility.
        tab1Text.setText(text);
    }

    /**
     * 设置菜单2文本
     */
    public void setRightMenuText(String text) {
        // Sets the second tab's text, even when three tabs are shown.
        tab2Text.setText(text);
    }

    /**
     * Replaces any earlier listener; passing null turns notification off.
     */
    public void setListener(OnMenuClickListener listener) {
        this.listener = listener;
    }
}
