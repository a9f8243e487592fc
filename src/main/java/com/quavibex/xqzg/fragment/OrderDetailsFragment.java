/*
 * Shows a summary card for one SuperOrderBean: shipping name, creation time, the first item's
 * name, count and image, order amount and reward. onCreate reads the arguments that newInstance
 * packed, initView finds the views and sets the logistics label, and initAdapter fills in the
 * data. Number fields use their layout text as a format template, and the part after the colon is
 * shown larger and in red. Taps on the card are handled by OrderPayClickListener.
 */
package com.quavibex.xqzg.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.SuperOrderBean;
import com.quavibex.xqzg.model.SuperOrderItemBean;
import com.quavibex.xqzg.network.engine.OrderEngine;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.utils.ImageLoader;

import java.util.List;

public class OrderDetailsFragment extends BaseFragment {
    private TextView userNameView, timeView, rebateView, moneyView, goodsNameView, goodsNumView, logisticsView;
    private ImageView goodsImageView, backIcon, goIcon;
    private int position;
    /**
     * Starts at -1 and is replaced by the "selectShop" argument in onCreate.
     */
    private int selectShop = -1;
    SuperOrderBean order;
    private OrderEngine orderEngine;
    private boolean isClickable;
    /**
     * Static slot that each newInstance call overwrites with the newest fragment.
     */
    private static OrderDetailsFragment instance;
    private FrameLayout detailsLayout;

    public static OrderDetailsFragment newInstance(SuperOrderBean order, int pos, int selectShop, boolean isClickable) {
        instance = new OrderDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", order);
        args.putInt("pos", pos);
        args.putInt("selectShop", selectShop);
        args.putBoolean("isclick", isClickable);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            order = (SuperOrderBean) getArguments().getSerializable("bean");
            position = getArguments().getInt("pos");
            selectShop = getArguments().getInt("selectShop");
            isClickable = getArguments().getBoolean("isclick");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orderdetails;
    }

    @Override
    protected void initData() {
        orderEngine = new OrderEngine();
    }

    @Override
    protected void initView() {
        userNameView = (TextView) findView(R.id.order_username_tv);//顾客姓名
        timeView = (TextView) findView(R.id.order_time_tv);
        goodsNameView = (TextView) findView(R.id.order_name_tv);
        goodsNumView = (TextView) findView(R.id.order_num);
        moneyView = (TextView) findView(R.id.order_money);
        rebateView = (TextView) findView(R.id.order_rebate);
        goodsImageView = (ImageView) findView(R.id.order_image);
        backIcon = (ImageView) findView(R.id.icon_back);
        goIcon = (ImageView) findView(R.id.icon_go);
        detailsLayout = (FrameLayout) findView(R.id.orderdetails_fl);
        logisticsView = (TextView) findView(R.id.order_find_logistics);
        logisticsView.setVisibility(View.VISIBLE);
        // The logistics label appears only when the card is clickable and selectShop is 1; every
        // other case gets the order-info label.
        if (isClickable && selectShop == 1) {
            logisticsView.setText("查看物流信息");
        } else {
            logisticsView.setText("查看订单信息");
        }
        detailsLayout.setOnClickListener(new OrderPayClickListener(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initAdapter() {
        bindData();
    }

    private void bindData() {
        userNameView.setText(order.getShipName());
        // createTime is parsed with Long.valueOf and formatted as epoch seconds; text that is not
        // a number throws NumberFormatException.
        timeView.setText(DateUtils.formatEpochSeconds(Long.valueOf(order.getCreateTime())));
        List<SuperOrderItemBean> itemList = order.getOrderItemList();
        // Only the first item is shown; with no items the goods views keep their layout text.
        if (itemList != null && itemList.size() > 0) {
            SuperOrderItemBean item = itemList.get(0);
            goodsNameView.setText(item.getName());
            goodsNumView.setText(formatHighlight(goodsNumView, item.getNum() + ""));
            ImageLoader.display(item.getImage(), goodsImageView, getActivity());
        }
        moneyView.setText(formatHighlight(moneyView, order.getOrderAmount() + ""));
        rebateView.setText(formatHighlight(rebateView, order.getRewardProfit() + ""));
    }

    /**
     * Uses the view's current trimmed text as a String.format template and styles everything after
     * the first colon in red at 18dp. Example: a template like "Total:%s" with "12.5" gives
     * "Total:12.5" with "12.5" styled. With no colon, indexOf returns -1, so styling starts at 0
     * and covers the whole string.
     */
    private SpannableString formatHighlight(TextView textView, String string) {
        String s = String.format(textView.getText().toString().trim(), string);
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(Color.rgb(219, 68, 55)), s.indexOf(":") + 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), s.indexOf(":") + 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
