/*
 * Refills the third wheel of a linked OptionsPicker when the second wheel changes. It reads the
 * first wheel's position, clamps both upper indices to their lists and keeps the third wheel's old
 * index where the new list is long enough. It expects secondItems to be set whenever thirdItems
 * is.
 */
package com.quavibex.xqzg.widget.wheel;

import java.util.ArrayList;

class OptionsSecondListener implements OnItemSelectedListener {
	final OptionsPicker picker;

	OptionsSecondListener(OptionsPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onItemSelected(int index) {
		if (picker.thirdItems != null) {
			int option1 = picker.firstWheel.getCurrentItem();
			if (option1 >= picker.thirdItems.size() - 1) {
				option1 = picker.thirdItems.size() - 1;
			} 
			// An index past the sub-list's end, as setCurrentItems can pass, is held to its last
			// entry.
			if(index >= ((ArrayList) picker.secondItems.get(option1)).size()-1){
				index = ((ArrayList) picker.secondItems.get(option1)).size() -1;
			}
			int option3 = picker.thirdWheel.getCurrentItem();
			// A third index of 4 with a two-entry list becomes 1.
			if (option3 >= ((ArrayList) ((ArrayList) picker.thirdItems.get(option1)).get(index)).size() - 1) {
				option3 = ((ArrayList) ((ArrayList) picker.thirdItems.get(option1)).get(index)).size() - 1;
			}
			picker.thirdWheel.setAdapter(new ArrayWheelAdapter<>((ArrayList) ((ArrayList) picker.thirdItems.get(picker.firstWheel.getCurrentItem())).get(index)));
			picker.thirdWheel.setCurrentItem(option3);
		}
	}
}
