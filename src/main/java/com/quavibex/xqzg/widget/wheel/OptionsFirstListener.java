/*
 * Reacts to a change on the first wheel of a linked OptionsPicker by loading the second wheel with
 * the sub-list for the chosen entry, keeping its position where that still fits, and, when there
 * is a third level, passing that position to the second-level listener so the third wheel is
 * refilled too.
 */
package com.quavibex.xqzg.widget.wheel;

import java.util.ArrayList;

class OptionsFirstListener implements OnItemSelectedListener {
	final OptionsPicker picker;

	OptionsFirstListener(OptionsPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onItemSelected(int index) {
		int option2 = 0;
		if (picker.secondItems != null) {
			option2 = picker.secondWheel.getCurrentItem();// 默认显示条目下标

			// Keeps the old second-level index unless the new sub-list is shorter: index 5 with a
			// three-entry sub-list becomes 2.
			if (option2 >= ((ArrayList) picker.secondItems.get(index)).size() - 1) {
				option2 = ((ArrayList) picker.secondItems.get(index)).size() - 1;
			} 

			picker.secondWheel.setAdapter(new ArrayWheelAdapter<>((ArrayList) picker.secondItems.get(index)));
			picker.secondWheel.setCurrentItem(option2);
		} 
		if (picker.thirdItems != null) {
			picker.secondListener.onItemSelected(option2);
		}
	}
}
