/*
 * Reacts to the action buttons on MyOrderFragment's order rows. Payment, evaluation and logistics
 * open other screens directly. Receipt confirmation and deletion first show a MessageDialog whose
 * button listeners hold this object, the dialog, the row position and the order. Of these, only
 * the confirm listeners call the fragment's order engine. Logistics also reports a tracking event
 * chosen by the fragment's request type.
 */
package com.quavibex.xqzg.fragment;

import android.graphics.Color;
import android.view.Gravity;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.MyOrderActivity;
import com.quavibex.xqzg.adapter.OrderAdapter;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.model.OrderResp;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class MyOrderItemListener implements OrderAdapter.OrderActionListener {
    final MyOrderFragment fragment;

    MyOrderItemListener(MyOrderFragment myOrderFragment){
        fragment = myOrderFragment;
    }

    @Override
    public void onPay(final OrderResp orderResp) {
        // Locale.US forces a '.' decimal separator, so Double.parseDouble can read the formatted
        // text back even where the default locale uses a comma.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        // The amount to pay is the order amount minus the coupon amount, rounded to two decimals
        // by formatting and parsing. For example, 59.9 - 10.0 gives 49.900000000000006, which is
        // formatted as "49.90" and parsed as 49.9.
        double couponPrice = orderResp.getOrderAmount() - orderResp.getCouponAmount();
        double totalPrice = Double.parseDouble(df.format(couponPrice));
        Navigator.openPay(fragment.getActivity(), orderResp.getOrderNum(), -1.0, totalPrice);
    }

    @Override
    public void onConfirmReceipt(final OrderResp resp, final int position) {
        final MessageDialog receiveDialog = new MessageDialog(fragment.activity);
        receiveDialog.title("确认收货?").content(fragment.getResources().getString(R.string.confirm_receive)).titleVisible(true).style(1).contentGravity(Gravity.CENTER).contentTextSize(14.0F).buttonTexts(new String[]{"确定", "取消"});
        // Here the confirm listener sits at index 0, matching the "确定" first button text; the
        // delete dialog uses the reverse order.
        receiveDialog.setButtonListeners(new DialogButtonListener[]{new ConfirmReceiveAction(this, receiveDialog, position, resp), new CancelReceiveAction(this, receiveDialog)});
        receiveDialog.show();
    }

    @Override
    public void onEvaluate(OrderResp orderResp) {
        // Opens the order page with the fixed code 258 and the fragment's request type.
        Navigator.openOrderPage(fragment.activity, orderResp, 258, fragment.requestType);
    }

    @Override
    public void onLogistics(OrderResp orderResp) {
        // Each of the five status keys maps to its own event code. A request type matching none of
        // them skips the report, but the order page below still opens.
        if (fragment.requestType.equals(MyOrderActivity.statusKeys[0])) {
            BehaviorTracker.getInstance().report(fragment.getActivity(), 37, "商品详情", String.valueOf(orderResp.getOrderId()));
        } else if (fragment.requestType.equals(MyOrderActivity.statusKeys[1])) {
            BehaviorTracker.getInstance().report(fragment.getActivity(), 14, "商品详情", String.valueOf(orderResp.getOrderId()));
        } else if (fragment.requestType.equals(MyOrderActivity.statusKeys[2])) {
            BehaviorTracker.getInstance().report(fragment.getActivity(), 15, "商品详情", String.valueOf(orderResp.getOrderId()));
        } else if (fragment.requestType.equals(MyOrderActivity.statusKeys[3])) {
            BehaviorTracker.getInstance().report(fragment.getActivity(), 16, "商品详情", String.valueOf(orderResp.getOrderId()));
        } else if (fragment.requestType.equals(MyOrderActivity.statusKeys[4])) {
            BehaviorTracker.getInstance().report(fragment.getActivity(), 17, "商品详情", String.valueOf(orderResp.getOrderId()));
        }
        // Navigation happens for every request type, using the order id and the fixed code 257.
        Navigator.openOrderPageById(fragment.activity, orderResp.getOrderId(), 257, fragment.requestType);
    }

    @Override
    public void onDelete(final OrderResp resp, final int position) {
        final MessageDialog deleteDialog = new MessageDialog(fragment.activity);
        deleteDialog.title("确认删除订单?").content("亲~删除订单后，将不能找回哦！").contentTextSize(16.0F).setMessageColor(Color.parseColor("#333333")).titleVisible(true).style(1).contentGravity(Gravity.CENTER).contentTextSize(14.0F)
                .buttonTexts(new String[]{"取消", "确定"});
        // Cancel is at index 0 and confirm at index 1, matching the button texts "取消" then "确定".
        deleteDialog.setButtonListeners(new DialogButtonListener[]{new CancelDeleteOrderAction(this, deleteDialog), new ConfirmDeleteOrderAction(this, deleteDialog, position, resp)});
        deleteDialog.show();
    }
}
