/*
 * A three-way sort bar for a team list, sorting by amount, number or count; each column has a
 * check button and an arrow image. A tap on a column, either on its layout or its button, unchecks
 * the other two and resets their arrows. toggleSort then cycles the tapped column between
 * descending and ascending and reports the direction, with that column's key, to the listener. The
 * child views are looked up in onFinishInflate, so the view only works when inflated from a layout
 * that contains them.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavibex.xqzg.R;

/**
 * 团队排序控件。
 */

public class TeamSortView extends LinearLayout implements View.OnClickListener {

    public interface OnSortSelectListener {
        void onSortChanged(String sort, String sortType);
    }

    private LinearLayout sortAmountLayout;
    private LinearLayout sortNumLayout;
    private LinearLayout sortCountLayout;

    private WNSortButton amountButton;
    private WNSortButton numButton;
    private WNSortButton countButton;

    private ImageView amountArrow;
    private ImageView numArrow;
    private ImageView countArrow;

    private OnSortSelectListener sortListener;

    /**
     * Passing null turns the callbacks off; the checks and arrows still change on taps.
     */
    public void setOnSelectSort(OnSortSelectListener sortListener) {
        this.sortListener = sortListener;
    }

    public TeamSortView(Context context) {
        super(context);
    }

    public TeamSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamSortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The ll, cb and iv ids must all exist among the children. A missing one leaves a null
        // field, and the next click that touches it fails.
        sortAmountLayout = (LinearLayout) findViewById(R.id.ll1);
        sortNumLayout = (LinearLayout) findViewById(R.id.ll2);
        sortCountLayout = (LinearLayout) findViewById(R.id.ll3);

        sortAmountLayout.setOnClickListener(this);
        sortNumLayout.setOnClickListener(this);
        sortCountLayout.setOnClickListener(this);

        amountButton = (WNSortButton) findViewById(R.id.cb1);
        numButton = (WNSortButton) findViewById(R.id.cb2);
        countButton = (WNSortButton) findViewById(R.id.cb3);
        amountButton.setOnClickListener(this);
        numButton.setOnClickListener(this);
        countButton.setOnClickListener(this);

        // setOnClickListener makes each button clickable, so setClickable(false) must come after
        // it. A non-clickable button lets touches fall through to its clickable parent layout.
        amountButton.setClickable(false);
        numButton.setClickable(false);
        countButton.setClickable(false);

        amountArrow = (ImageView) findViewById(R.id.iv1);
        numArrow = (ImageView) findViewById(R.id.iv2);
        countArrow = (ImageView) findViewById(R.id.iv3);

    }

    /**
     * 处理金额按钮点击。
     */
    private void sortByAmount() {
        numButton.setChecked(false);
        countButton.setChecked(false);
        // 箭头也需要重置
        numArrow.setImageResource(R.drawable.icon_wn_arrow_none);
        countArrow.setImageResource(R.drawable.icon_wn_arrow_none);


        // The key sent along with the direction; the listener receives it as its second argument.
        String sortTypeString = "orderAmount";
        toggleSort(amountButton, amountArrow, sortTypeString);
    }

    /**
     * 处理数目按钮点击。
     */
    private void sortByNum() {
        amountButton.setChecked(false);
        countButton.setChecked(false);
        // 箭头也需要重置
        amountArrow.setImageResource(R.drawable.icon_wn_arrow_none);
        countArrow.setImageResource(R.drawable.icon_wn_arrow_none);

        String sortTypeString = "ordersNum";
        toggleSort(numButton, numArrow, sortTypeString);
    }


    /**
     * 处理人数按钮点击。
     */
    private void sortByCount() {
        amountButton.setChecked(false);
        numButton.setChecked(false);
        // 箭头也需要重置
        numArrow.setImageResource(R.drawable.icon_wn_arrow_none);
        amountArrow.setImageResource(R.drawable.icon_wn_arrow_none);

        String sortTypeString = "subordinateCount";
        toggleSort(countButton, countArrow, sortTypeString);
    }

    /**
     * 改变展示和选择状态
     */
    private void toggleSort(WNSortButton button, ImageView image, String sortTypeString) {
        // The cycle runs like this. The first tap makes the button checked and descending, shows
        // the down arrow and sends "desc". The second sets ascending, shows the up arrow and sends
        // "asc". The third sends "desc" again. Coming back to a column after another was tapped
        // starts again at "desc", because that column's button had been unchecked.
        if (!button.isChecked()) {
            // 第一次点
            button.setChecked(true);
            button.ascending = false;
            image.setImageResource(R.drawable.icon_wn_arrow_down);
            if (sortListener != null) {
                // The direction goes in the sort argument and the key goes in sortType.
                sortListener.onSortChanged("desc", sortTypeString);
            }
        } else if (button.isChecked()) {
            // 已经点过了，切换降序升序。
            if (!button.ascending) {
                image.setImageResource(R.drawable.icon_wn_arrow_top);
                button.ascending = true;
                if (sortListener != null) {
                    sortListener.onSortChanged("asc", sortTypeString);
                }
            } else {
                // 已经是升序了，点击变为降序。
                image.setImageResource(R.drawable.icon_wn_arrow_down);
                button.ascending = false;
                if (sortListener != null) {
                    sortListener.onSortChanged("desc", sortTypeString);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The layout id and the button id of each column lead to the same handler.
        switch (v.getId()) {
            case R.id.ll1:
            case R.id.cb1:
                sortByAmount();
                break;
            case R.id.ll2:
            case R.id.cb2:
                sortByNum();
                break;
            case R.id.ll3:
            case R.id.cb3:
                sortByCount();
                break;
            default:
                break;
        }
    }
}
