/*
 * Runs a gift purchase screen as a fixed chain of server calls. On start it fetches the gift info,
 * and that success immediately builds a gift order for the current member; the order's serial
 * number, giftSn, unlocks the two payment buttons. A payment click asks the server for WeChat or
 * Alipay payment data, which the inner callback hands to PayResultNotifier or AliPayManager before
 * calling their pay(). The outcome comes back through onProgress, which either records the gift as
 * paid and opens PayGiftSuccessActivity or shows a failure toast. One loading dialog is shared by
 * every step, and each finished request dismisses it only if it is still showing.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.network.engine.OrderEngine;
import com.quavibex.xqzg.network.impl.OrderCallback;
import com.quavibex.xqzg.network.resp.GetAliPayResp;
import com.quavibex.xqzg.network.resp.GetGiftInfoResp;
import com.quavibex.xqzg.network.resp.GetGiftOrderBuildResp;
import com.quavibex.xqzg.network.resp.GetWeixinPayResp;
import com.quavibex.xqzg.share.AliPayManager;
import com.quavibex.xqzg.share.ListenerRegistry;
import com.quavibex.xqzg.share.PayResultNotifier;
import com.quavibex.xqzg.utils.ToastUtil;

public class PayGiftActivity extends BaseToolBarActivity implements ListenerRegistry.ProgressListener {

	private TextView orderNoText, giftNameText, giftPriceText, presentNameText, presentPriceText, needToPayText;

	private LinearLayout wechatPayLayout, alipayLayout;

	private OrderEngine orderEngine;

	private PayCallback payCallback;

	/**
	 * Set only by showOrderInfo after a successful order build; while it is null, onClick ignores
	 * both payment buttons.
	 */
	private String giftSn;

	@Override
	protected void initData() {
		orderEngine = new OrderEngine();
		payCallback = new PayCallback();
		// Registered once here and unregistered in onDestroy, so the callback stays attached for
		// the whole life of the activity, not only while it is resumed.
		orderEngine.register(payCallback);
	}

	private class PayCallback extends OrderCallback.Stub{

		@Override
		public void onGetGiftInfoSuccess(GetGiftInfoResp resp) {
			super.onGetGiftInfoSuccess(resp);
			showGiftInfo(resp.getData());
			// The loading dialog shown in initList is not dismissed here; it stays open until this
			// order build succeeds or fails, so one dialog covers both requests. The build uses
			// the giftId from this same response.
			orderEngine.giftOrderBuild(AccountManager.getInstance().getMemberId(), resp.getData().getGiftId());
		}

		@Override
		public void onGetGiftInfoFail(int code, String msg) {
			super.onGetGiftInfoFail(code, msg);
			// Passing null resets all three amounts to "0元" and clears both names; no order is
			// built, so giftSn stays null and the pay buttons do nothing.
			showGiftInfo(null);
			if (getLoadingDialog().isShowing()) {
				getLoadingDialog().dismiss();
			}
			ToastUtil.showShort(msg);
		}

		@Override
		public void onGiftOrderBuildSuccess(GetGiftOrderBuildResp resp) {
			super.onGiftOrderBuildSuccess(resp);
			if (getLoadingDialog().isShowing()) {
				getLoadingDialog().dismiss();
			}
			// showOrderInfo stores giftSn, which is what lets the payment clicks go through.
			showOrderInfo(resp.getData());
		}

		@Override
		public void onGiftOrderBuildFail(int code, String msg) {
			super.onGiftOrderBuildFail(code, msg);
			if (getLoadingDialog().isShowing()) {
				getLoadingDialog().dismiss();
			}
			ToastUtil.showShort(msg);
		}

		// ALi

		@Override
		public void onGiftAliPaySuccess(GetAliPayResp resp) {
			super.onGiftAliPaySuccess(resp);
			// pay() takes no arguments, so the pay info must be stored on the manager first; the
			// payment result arrives later through onProgress.
			AliPayManager.getInstance().setPayInfo(resp.getData().getPayInfo());
			AliPayManager.getInstance().pay();
			if (getLoadingDialog().isShowing()) {
				getLoadingDialog().dismiss();
			}
		}

		@Override
		public void onGiftAliPayFail(int code, String msg) {
			super.onGiftAliPayFail(code, msg);
			if (getLoadingDialog().isShowing()) {
				getLoadingDialog().dismiss();
			}
			// The server's msg is not shown; a fixed text points the user to WeChat Pay instead,
			// and the WeChat failure below does the reverse.
			ToastUtil.showShort("当前使用支付宝支付的用户过多,请使用微信支付!");
		}

		@Override
		public void onGiftWeChatPayFail(int code, String msg) {
			super.onGiftWeChatPayFail(code, msg);
			if (getLoadingDialog().isShowing()) {
				getLoadingDialog().dismiss();
			}
			ToastUtil.showShort("当前使用微信支付的用户过多,请使用支付宝支付!");
		}

		@Override
		public void onGiftWeChatPaySuccess(GetWeixinPayResp resp) {
			super.onGiftWeChatPaySuccess(resp);
			// The response data is wrapped in a WeixinPayInfo and stored before pay(), the same
			// set-then-pay order as the Alipay path.
			PayResultNotifier.WeixinPayInfo info = new PayResultNotifier.WeixinPayInfo(resp
					.getData());
			PayResultNotifier.getInstance().setPayInfo(info);
			PayResultNotifier.getInstance().pay();
			if (getLoadingDialog().isShowing()) {
				getLoadingDialog().dismiss();
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The two managers are singletons, so removing this activity as a listener here stops
		// their onProgress reports from reaching a destroyed screen.
		orderEngine.unregister(payCallback);
		PayResultNotifier.getInstance().removeListener(this);
		AliPayManager.getInstance().removeListener(this);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_paygift);
	}

	@Override
	protected void initView() {
		orderNoText = (TextView) findView(R.id.pay_orderno);
		giftNameText = (TextView) findView(R.id.gift_name);
		giftPriceText = (TextView) findView(R.id.gift_price);
		presentNameText = (TextView) findView(R.id.gift_present_name);
		presentPriceText = (TextView) findView(R.id.gift_present_price);
		needToPayText = (TextView) findView(R.id.gift_needtopay);

		wechatPayLayout = (LinearLayout) findView(R.id.gift_wechatpay);
		alipayLayout = (LinearLayout) findView(R.id.gift_alipay);
	}

	@Override
	protected void initList() {
		setToolbarBackground(R.color.colorC7);
		setTitleColor(Color.WHITE);
		setBackIcon(R.drawable.icon_wn_back);
		// Shown before the first request and left up until the order build finishes or the info
		// request fails.
		getLoadingDialog().show();
		orderEngine.getGiftInfo();
	}

	private void showGiftInfo(GetGiftInfoResp.DataEntity data) {
		if (data != null) {
			// The gift amount fills both the gift price and the amount to pay, and the present is
			// fixed at "0元"; for an amount of 30, both fields read "30元".
			String price = data.getGiftAmount() + "元";
			setColoredText(giftPriceText, price);
			setColoredText(presentPriceText, "0元");
			setColoredText(needToPayText, data.getGiftAmount() + "元");
		} else {
			setColoredText(giftPriceText, "0元");
			setColoredText(presentPriceText, "0元");
			setColoredText(needToPayText, "0元");
			giftNameText.setText("");
			presentNameText.setText("");
		}
	}

	/**
	 * Colors every character except the last, so the trailing "元" keeps the default color: for
	 * "30元" (length 3) the span runs from index 0 to 2 exclusive and covers "30".
	 */
	private void setColoredText(TextView view, String text) {
		SpannableString spStr = new SpannableString(text);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorC8));
		spStr.setSpan(colorSpan, 0, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(spStr);
	}

	private void showOrderInfo(com.quavibex.xqzg.network.resp.GetGiftOrderBuildResp.DataEntity data) {
		giftSn = data.getGiftSn();
		orderNoText.setText("订单编号：" + data.getGiftSn());
		giftNameText.setText(data.getGiftOrderTitle());
		String present = data.getGiftOrderCouponTitle();
		// The color span starts at the first "*" and runs to the end of the title, so for the
		// title "Coupon*2" only "*2" is colored.
		int index = present.indexOf("*");
		SpannableString spStr = new SpannableString(present);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorC8));
		spStr.setSpan(colorSpan, index, present.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		presentNameText.setText(spStr);
	}

	@Override
	public String getDefaultTitle() {
		return "支付订单";
	}

	@Override
	protected void initListener() {
		wechatPayLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		// Both payment managers report back through onProgress. They are registered here and
		// unregistered in onDestroy.
		PayResultNotifier.getInstance().addListener(this);
		AliPayManager.getInstance().addListener(this);
	}

	@Override
	public void onClick(View view) {
		// Without an order serial number there is nothing to pay, so the click does nothing and no
		// dialog is shown.
		if (giftSn != null) {
			getLoadingDialog().show();
			switch (view.getId()) {
				case R.id.gift_wechatpay:
					orderEngine.giftWechatPay(giftSn);
					break;
				case R.id.gift_alipay:
					orderEngine.giftAliPay(giftSn);
					break;
			}
		}
	}

	@Override
	public void handleFunction1() {
		
	}

	@Override
	public void resetTitle() {
		super.resetTitle();
	}

	@Override
	public void onProgress(int status, int progress) {
		if (getLoadingDialog().isShowing()) {
			getLoadingDialog().dismiss();
		}
		if (progress == 0) {
			// Marks the cached profile as having paid for the gift and posts message 3032 to
			// cacheStore before leaving the screen.
			AccountManager.getInstance().getProfile().setGiftPayStatus(1);
			WNApplication.cacheStore.sendEmptyMessage(3032);
			// finishActivity is given this class, and finish() is also called on this instance
			// once the success screen has been started.
			WNApplication.getInstance().finishActivity(PayGiftActivity.class);
			startActivity(new Intent(getActivity(), PayGiftSuccessActivity.class));
			finish();
		} else {
			ToastUtil.showRes(R.string.goods_buy_fail);
		}
	}
}
