package com.quavibex.xqzg.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.quavibex.xqzg.R;

import java.util.ArrayList;

/**
 * Bottom sheet with up to three linked option wheels (OptionsPicker); OK reports the three chosen
 * indexes.
 */
public class OptionsPickerView<T> {

	private Dialog dialog;
	private final View view;
	final OptionsPicker<T> picker;
	OnSelectListener selectListener;

	public OptionsPickerView(Context context) {
		view = View.inflate(context, R.layout.pickerview_options, null);
		picker = new OptionsPicker<>(view);
		// One listener serves both buttons and tells them apart by view id.
		OptionsPickerClickListener clickListener = new OptionsPickerClickListener(this);
		view.findViewById(R.id.btnSubmit).setOnClickListener(clickListener);
		view.findViewById(R.id.btnCancel).setOnClickListener(clickListener);
	}

	/**
	 * The second and third lists are nested one level per earlier wheel; linked goes unchanged to
	 * OptionsPicker.setData.
	 */
	public void setPicker(ArrayList<T> firstItems, ArrayList<ArrayList<T>> secondItems,
			ArrayList<ArrayList<ArrayList<T>>> thirdItems, boolean linked) {
		picker.setData(firstItems, secondItems, thirdItems, linked);
	}

	public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
		picker.setCyclic(cyclic1, cyclic2, cyclic3);
	}

	public void setSelectOptions(int option1, int option2, int option3) {
		picker.setCurrentItems(option1, option2, option3);
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.selectListener = listener;
	}

	/**
	 * A Dialog dismisses on the thread that made it, so it is made here, on the thread that shows
	 * it, not on the one that built the picker.
	 */
	public void show() {
		// The dialog is built once and then reused, so every show brings up the same Dialog
		// instance.
		if (dialog == null) {
			dialog = PickerDialogFactory.create(view);
		}
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * With a listener, the picker stays open until the listener closes it. Without one, OK only
	 * closes it.
	 */
	void submit() {
		if (selectListener != null) {
			// Read as three indexes in wheel order: first, second, third.
			int[] items = picker.getCurrentItems();
			selectListener.onSelect(items[0], items[1], items[2]);
		} else {
			dismiss();
		}
	}

	public interface OnSelectListener {
		void onSelect(int option1, int option2, int option3);
	}
}
