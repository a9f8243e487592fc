/*
 * Draws a four-tab header for the goods detail page from goods_detail_tablayout and tracks which
 * tab, numbered 1 to 4, is selected. A tap on a tab container first restyles the tabs through
 * setSelectPosition, then reports the same number to the optional TabSelectedListener. Calling
 * setSelectPosition directly restyles the tabs without notifying. The selected tab shows its
 * underline and larger colorC8 text; the others hide their underlines and use smaller colorCC
 * text.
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
 * 商详页面的tab
 */
public class GoodsDetailTabLayout extends LinearLayout implements View.OnClickListener {

    private int selectPosition;
    //tabText控件定义
    private TextView tabText1;
    private TextView tabText2;
    private TextView tabText3;
    private TextView tabText4;

    //tab下划线
    private View underline1;
    private View underline2;
    private View underline3;
    private View underline4;

    //tab的layout
    private RelativeLayout tabLayout1;
    private RelativeLayout tabLayout2;
    private RelativeLayout tabLayout3;
    private RelativeLayout tabLayout4;


    //选中tab的监听
    private TabSelectedListener tabListener;


    //listener
    public interface TabSelectedListener {
        /**
         * selectPosition is the same 1-based number that was just passed to setSelectPosition.
         */
        void onTabSelected(GoodsDetailTabLayout layout, int selectPosition);
    }

    public GoodsDetailTabLayout(Context context) {
        super(context);
        initView(context);
    }

    public GoodsDetailTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsDetailTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null root, so the layout root's own layout params are dropped. That is
        // why the view is added below with explicit MATCH_PARENT params.
        View view = LayoutInflater.from(context).inflate(R.layout.goods_detail_tablayout, null);

        //init text
        tabText1 = (TextView) view.findViewById(R.id.tv_menu1);
        tabText2 = (TextView) view.findViewById(R.id.tv_menu2);
        tabText3 = (TextView) view.findViewById(R.id.tv_menu3);
        tabText4 = (TextView) view.findViewById(R.id.tv_menu4);

        //init underline
        underline1 = view.findViewById(R.id.underline_menu1);
        underline2 = view.findViewById(R.id.underline_menu2);
        underline3 = view.findViewById(R.id.underline_menu3);
        underline4 = view.findViewById(R.id.underline_menu4);

        //init layout
        tabLayout1 = (RelativeLayout) view.findViewById(R.id.menu1);
        tabLayout2 = (RelativeLayout) view.findViewById(R.id.menu2);
        tabLayout3 = (RelativeLayout) view.findViewById(R.id.menu3);
        tabLayout4 = (RelativeLayout) view.findViewById(R.id.menu4);

        //set click监听
        tabLayout1.setOnClickListener(this);
        tabLayout2.setOnClickListener(this);
        tabLayout3.setOnClickListener(this);
        tabLayout4.setOnClickListener(this);

        // Must run after all text and underline references are found, since setSelectPosition uses
        // each of them. Tab 1 starts selected, and no listener is notified because none can be set
        // yet.
        setSelectPosition(1);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, params);
    }

    @Override
    public void onClick(View v) {
        // Each case selects first and notifies second, so a listener calling getSelectPosition
        // already sees the new tab. A null listener only skips the notification.
        switch (v.getId()) {
            case R.id.menu1:
                setSelectPosition(1);
                if (tabListener != null) {
                    tabListener.onTabSelected(GoodsDetailTabLayout.this, 1);
                }
                break;
            case R.id.menu2:
                setSelectPosition(2);
                if (tabListener != null) {
                    tabListener.onTabSelected(GoodsDetailTabLayout.this, 2);
                }
                break;
            case R.id.menu3:
                setSelectPosition(3);
                if (tabListener != null) {
                    tabListener.onTabSelected(GoodsDetailTabLayout.this, 3);
                }
                break;
            case R.id.menu4:
                setSelectPosition(4);
                if (tabListener != null) {
                    tabListener.onTabSelected(GoodsDetailTabLayout.this, 4);
                }
                break;
        }
    }

    /**
     * Returns the last number passed to setSelectPosition, including values outside 1 to 4.
     */
    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * 设置tab位置 从1到4（order自定义变动需要改变方法）
     *
     * @param position
     */
    public void setSelectPosition(int position) {
        // The number is stored before any branch. A value outside 1 to 4 is therefore kept and
        // returned by getSelectPosition, while the tab styles stay as they were.
        this.selectPosition = position;

        // Sizes are in sp, which setTextSize(float) reads.
        float selectSize = 15f;
        float nouseSize = 13.5f;

        if (position == 1) {
            // INVISIBLE rather than GONE keeps each underline's space, so switching tabs does not
            // shift the row.
            underline1.setVisibility(View.VISIBLE);
            underline2.setVisibility(View.INVISIBLE);
            underline3.setVisibility(View.INVISIBLE);
            underline4.setVisibility(View.INVISIBLE);

            tabText1.setTextSize(selectSize);
            tabText1.setTextColor(getResources().getColor(R.color.colorC8));
            tabText2.setTextSize(nouseSize);
            tabText2.setTextColor(getResources().getColor(R.color.colorCC));
            tabText3.setTextSize(nouseSize);
            tabText3.setTextColor(getResources().getColor(R.color.colorCC));
            tabText4.setTextSize(nouseSize);
            tabText4.setTextColor(getResources().getColor(R.color.colorCC));
        } else if (position == 2) {
            underline1.setVisibility(View.INVISIBLE);
            underline2.setVisibility(View.VISIBLE);
            underline3.setVisibility(View.INVISIBLE);
            underline4.setVisibility(View.INVISIBLE);

            tabText1.setTextSize(nouseSize);
            tabText1.setTextColor(getResources().getColor(R.color.colorCC));
            tabText2.setTextSize(selectSize);
            tabText2.setTextColor(getResources().getColor(R.color.colorC8));
            tabText3.setTextSize(nouseSize);
            tabText3.setTextColor(getResources().getColor(R.color.colorCC));
            tabText4.setTextSize(nouseSize);
            tabText4.setTextColor(getResources().getColor(R.color.colorCC));
        } else if (position == 3) {
            underline1.setVisibility(View.INVISIBLE);
            underline2.setVisibility(View.INVISIBLE);
            underline3.setVisibility(View.VISIBLE);
            underline4.setVisibility(View.INVISIBLE);

            tabText1.setTextSize(nouseSize);
            tabText1.setTextColor(getResources().getColor(R.color.colorCC));
            tabText2.setTextSize(nouseSize);
            tabText2.setTextColor(getResources().getColor(R.color.colorCC));
            tabText3.setTextSize(selectSize);
            tabText3.setTextColor(getResources().getColor(R.color.colorC8));
            tabText4.setTextSize(nouseSize);
            tabText4.setTextColor(getResources().getColor(R.color.colorCC));
        } else if (position == 4) {
            underline1.setVisibility(View.INVISIBLE);
            underline2.setVisibility(View.INVISIBLE);
            underline3.setVisibility(View.INVISIBLE);
            underline4.setVisibility(View.VISIBLE);

            tabText1.setTextSize(nouseSize);
            tabText1.setTextColor(getResources().getColor(R.color.colorCC));
            tabText2.setTextSize(nouseSize);
            tabText2.setTextColor(getResources().getColor(R.color.colorCC));
            tabText3.setTextSize(nouseSize);
            tabText3.setTextColor(getResources().getColor(R.color.colorCC));
            tabText4.setTextSize(selectSize);
            tabText4.setTextColor(getResources().getColor(R.color.colorC8));
        }
    }

    /**
     * Passing null stops notifications; tapping a tab still restyles it.
     */
    public void setListener(TabSelectedListener listener) {
        this.tabListener = listener;
    }
}
