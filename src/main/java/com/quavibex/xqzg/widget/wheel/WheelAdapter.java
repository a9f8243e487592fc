package com.quavibex.xqzg.widget.wheel;

/**
 * Data source for a WheelView; indexOf maps an item back to its position.
 */
public interface WheelAdapter <T>{

	/**
	 * Gets items count
	 * 
	 * @return the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * Get a wheel item by index.
	 * 
	 * @param index
	 *            the item index
	 * @return the wheel item text or null
	 */
	public T getItem(int index);

    /**
     * 获取条目在数据源的索引位置
     * @param item
     */
    int indexOf(T item);
	
}
