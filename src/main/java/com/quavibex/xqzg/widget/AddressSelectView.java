package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Address row of an order: a tap opens the address list when the user has an address
 * (hasAddress), else the address editor.
 */
public class AddressSelectView extends LinearLayout {

	boolean hasAddress;

	public AddressSelectView(Context context) {
		this(context, null);
	}

	public AddressSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new AddressSelectClickListener(this));
	}
}
