package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;

/**
 * The customer service panel at the bottom of goods detail and the career tab: the service QR
 * code (a long press saves it) and the service account name (a tap copies it). Hidden until
 * show(); slides in and out by its own height.
 */
public class CustomerServiceView extends FrameLayout {

	final Context context;
	String imagePath;
	int height;
	final ImageView qrImageView;
	private final LinearLayout panel;
	private VisibilityListener statusListener;

	public CustomerServiceView(Context context) {
		this(context, null);
	}

	public CustomerServiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER_HORIZONTAL);
		panel.setPadding(padding, padding, padding, padding);
		panel.setBackgroundColor(0xffffffff);
		TextView titleView = new TextView(context);
		titleView.setText("联系客服");
		panel.addView(titleView);
		qrImageView = new ImageView(context);
		qrImageView.setImageResource(R.drawable.xqzg_service);
		qrImageView.setOnLongClickListener(new QrCodeSaveListener(this));
		panel.addView(qrImageView);
		TextView copyView = new TextView(context);
		copyView.setText("长按保存二维码，或点此复制公众号");
		copyView.setPadding(0, padding, 0, 0);
		copyView.setOnClickListener(new CopyWechatClickListener(this));
		panel.addView(copyView);
		addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setVisibility(View.GONE);
		panel.post(new CustomerServiceHeightUpdater(this, panel));
	}

	public void setOnStatusListener(VisibilityListener listener) {
		this.statusListener = listener;
	}

	public void show() {
		setVisibility(View.VISIBLE);
		panel.setTranslationY(height);
		panel.animate().translationY(0).setDuration(200).start();
		if (statusListener != null) {
			statusListener.onShow();
		}
	}

	public void hide() {
		panel.animate().cancel();
		setVisibility(View.GONE);
		if (statusListener != null) {
			statusListener.onHide();
		}
	}

	public interface VisibilityListener {
		void onShow();

		void onHide();
	}
}
