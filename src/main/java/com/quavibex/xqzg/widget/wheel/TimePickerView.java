/*
 * Shows a TimePicker's year, month and day wheels, inflated from pickerview_time, in a bottom
 * dialog built by PickerDialogFactory. The constructor starts the wheels at the current date and
 * sends both buttons to one TimePickerClickListener, which calls submit or dismiss. submit parses
 * the picker's text back into a Date with TimePicker.dateFormat and passes it to the registered
 * listener, if there is one.
 */
package com.quavibex.xqzg.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.quavibex.xqzg.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Bottom sheet with year, month and day wheels (TimePicker); OK reports the chosen date.
 */
public class TimePickerView {

	public enum Type {
		ALL, YEAR_MONTH_DAY, YEAR_MONTH
	}

	private final Dialog dialog;
	final TimePicker picker;
	OnTimeSelectListener timeSelectListener;

	public TimePickerView(Context context, Type type) {
		View view = View.inflate(context, R.layout.pickerview_time, null);
		picker = new TimePicker(view, type);
		setTime(new Date());
		TimePickerClickListener clickListener = new TimePickerClickListener(this);
		view.findViewById(R.id.btnSubmit).setOnClickListener(clickListener);
		view.findViewById(R.id.btnCancel).setOnClickListener(clickListener);
		dialog = PickerDialogFactory.create(view);
	}

	public void setTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		// A null date leaves the calendar at the current moment, so setTime(null) resets the
		// wheels to today.
		if (date != null) {
			calendar.setTime(date);
		}
		// Calendar.MONTH is zero-based and is passed on unchanged, so March arrives as 2.
		picker.initPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}

	public void setCyclic(boolean cyclic) {
		picker.yearWheel.setCyclic(cyclic);
		picker.monthWheel.setCyclic(cyclic);
		picker.dayWheel.setCyclic(cyclic);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		this.timeSelectListener = listener;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	void submit() {
		if (timeSelectListener != null) {
			try {
				timeSelectListener.onTimeSelect(TimePicker.dateFormat.parse(picker.getTime()));
			} catch (ParseException e) {
				// getTime always writes year-month-day
			}
		}
		// The dialog closes whether or not a listener was set and whether or not parsing failed.
		dismiss();
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}
}
