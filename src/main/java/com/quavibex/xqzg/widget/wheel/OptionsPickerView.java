package com.quavibex.xqzg.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quavibex.xqzg.R;

import java.util.ArrayList;

/**
 * Bottom sheet with up to three linked option wheels (OptionsPicker); OK reports the three chosen
 * indexes.
 */
public class OptionsPickerView<T> {

	private final Dialog dialog;
	final OptionsPicker<T> picker;
	OnSelectListener selectListener;

	public OptionsPickerView(Context context) {
		View view = View.inflate(context, R.layout.pickerview_options, null);
		picker = new OptionsPicker<>(view);
		OptionsPickerClickListener clickListener = new OptionsPickerClickListener(this);
		view.findViewById(R.id.btnSubmit).setOnClickListener(clickListener);
		view.findViewById(R.id.btnCancel).setOnClickListener(clickListener);
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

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

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	void submit() {
		if (selectListener != null) {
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
