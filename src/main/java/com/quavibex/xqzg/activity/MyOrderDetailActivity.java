/*
 * Shows the full detail of one order, fetched by its id, and offers the two actions that fit the
 * order's current status. Requests go through an OrderEngine; its answers come back to the inner
 * OrderCallbackHandler, which stores the order and calls showOrder to fill the views and set the
 * button labels. Those labels are then read back in onClick to choose between cancelling, paying,
 * confirming receipt, after-sales, reviewing and deleting. Payment results from both payment
 * notifiers arrive in onProgress. Every path that changes the order on the server sets
 * OrderListRefresh.pending and closes the screen with RESULT_OK.
 */
package com.quavibex.xqzg.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.LogisticsAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.config.OrderListRefresh;
import com.quavibex.xqzg.model.OrderItemResp;
import com.quavibex.xqzg.model.OrderResp;
import com.quavibex.xqzg.network.engine.OrderEngine;
import com.quavibex.xqzg.network.impl.OrderCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetAliPayResp;
import com.quavibex.xqzg.network.resp.GetLogisticsResp;
import com.quavibex.xqzg.network.resp.GetOrderDetailResp;
import com.quavibex.xqzg.network.resp.GetWeixinPayResp;
import com.quavibex.xqzg.share.AliPayManager;
import com.quavibex.xqzg.share.ListenerRegistry;
import com.quavibex.xqzg.share.PayResultNotifier;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.MyExpandableListView;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class MyOrderDetailActivity extends BasePullToRefreshActivity implements ListenerRegistry.ProgressListener {

    /**
     * Read from the "type" intent extra, defaulting to 0; only the value 1002 is checked, in
     * fillOrderInfo.
     */
    private int type;
    private String requestType; //返回时需要返回的参数
    String companyName;

    OrderEngine orderEngine;

    /**
     * Created once in initData, but attached to orderEngine only between onResume and onPause.
     */
    private OrderCallbackHandler callback;

    private ImageView goodsImage;
    private TextView numberText;//订单编号
    private TextView dateText;//下单时间
    private TextView timeText;
    private TextView amountText;
    private TextView addresseeText;//收货人
    private TextView phoneText;//收货人上面的联系电话
    private TextView addressText;//收货地址
    private TextView totalText;//合计
    private TextView transFeeText;//运费
    private TextView weightText;
    private TextView priceText;//单价
    private TextView goodsNumberText;//数量
    private TextView goodsNameText;//商品信息
    private TextView logisticsCompanyText;//物流公司
    private TextView cancelReasonText;//订单关闭原因
    private TextView refundStatusText;//订单退款状态

    private LinearLayout logisticsSellerInfo;
    private LinearLayout logisticsInfo;
    private TextView couponText;//优惠抵扣金额
    private LogisticsAdapter logisticsAdapter;
    private MyExpandableListView logisticsListView;

    private LinearLayout cancelReasonLayout;//取消原因layout

    private RelativeLayout shopLayout;  //商铺layout
    private LinearLayout myOrderFunction;
    private LinearLayout logisticsInfoLayout;

    private ScrollView scrollView;

    private Button deleteButton;
    private Button operaButton;

    ClipboardManager clipboardManager;
    private TextView phoneInfoText;
    /**
     * Set only from a detail response with a non-null hotline, and used to build the tel: URI when
     * the phone text is tapped.
     */
    private String hotline;

    /**
     * Defaults to 0 when the intent lacks "key-myorder-id"; initList then sends no request and the
     * screen stays unfilled.
     */
    private int orderId;//订单id
    /**
     * Holds the latest order detail and stays null until the first successful response; the click
     * handlers and helpers read it without a null check.
     */
    OrderResp order;

    @Override
    protected void initData() {
        orderEngine = new OrderEngine();
        callback = new OrderCallbackHandler();
        // The activity listens to both payment notifiers so that either payment path reports back
        // through onProgress; both registrations are removed in onDestroy.
        PayResultNotifier.getInstance().addListener(MyOrderDetailActivity.this);
        AliPayManager.getInstance().addListener(MyOrderDetailActivity.this);

        orderId = getIntent().getIntExtra("key-myorder-id", 0);
        type = getIntent().getIntExtra("type", 0);
        requestType = getIntent().getStringExtra("requestType");
    }


    @Override
    public String getDefaultTitle() {
        return "订单详情";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_myorder_detail);
    }

    @Override
    protected void initView() {
        scrollView = findView(R.id.scroll_view);
        myOrderFunction = findView(R.id.myorder_function);
        cancelReasonLayout = findView(R.id.ll_cancel_reason);
        cancelReasonText = findView(R.id.order_cancel_reason);
        refundStatusText = findView(R.id.refund_status);
        transFeeText = findView(R.id.trans_fee);

        deleteButton = findView(R.id.myorder_btn_delete);
        operaButton = findView(R.id.myorder_btn_opera);
        logisticsInfoLayout = findView(R.id.ll_order_form_logistics_info); //物流查询信息布局

        logisticsInfo = (LinearLayout) findView(R.id.logistics_info);

        dateText = (TextView) findView(R.id.tv_order_form_date);
        timeText = (TextView) findView(R.id.tv_order_form_time);//无用了


        numberText = (TextView) findView(R.id.tv_order_form_number);
        amountText = (TextView) findView(R.id.tv_order_form_amount);
        addresseeText = (TextView) findView(R.id.tv_order_form_addressee);
        phoneText = (TextView) findView(R.id.tv_order_form_phone);
        addressText = (TextView) findView(R.id.tv_order_form_address);
        totalText = (TextView) findView(R.id.tv_order_form_total);
        logisticsCompanyText = (TextView) findView(R.id.tv_order_form_logistics_company);
        logisticsSellerInfo = (LinearLayout) findView(R.id.logistics_sellerinfo);

        goodsNameText = (TextView) findViewById(R.id.tv_order_form_goods_name);
        weightText = (TextView) findViewById(R.id.tv_order_form_weight);
        priceText = (TextView) findViewById(R.id.tv_order_form_price);
        goodsNumberText = (TextView) findViewById(R.id.tv_order_form_goods_number);
        goodsImage = (ImageView) findViewById(R.id.iv_order_form_goods_url);

        logisticsListView = (MyExpandableListView) findView(R.id.id_base_item_listview);
        shopLayout = findView(R.id.order_shop_rl);

        phoneInfoText = (TextView) findView(R.id.tv_order_form_info_phone);

        couponText = findView(R.id.tv_order_coupon);

        // Disables the pull gesture only; onRefresh is still called directly from onActivityResult
        // to reload the order.
        setRefreshEnabled(false);
    }

    @Override
    protected void initList() {
        // The loading dialog shown here is dismissed by the detail success callback, or by the
        // logistics callbacks.
        if (orderId != 0) {
            getLoadingDialog().show();
            orderEngine.getOrderDetail(AccountManager.getInstance().getMemberId(), orderId);
        }
    }

    private void showOrder() {
        // fillOrderInfo runs before the switch so that each status branch can overwrite what it
        // set, such as the total text. Statuses without a case, for example 1 or 4, keep only the
        // common info and the layout's buttons.
        if (order != null) {
            //订单关闭原因
            if (!TextUtils.isEmpty(order.getCancelReason())) {
                cancelReasonLayout.setVisibility(View.VISIBLE);
                SpannableString spanString = new SpannableString("订单关闭原因：" + order.getCancelReason());
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.colorC8));
                // The range 0 to 7 covers exactly the label "订单关闭原因：" (six characters plus the
                // full-width colon), so only the label is tinted and the reason keeps the default
                // color.
                spanString.setSpan(span, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cancelReasonText.setText(spanString);
            }
            // The action bar is made visible for every order before the switch; the branches for
            // status 3, and fillOrderInfo for type 1002, hide it again.
            myOrderFunction.setVisibility(View.VISIBLE);
            fillOrderInfo();
            switch (order.getOrderStatus()) {
                case 0:// 待付款
                    logisticsInfo.setVisibility(View.GONE);
                    deleteButton.setText("取消订单");
                    operaButton.setText("付款");
                    // Unpaid orders show the amount still due instead of the paid amount. For
                    // example, an amount of 120 with a coupon of 20 formats as "100.00", giving
                    // "应付款:\t¥ 100.00".
                    String money = new DecimalFormat("0.00").format(order.getOrderAmount() - order.getCouponAmount());
                    totalText.setText("应付款:\t¥ " + money);
                    break;
                case 2:
                    operaButton.setVisibility(View.GONE);
                    deleteButton.setText("取消订单");
                    // The logistics request answers through onGetLogisticsSuccess, which fills the
                    // expandable list and the order log rows.
                    orderEngine.getLogisticsInfo(order.getOrderNum());
                    break;
                case 3:
                    myOrderFunction.setVisibility(View.GONE);
                    orderEngine.getLogisticsInfo(order.getOrderNum());
                    break;
                case 5://卖家已发货
                    logisticsInfoLayout.setVisibility(View.VISIBLE);
                    // Refund status 1 or 2 counts as after-sales in progress, 5 or 6 lets the user
                    // apply again, and any other value, such as 0, 3 or 4, leaves only deletion.
                    // For example, a status of 2 passes 2 >= 1 and 2 < 3, so the left button reads
                    // "售后处理中".
                    if (order.getRefundStatus() != null) {
                        int refundStatus = order.getRefundStatus();
                        if (refundStatus >= 1 && refundStatus < 3) {
                            deleteButton.setText("售后处理中");
                            operaButton.setText("确认收货");
                        } else if (refundStatus == 5 || refundStatus == 6) {
                            deleteButton.setText("申请售后");
                            operaButton.setText("确认收货");
                        } else {
                            operaButton.setVisibility(View.GONE);
                            deleteButton.setText("删除订单");
                        }
                    } else {
                        deleteButton.setText("申请售后");
                        operaButton.setText("确认收货");
                    }
                    orderEngine.getLogisticsInfo(order.getOrderNum());
                    break;
                case 6://已完成
                    // When enableRefund is 1 the refund status is not consulted. Otherwise, a null
                    // refund status leaves the left button with the text it already had.
                    if (order.getEnableRefund() == 1) {
                        deleteButton.setVisibility(View.VISIBLE);
                        deleteButton.setText("申请售后");
                    } else {
                        if (order.getRefundStatus() != null) {
                            int refundStatus = order.getRefundStatus();
                            if (refundStatus >= 1 && refundStatus < 3) {
                                deleteButton.setText("售后处理中");
                            } else if (refundStatus == 5 || refundStatus == 6) {
                                deleteButton.setText("申请售后");
                            } else {
                                deleteButton.setText("删除订单");
                            }
                        }
                    }
                    logisticsInfoLayout.setVisibility(View.VISIBLE);
                    operaButton.setText("评价");
                    orderEngine.getLogisticsInfo(order.getOrderNum());
                    break;
                case 7:
                    // With enableRefund equal to 1, both buttons are forced visible, and deletion
                    // moves to the right button so that after-sales can take the left one.
                    if (order.getEnableRefund() == 1) {
                        deleteButton.setVisibility(View.VISIBLE);
                        deleteButton.setText("申请售后");
                        operaButton.setVisibility(View.VISIBLE);
                        operaButton.setText("删除订单");
                    } else {
                        if (order.getRefundStatus() != null) {
                            int refundStatus = order.getRefundStatus();
                            if (refundStatus >= 1 && refundStatus < 3) {
                                deleteButton.setText("售后处理中");
                            } else if (refundStatus == 5 || refundStatus == 6) {
                                deleteButton.setText("申请售后");
                            } else {
                                deleteButton.setText("删除订单");
                            }
                        }
                        operaButton.setText("删除订单");
                    }
                    orderEngine.getLogisticsInfo(order.getOrderNum());
                    break;
                case 8:
                    operaButton.setVisibility(View.GONE);
                    deleteButton.setText("删除订单");
                    orderEngine.getLogisticsInfo(order.getOrderNum());
                    // Like the unpaid case, the total shows the amount minus the coupon, and the
                    // cancel reason text is made visible.
                    cancelReasonText.setVisibility(View.VISIBLE);
                    String money1 = new DecimalFormat("0.00").format(order.getOrderAmount() - order.getCouponAmount());
                    totalText.setText("应付款:\t¥ " + money1);
                    break;
                case 9://退款操作
                    operaButton.setVisibility(View.GONE);
                    deleteButton.setText("删除订单");

                    // Refund status 1 or 2 maps to "待退款", 3 or 4 to "已退款", and 5 or 6 to "拒绝退款".
                    // Any other non-null value leaves the label empty, but the status view is
                    // still shown.
                    if (order.getRefundStatus() != null) {
                        String refundStatusLabel = "";
                        if (order.getRefundStatus() == 1 || order.getRefundStatus() == 2) {
                            refundStatusLabel = "待退款";
                            cancelReasonText.setVisibility(View.GONE);
                            // While a refund is pending, the delete button is hidden as well, so
                            // no action is offered.
                            deleteButton.setVisibility(View.GONE);
                        } else if (order.getRefundStatus() == 3 || order.getRefundStatus() == 4) {
                            refundStatusLabel = "已退款";
                            cancelReasonText.setVisibility(View.GONE);
                        } else if (order.getRefundStatus() == 5 || order.getRefundStatus() == 6) {
                            refundStatusLabel = "拒绝退款";
                        }
                        refundStatusText.setVisibility(View.VISIBLE);
                        refundStatusText.setText(refundStatusLabel);
                    }
                    orderEngine.getLogisticsInfo(order.getOrderNum());
                    break;
                default:
                    break;
            }
        }
    }

    //填写数据
    private void fillOrderInfo() {
        // The creation time is passed to a seconds-based formatter, so the server value is treated
        // as epoch seconds.
        dateText.setText(DateUtils.formatEpochSeconds(order.getOrderCreateTime()));
        addressText.setText(order.getShippingArea() + " " + order.getShipAddr());
        addresseeText.setText(order.getShipName());
        phoneText.setText(order.getMobile());

        // The logistics company row is filled only when both the receiver name and the logistics
        // name are present; otherwise the whole logistics block is hidden.
        if (order.getShipName() != null && order.getLogiName() != null) {
            logisticsCompanyText.setText(order.getLogiName());
        } else {
            logisticsInfoLayout.setVisibility(View.GONE);
        }
        numberText.setText("订单编号:\t" + order.getOrderNum());
        amountText.setText("共计" + order.getGoodsCount() + "件商品");
        // This paid-amount text is the default and is replaced by the amount due in showOrder for
        // statuses 0 and 8.
        totalText.setText("已付款:\t¥ " + order.getPaymoney());

        // A shipping amount of exactly 0 reads as free shipping; any other value is shown as
        // included in the total.
        transFeeText.setText(order.getShippingAmount() == 0 ? "（包邮）" : "（含运费¥" + order.getShippingAmount() + "）");

        // The coupon line needs both a positive coupon id and a positive amount; a coupon id with
        // a zero amount keeps it hidden.
        if (order.getCouponId() > 0 && order.getCouponAmount() > 0) {
            couponText.setVisibility(View.VISIBLE);
            couponText.setText("优惠券抵扣¥ " + order.getCouponAmount());
        } else {
            couponText.setVisibility(View.GONE);
        }

        List<OrderItemResp> orderItemList = order.getSimpleOrderItemRespList();
        // Only the first order item is displayed, even when the order holds several; an empty or
        // null list leaves the item views as they were.
        if (orderItemList != null && orderItemList.size() > 0) {
            OrderItemResp orderItem = orderItemList.get(0);
            weightText.setText(orderItem.getProductName());
            priceText.setText("¥" + String.valueOf(orderItem.getPrice()));
            goodsNumberText.setText("数量 ×" + orderItem.getNum());
            goodsNameText.setText(orderItem.getProductTitle());
            ImageLoader.loadImage(orderItem.getGoodsImage(), goodsImage, this);
        }

        companyName = order.getLogiName();
        // Type 1002 hides the action bar, but a later branch in showOrder for status 0
        // does not re-show it. Statuses 3 and 4097 hide it as well.
        if (type == 1002) {
            myOrderFunction.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // All four views share the activity as their click listener, and onClick tells them apart
        // by view id.
        deleteButton.setOnClickListener(this);
        operaButton.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        phoneInfoText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myorder_btn_delete:
                // The button's own label decides the action, so the texts set in showOrder
                // and the strings compared here must stay identical. A label set in one place but
                // not matched here makes the click do nothing.
                String leftBtn = ((String) deleteButton.getText()).trim();
                // Cancelling offers the reasons carried in the order itself; CancelReasonCallback
                // takes it from there.
                if ("取消订单".equals(leftBtn)) {
                    DialogHelper.createReasonDialog(this, order.getCancelOrderSeasonList(),
                            new CancelReasonCallback(this)).show();
                } else if ("申请售后".equals(leftBtn)) {
                    Intent intent = new Intent(this, AfterSalesActivity.class);
                    intent.putExtra("key-myorder-id", order.getOrderId());
                    // Request code 2 makes onActivityResult reload the order when after-sales
                    // returns RESULT_OK.
                    startActivityForResult(intent, 2);
                } else if ("售后处理中".equals(leftBtn)) {
                    Intent intent = new Intent(this, OrderRefundDetailActivity.class);
                    intent.putExtra("orderId", order.getOrderId());
                    if (order.getSimpleOrderItemRespList() != null && order.getSimpleOrderItemRespList().size() > 0) {
                        // The item id is added only when the order has at least one item; the
                        // refund screen is always opened with type 2.
                        intent.putExtra("orderItemsId", order.getSimpleOrderItemRespList().get(0).getItemId());
                    }
                    intent.putExtra("type", 2);
                    startActivity(intent);

                } else if ("删除订单".equals(leftBtn)) {

                    final MessageDialog dialog = new MessageDialog(this);
                    dialog.title("确认删除订单?")
                            .content("亲~删除订单后，将不能找回哦！")
                            .titleVisible(true)
                            .style(1)
                            .contentGravity(Gravity.CENTER)
                            .contentTextSize(14f)
                            .buttonTexts(new String[]{"取消", "确定"});
                    // The listener array follows the order of buttonTexts, so the first listener
                    // handles "取消" and the second handles "确定".
                    dialog.setButtonListeners(new DialogButtonListener[]{new CloseOrderDialogAction(this, dialog), new DeleteOrderAction(this, dialog)});
                    dialog.show();
                }
                break;
            case R.id.myorder_btn_opera:
                // The right button is dispatched the same way as the left: by its current label,
                // which showOrder set.
                String rightBtn = ((String) operaButton.getText()).trim();
                if ("付款".equals(rightBtn)) {
                    pay();
                } else if ("确认收货".equals(rightBtn)) {
                    confirmReceive();
                } else if ("评价".equals(rightBtn)) {
                    showComment();
                } else if ("删除订单".equals(rightBtn)) {
                    final MessageDialog dialog = new MessageDialog(this);
                    dialog.title("确认删除订单?")
                            .content("亲~删除订单后，将不能找回哦！")
                            .titleVisible(true)
                            .style(1)
                            .contentGravity(Gravity.CENTER)
                            .contentTextSize(14f)
                            .buttonTexts(new String[]{"取消", "确定"});
                    dialog.setButtonListeners(new DialogButtonListener[]{new OrderDialogCloseAction(this, dialog), new DeleteOrderConfirmAction(this, dialog)});
                    dialog.show();
                }
                break;
            case R.id.order_shop_rl:
                // Both the tracking report and the navigation use the first item's goods id; with
                // no items the tap does nothing.
                if (order.getSimpleOrderItemRespList() != null && order.getSimpleOrderItemRespList().size() > 0) {
                    BehaviorTracker.getInstance().report(getActivity(),
                            9,
                            "商品详情",
                            "" + order.getSimpleOrderItemRespList().get(0).getGoodsId());
                    Navigator.openGoodsDetail(this, order.getSimpleOrderItemRespList().get(0).getGoodsId());
                }

                break;
            case R.id.tv_order_form_info_phone:

                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotline));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause pairs each resume with exactly one
        // registration of the same handler.
        orderEngine.register(callback);

    }

    @Override
    protected void onPause() {
        super.onPause();
        orderEngine.unregister(callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal mirrors the registrations made in initData, so neither notifier keeps a
        // reference to a destroyed activity.
        PayResultNotifier.getInstance().removeListener(this);
        AliPayManager.getInstance().removeListener(this);
    }

    private void confirmReceive() {
        // Receipt cannot be confirmed while a refund has status 1 or 2; a one-button notice is
        // shown instead, and the method returns.
        if (order.getRefundStatus() != null && order.getRefundStatus() > 0 && order.getRefundStatus() < 3) {
            int refundStatus = order.getRefundStatus();
            if (refundStatus >= 1 && refundStatus < 3) {
                final MessageDialog dialog = new MessageDialog(this).buttonCount(1);
                dialog.content("亲，该订单存在退款，暂不能确认收货")
                        .titleVisible(false)
                        .style(0)
                        .contentGravity(Gravity.CENTER)
                        .contentTextSize(14f)
                        .buttonTexts(new String[]{"知道了"});
                dialog.setButtonListeners(new DialogButtonListener[]{new CloseReceiveDialogAction(this, dialog)});
                dialog.show();
                return;
            }
        }

        // In this dialog, confirm comes first and cancel second, the reverse of the delete
        // dialogs; the listener array follows the same order.
        final MessageDialog dialog = new MessageDialog(this);
        dialog.title("确认收货?")
                .content(this.getResources().getString(R.string.confirm_receive))
                .titleVisible(true)
                .style(1)
                .contentGravity(Gravity.CENTER)
                .contentTextSize(14f)
                .buttonTexts(new String[]{"确定", "取消"});
        dialog.setButtonListeners(new DialogButtonListener[]{new ReceiveOrderAction(this, dialog), new CloseOrderCancelAction(this, dialog)});
        dialog.show();
    }

    private void showComment() {
        // Request code 4097 lets onActivityResult hide the action bar once the review screen
        // returns RESULT_OK.
        Navigator.openOrderComment(getActivity(), order, 4097, requestType);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 triggers a reload; other codes fall through to the check below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    onRefresh();
                    break;
            }
        }

        // After a successful review, the order needs no more actions, so the bar is hidden without
        // reloading.
        if (requestCode == 4097) {
            if (resultCode == RESULT_OK) {
                myOrderFunction.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onProgress(int state, int errCode) {
        // An error code of 0 means the payment finished. The list refresh flag and message 3010
        // are sent before the result intent, and the screen then closes. Any other code is
        // reported as a cancelled payment.
        if (errCode == 0) {
            OrderListRefresh.pending = true;
            WNApplication.cacheStore.sendEmptyMessage(3010);
            Intent intent = new Intent();
            intent.putExtra("requestType", requestType);
            intent.putExtra("payResult", "ok");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showShort("取消支付");
        }
    }

    /**
     * Receives every OrderEngine response while registered, and runs its UI updates against the
     * enclosing activity's views and order.
     */
    class OrderCallbackHandler extends OrderCallback.Stub {
        final MyOrderDetailActivity activity = MyOrderDetailActivity.this;

        private OrderCallbackHandler() {
        }

        @Override
        public void onCancelOrderSuccess(BaseResp resp) {
            // Cancelling, deleting and confirming receipt all set the refresh flag, so the order
            // list reloads after this screen closes.
            OrderListRefresh.pending = true;
            ToastUtil.showShort("订单取消成功！");
            returnResult();
            finish();
        }

        @Override
        public void onCancelOrderFail(int statusCode, String errorReason) {
            super.onCancelOrderFail(statusCode, errorReason);
            ToastUtil.showShort(errorReason);
        }

        @Override
        public void onGetLogisticsSuccess(GetLogisticsResp resp) {
            // The loading dialog is dismissed here because the logistics request follows the
            // detail request that showed it. With a null info list, neither the list nor the order
            // log rows are updated.
            getLoadingDialog().dismiss();
            if (resp.getData().getLogisticsInfoList() != null) {

                logisticsAdapter = new LogisticsAdapter(getActivity(), resp.getData().getLogisticsInfoList());
                logisticsListView.setAdapter(logisticsAdapter);
                if (resp.getData().getLogisticsInfoList().size() > 0) {
                    logisticsListView.expandGroup(0);
                }
                logisticsAdapter.setListener(new CopyTextCallback(this));
                // The order log rows are built only when the logistics info list is non-null, and
                // they come from a separate list in the same response.
                addLogisticsItems(resp.getData().getOrderLogList());
            }
        }

        @Override
        public void onGetLogisticsFail(int statusCode, String errorReason) {
            getLoadingDialog().dismiss();
            super.onGetLogisticsFail(statusCode, errorReason);
            ToastUtil.showShort(errorReason);
        }

        @Override
        public void onDeleteOrderSuccess(BaseResp resp) {
            // Unlike cancelling, a deletion closes the screen without a toast, but still returns
            // RESULT_OK with the requestType.
            OrderListRefresh.pending = true;
            returnResult();
            finish();
        }

        @Override
        public void onOrderReceivingSuccess(BaseResp resp) {
            // The action bar is hidden before the review screen opens, so returning without a
            // review still shows no actions.
            OrderListRefresh.pending = true;
            getLoadingDialog().dismiss();
            WNApplication.cacheStore.sendEmptyMessage(3009);
            myOrderFunction.setVisibility(View.GONE);
            //跳转到"评价该订单"页面
            Navigator.openCommentAfterReceive(getActivity(), order, 4097, requestType, 1);
        }

        @Override
        public void onOrderReceivingFail(int statusCode, String errorReason) {
            getLoadingDialog().dismiss();
            ToastUtil.showShort(errorReason);
        }

        @Override
        public void onAliPaySuccess(GetAliPayResp resp) {
            // The server supplies the signed payment info; AliPayManager then pays with it and
            // reports back through onProgress.
            AliPayManager.getInstance().setPayInfo(resp.getData().getPayInfo());
            AliPayManager.getInstance().pay();
        }

        @Override
        public void onAliPayFail(int statusCode, String errorReason) {
            super.onAliPayFail(statusCode, errorReason);
            ToastUtil.showShort(errorReason);
        }

        @Override
        public void onWeixinPaySuccess(GetWeixinPayResp resp) {

            // The response data is wrapped and handed to the notifier, whose pay call starts the
            // payment; the result arrives in onProgress.
            PayResultNotifier.WeixinPayInfo item = new PayResultNotifier.WeixinPayInfo(resp.getData());
            PayResultNotifier.getInstance().setPayInfo(item);
            PayResultNotifier.getInstance().pay();
        }

        @Override
        public void onWeixinPayFail(int statusCode, String errorReason) {
            super.onWeixinPayFail(statusCode, errorReason);
            ToastUtil.showShort(errorReason);
        }

        @Override
        public void onGetOrderDetailSuccess(GetOrderDetailResp resp) {
            // refreshComplete ends both the first load and reloads started by onRefresh, and it
            // runs before the views are refilled.
            getLoadingDialog().dismiss();
            super.onGetOrderDetailSuccess(resp);
            refreshComplete();
            // order is replaced even when the data is null. In that case showOrder does
            // nothing, and a previous hotline is kept.
            order = resp.getData();
            // An empty hotline hides the phone text, while a null hotline leaves both the view and
            // the stored value as they were.
            if (resp.getData() != null && null != resp.getData().getHotline()) {
                hotline = resp.getData().getHotline();
                if (!hotline.isEmpty()) {
                    phoneInfoText.setText(hotline);
                    phoneInfoText.setVisibility(View.VISIBLE);
                } else {
                    phoneInfoText.setVisibility(View.GONE);
                }
            }
            showOrder();

        }

        @Override
        public void onGetOrderDetailFail(int statusCode, String errorReason) {
            // A failed detail load closes the screen, since nothing else can be shown.
            refreshComplete();
            super.onGetOrderDetailFail(statusCode, errorReason);
            ToastUtil.showShort(errorReason);
            finish();
        }
    }

    private void pay() {
        // The US locale keeps a dot as the decimal separator, so Double.parseDouble can read the
        // text back. For example, 99.9 minus 10 formats as "89.90" and parses to 89.9; a
        // comma-separated result would fail to parse.
        double money = Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(order.getOrderAmount() - order.getCouponAmount()));
        Navigator.openPay(this, order.getOrderNum(), -1.0, money);
    }

    @Override
    public void onRefresh() {
        // Unlike initList, a reload shows no loading dialog; the refresh state is closed in the
        // detail callbacks.
        orderEngine.getOrderDetail(AccountManager.getInstance().getMemberId(), orderId);
    }

    @Override
    public View getScrollableContent() {
        return scrollView;
    }

    //设置物流信息
    private void addLogisticsItems(List<GetLogisticsResp.DataEntity.OrderLogListEntity> orderLogList) {
        // Previous rows are cleared first, so each logistics response shows exactly one set.
        logisticsSellerInfo.removeAllViews();
        // Each log entry adds two children, the row and then a divider, so the container ends up
        // with twice as many views as entries, with a divider after the last row too.
        for (int i = 0; i < orderLogList.size(); i++) {
            //订单状态布局
            View logisticsView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_logistics, null);
            TextView logisticsStatus = (TextView) logisticsView.findViewById(R.id.title);
            TextView logisticsDate = (TextView) logisticsView.findViewById(R.id.time);
            View logisticsLeft = logisticsView.findViewById(R.id.llleft);
            View vLine = logisticsView.findViewById(R.id.vline);
            View logisticsNew = logisticsView.findViewById(R.id.iv_newlogis);

            // The vertical line and the left block are removed from the layout, while the "new"
            // marker becomes INVISIBLE and so still keeps its space.
            vLine.setVisibility(View.GONE);
            logisticsNew.setVisibility(View.INVISIBLE);
            logisticsLeft.setVisibility(View.GONE);
            logisticsStatus.setText(orderLogList.get(i).getMessage());
            logisticsDate.setText(DateUtils.formatEpochSeconds(orderLogList.get(i).getOp_time()));

            // item之间的分割线
            LinearLayout line = new LinearLayout(getActivity());
            line.setBackgroundColor(getActivity().getResources().getColor(R.color.colorC5));
            // The divider is the full width and 1 pixel high, and its color comes from the divider
            // background.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            line.setLayoutParams(params);
            logisticsSellerInfo.addView(logisticsView);
            logisticsSellerInfo.addView(line);

        }
    }

    /**
     * Only sets the result; each caller calls finish itself right after, so the requestType from
     * the opening intent is passed back to the caller.
     */
    private void returnResult() {
        Intent i = new Intent();
        i.putExtra("requestType", requestType);
        setResult(RESULT_OK, i);
    }


}
