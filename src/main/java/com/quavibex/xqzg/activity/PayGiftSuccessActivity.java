/*
 * Shows a static confirmation screen after a gift payment, with the same toolbar styling and title
 * as the payment screen; its only action is a button that closes it.
 */
package com.quavibex.xqzg.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.quavibex.xqzg.R;

public class PayGiftSuccessActivity extends BaseToolBarActivity {

	private TextView backButton;

	@Override
	protected void initData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_paygiftsuccess);
	}

	@Override
	protected void initView() {
		backButton = (TextView) findView(R.id.btn_gobackcareer);
	}

	@Override
	protected void initList() {
		setToolbarBackground(R.color.colorC7);
		setTitleColor(Color.WHITE);
		setBackIcon(R.drawable.icon_wn_back);
	}

	@Override
	public String getDefaultTitle() {
		return "支付订单";
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// This only finishes this screen; the payment screen already finished itself before
			// starting this one.
			case R.id.btn_gobackcareer:
				finish();
				break;
		}
	}

	@Override
	public void handleFunction1() {

	}

	@Override
	public void resetTitle() {
		super.resetTitle();
	}
}
