/*
 * Shows the amount and remaining balance passed in by PayActivity and collects a payment password
 * in a grid input. Both values come from intent extras and default to 0 when absent. Typing,
 * closing and tapping the coupon area are each handled by a separate listener given this activity.
 * PayActivity expects the result it gets back to carry the password under "payPwd".
 */
package com.quavibex.xqzg.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.widget.gridpasswordview.GridPasswordView;

public class PayDialogActivity extends Activity {

    private TextView balanceView;
    private ImageView closeButton;
    private TextView payAmountView;
    GridPasswordView passwordView;
    private RelativeLayout couponsLayout;

    private double balance;
    private double payAmount;

    private InputMethodManager inputMethodManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        initViews();
    }

    private void initViews() {
        payAmount = getIntent().getDoubleExtra("payAmount", 0);
        balance = getIntent().getDoubleExtra("balance", 0);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        payAmountView = (TextView) findViewById(R.id.tv_pay_amount);
        balanceView = (TextView) findViewById(R.id.tv_balance);
        closeButton = (ImageView) findViewById(R.id.btn_close);
        passwordView = (GridPasswordView) findViewById(R.id.grid_pwd_view);
        couponsLayout = (RelativeLayout) findViewById(R.id.dialog_rl_coupons);
        // Each listener receives this activity, so they can act on the dialog from outside it.
        couponsLayout.setOnClickListener(new PayDialogEmptyClickListener(this));
        passwordView.setOnPasswordChangedListener(new PayPasswordInputListener(this));
        closeButton.setOnClickListener(new PayDialogCloseListener(this));

        // Values are appended as plain doubles, so 12.5 shows as 12.5 and a whole 12 shows as
        // 12.0.
        balanceView.setText("余额支付（剩余\u00a5 "+balance+"）");
        payAmountView.setText("\u00a5 "+payAmount);
    }

}
