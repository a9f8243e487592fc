package com.quavibex.xqzg.widget.wheel;

import android.view.View;

import com.quavibex.xqzg.R;

/**
 * OK reports the date and closes the picker; Cancel only closes it.
 */
class TimePickerClickListener implements View.OnClickListener {
	final TimePickerView pickerView;

	TimePickerClickListener(TimePickerView pickerView) {
		this.pickerView = pickerView;
	}

	@Override
	public void onClick(View v) {
		// Every view other than btnSubmit is treated as Cancel.
		if (v.getId() == R.id.btnSubmit) {
			pickerView.submit();
		} else {
			pickerView.dismiss();
		}
	}
}
