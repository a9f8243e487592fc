package com.quavibex.xqzg.widget.wheel;

import android.view.View;

import com.quavibex.xqzg.R;

/**
 * OK reports the chosen options (the listener closes the picker); Cancel only closes it.
 */
class OptionsPickerClickListener implements View.OnClickListener {
	final OptionsPickerView pickerView;

	OptionsPickerClickListener(OptionsPickerView pickerView) {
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
