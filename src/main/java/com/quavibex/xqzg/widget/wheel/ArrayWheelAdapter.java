package com.quavibex.xqzg.widget.wheel;

import java.util.ArrayList;

/**
 * The items of a list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
	/**
	 * Held as given, not copied, so later changes to the list show in the wheel.
	 */
	private final ArrayList<T> items;

	public ArrayWheelAdapter(ArrayList<T> items) {
		this.items = items;
	}

	/** length: the widest item in characters; the wheel measures its items itself. */
	public ArrayWheelAdapter(ArrayList<T> items, int length) {
		this(items);
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public T getItem(int index) {
		// Out of range gives null, which WheelView draws as an empty row.
		if (index >= 0 && index < items.size()) {
			return items.get(index);
		}
		return null;
	}

	@Override
	public int indexOf(T item) {
		// Matches by equals; -1 when absent.
		return items.indexOf(item);
	}
}
