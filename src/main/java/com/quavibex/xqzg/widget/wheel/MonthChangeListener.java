/*
 * Refits the day wheel whenever the month wheel changes. The month's number is looked up in the
 * 31-day and 30-day lists, and February falls back to the Gregorian leap-year test on the year
 * wheel's value. A fresh adapter of 31, 30, 29 or 28 days is installed, then the selected day is
 * pulled back into range.
 */
package com.quavibex.xqzg.widget.wheel;

import java.util.List;

class MonthChangeListener implements OnItemSelectedListener {
	final TimePicker picker;
	final List months31;
	final List months30;

	MonthChangeListener(TimePicker picker, List months31, List months30) {
		this.picker = picker;
		this.months31 = months31;
		this.months30 = months30;
	}

	@Override
	public void onItemSelected(int index) {
		// The month wheel is zero-based, so index 1 is February; the lists hold month numbers as
		// strings, hence String.valueOf below.
		int newMonth = index + 1;
		int maxItem=31;
		// 判断大小月及是否闰年,用来确定"日"的数据
		if (months31.contains(String.valueOf(newMonth))) {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (months30.contains(String.valueOf(newMonth))) {
			picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
			maxItem=30;
		} else {  
			// 闰年
			if (((picker.yearWheel.getCurrentItem() + TimePicker.startYear) % 4 == 0 && (picker.yearWheel.getCurrentItem() + TimePicker.startYear) % 100 != 0) 
					|| (picker.yearWheel.getCurrentItem() + TimePicker.startYear) % 400 == 0) {
				picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
				maxItem = 29;
			}else {
				picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
				maxItem = 28;
			}
		}
		
		// Clamps the zero-based day index: day 31 (index 30) moved to April, with maxItem 30,
		// drops to index 29, that is the 30th.
		if (picker.dayWheel.getCurrentItem() > maxItem - 1) {
			picker.dayWheel.setCurrentItem(maxItem - 1);
		}
	}
}
