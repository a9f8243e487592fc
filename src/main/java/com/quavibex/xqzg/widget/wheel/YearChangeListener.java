/*
 * Refits the day wheel when the year wheel changes, using the month wheel's current month. Listed
 * months get 31 or 30 days; otherwise the Gregorian leap-year rule on the newly selected year
 * gives 29 or 28. The selected day is then pulled back into range.
 */
package com.quavibex.xqzg.widget.wheel;

import java.util.List;

class YearChangeListener implements OnItemSelectedListener {
	final TimePicker picker;
	final List months31;
	final List months30;

	YearChangeListener(TimePicker picker, List months31, List months30) {
		this.picker = picker;
		this.months31 = months31;
		this.months30 = months30;
	}

	@Override
	public void onItemSelected(int index) {
		int maxItem = 31;
		int newYear = index + TimePicker.startYear;   
		if (months31.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (months30.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
			maxItem = 30;
		} else {  
			// 闰年
			if ((newYear % 4 == 0 && newYear % 100 != 0) 
					|| newYear % 400 == 0) {
				picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
				maxItem = 29;
			}else {
				picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
				maxItem = 28;
			}
		}
		// Keeps the day inside the new month: 29 February 2000 (index 28) moved to 2001 falls to
		// index 27, the 28th.
		if (picker.dayWheel.getCurrentItem() > maxItem - 1) {
			picker.dayWheel.setCurrentItem(maxItem - 1);
		}
	}
}
