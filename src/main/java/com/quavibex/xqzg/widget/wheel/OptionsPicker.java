/*
 * Drives one, two or three wheels of a cascading chooser whose data is nested lists:
 * secondItems.get(i) holds the children of first entry i, and thirdItems.get(i).get(j) those of
 * second entry j under it. setData must run first, since it looks up the wheels in the view, fills
 * each from entry 0 and, when linked, installs the listeners that rebuild lower wheels on a
 * change. The two package-visible listeners read the wheels and lists from this object directly.
 * Selections go out and come in as plain indices.
 */
package com.quavibex.xqzg.widget.wheel;

import android.view.View;

import com.quavibex.xqzg.R;

import java.util.ArrayList;

public class OptionsPicker<T> {
	private View view;
	WheelView firstWheel;
	WheelView secondWheel;
	WheelView thirdWheel;
	
	private ArrayList<T> firstItems;
	ArrayList<ArrayList<T>> secondItems;
	ArrayList<ArrayList<ArrayList<T>>> thirdItems;
	
	private OnItemSelectedListener firstListener;
	OnItemSelectedListener secondListener;
	
	private boolean linked = false;
	public OptionsPicker(View view) { 
		super();
		this.view = view; 
		setView(view);
	}
	
	public void setView(View view) {
		this.view = view;
	}
	
	/**
	 * Lower-level lists may be null to drop that level; when given, secondItems needs entry 0 and
	 * thirdItems needs entry 0 of entry 0, since the initial adapters read them.
	 */
	public void setData(ArrayList<T> firstItems, ArrayList<ArrayList<T>> secondItems, ArrayList<ArrayList<ArrayList<T>>> thirdItems, boolean linked) {
		int textSize = 6;
		this.linked = linked;

		this.firstItems = firstItems;
		this.secondItems = secondItems;
		this.thirdItems = thirdItems;

		// The size handed to the first adapter is 12 whenever secondItems is null, otherwise 8 for
		// two levels and 4 for three; setTextSize(20) below is a separate call on the wheels.
		if (this.thirdItems == null) {
			textSize = 8;
		} else {
			textSize = 4;
		}
		
		if (this.secondItems == null) {
			textSize = 12;
		}
		
		firstWheel = (WheelView) view.findViewById(R.id.options1);
		firstWheel.setAdapter(new ArrayWheelAdapter<T>(this.firstItems, textSize));
		firstWheel.setCurrentItem(0);
		
		secondWheel = (WheelView) view.findViewById(R.id.options2);
		if (this.secondItems != null) {
			secondWheel.setAdapter(new ArrayWheelAdapter<T>(this.secondItems.get(0)));
		} 
		secondWheel.setCurrentItem(firstWheel.getCurrentItem());
		
		thirdWheel = (WheelView) view.findViewById(R.id.options3);
		if (this.thirdItems != null) {
			thirdWheel.setAdapter(new ArrayWheelAdapter<T>(this.thirdItems.get(0).get(0)));
		}
		thirdWheel.setCurrentItem(thirdWheel.getCurrentItem());
		
		firstWheel.setTextSize(20);
		secondWheel.setTextSize(20);
		thirdWheel.setTextSize(20);
		
		// Unused levels are set GONE rather than INVISIBLE, so they take no layout space.
		if (this.secondItems == null) {
			secondWheel.setVisibility(View.GONE);
		}
		if (this.thirdItems == null) {
			thirdWheel.setVisibility(View.GONE);
		}
		
		firstListener = new OptionsFirstListener(this);
		secondListener = new OptionsSecondListener(this);
		
		// Without linked, no listener is attached and the lower wheels keep showing the lists of
		// first entry 0 whatever is chosen above.
		if (this.secondItems != null && this.linked) {
			firstWheel.setOnItemSelectedListener(firstListener);
		}
		
		if (this.thirdItems != null && this.linked) {
			secondWheel.setOnItemSelectedListener(secondListener);
		}
		
		
	}
	
	/**
	 * Works only after setData, which assigns the three wheels.
	 */
	public void setCyclic(boolean cyclic1,boolean cyclic2,boolean cyclic3) {
		firstWheel.setCyclic(cyclic1);
		secondWheel.setCyclic(cyclic2);
		thirdWheel.setCyclic(cyclic3);
	}
	
	/**
	 * 返回当前选中的结果对应的位置数组
	 * 因为支持三级联动效果，分三个级别索引，0，1，2。
	 */
	public int[] getCurrentItems() {
		int[] currentItems = new int[3];
		currentItems[0] = firstWheel.getCurrentItem();
		currentItems[1] = secondWheel.getCurrentItem();
		currentItems[2] = thirdWheel.getCurrentItem();
		return currentItems;
	}
 
	/**
	 * 设置选项的默认位置
	 * 
	 * @param option1
	 * @param option2
	 * @param option3
	 */
	public void setCurrentItems(int option1, int option2, int option3) {
		// Rebuilds the lower lists before positioning so that option2 and option3 index the right
		// sub-list. Only the highest changed level fires; when the first changes, the second is
		// then rebuilt again with option2 in place.
		if (linked) {
			if (firstWheel.getCurrentItem() != option1) {
				firstWheel.setCurrentItem(option1);
				firstListener.onItemSelected(option1);
				if (thirdItems != null) {
					secondWheel.setCurrentItem(option2);
					secondListener.onItemSelected(option2);
				}
			} else if (secondWheel.getCurrentItem() != option2) {
				secondListener.onItemSelected(option2);
			}

		}
		// Applied in every case, so with linked false the wheels are only positioned and their
		// lists stay as they were.
		firstWheel.setCurrentItem(option1);
		secondWheel.setCurrentItem(option2);
		thirdWheel.setCurrentItem(option3);
	}

}
