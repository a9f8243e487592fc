package com.quavibex.xqzg.widget.flowlayout;

import android.view.View;

import com.quavibex.xqzg.widget.FlowLayout;

import java.util.List;

/**
 * Items of a TagFlowLayout: one view per item, made by getView.
 */
public abstract class TagAdapter<T> {
	private final List<T> datas;

	public TagAdapter(List<T> datas) {
		this.datas = datas;
	}

	public int getCount() {
		// A null list counts as empty, but getItem still needs a non-null list.
		return datas == null ? 0 : datas.size();
	}

	public T getItem(int position) {
		return datas.get(position);
	}

	public abstract View getView(FlowLayout parent, int position, T t);
}
