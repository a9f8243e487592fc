/*
 * Handles the confirm-receipt button of a shipped order. If the order has a refund in progress, it
 * shows a one-button notice that a RefundDialogDismissListener closes. Otherwise it calls the
 * adapter listener's onConfirmReceipt with the order and the row position captured at bind time.
 */
package com.quavibex.xqzg.adapter;

import android.view.Gravity;
import android.view.View;

import com.quavibex.xqzg.model.OrderResp;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class OrderReceiptClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final OrderResp order;
    final int position;

    OrderReceiptClickListener(OrderAdapter adapter, OrderResp order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // Refund status 1 or 2 blocks confirmation; null, 0, or 3 and above fall through to the
        // listener. The null test comes first because the comparisons unbox the Integer.
        if (order.getRefundStatus() != null &&
                order.getRefundStatus() > 0 &&
                order.getRefundStatus() < 3) {
            // The dialog is built from the adapter's context and has a single button.
            final MessageDialog dialog = new MessageDialog(adapter.context).buttonCount(1);
            dialog.content("亲，该订单存在退款，暂不能确认收货")
                    .titleVisible(false)
                    .style(0)
                    .contentGravity(Gravity.CENTER)
                    .contentTextSize(14.0F)
                    .buttonTexts(new String[]{"知道了"});
            // Only one button listener is given, matching the single button set up above; it just
            // closes the dialog.
            dialog.setButtonListeners(new DialogButtonListener[]{new RefundDialogDismissListener(this, dialog)});
            dialog.show();
        } else {
            if (adapter.listener != null) {
                adapter.listener.onConfirmReceipt(this.order, position);
            }
        }
    }
}
