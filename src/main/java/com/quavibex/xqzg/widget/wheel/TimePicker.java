/*
 * Sets up year, month and day wheels from a given date and reads the choice back as text. The year
 * wheel holds startYear to endYear, so its index is the year minus startYear; month and day
 * indices are zero-based. Two listeners, handed the same month-length lists, refit the day wheel
 * whenever the year or month changes, reading the wheels from this object.
 */
package com.quavibex.xqzg.widget.wheel;

import android.view.View;

import com.quavibex.xqzg.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class TimePicker {
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    private View view;
    /**
     * Static, so a setEndYear call changes the year range of every picker, taking effect when
     * initPicker next builds the year wheel.
     */
    static  int startYear=1960;
    private static int endYear=2020;
    private TimePickerView.Type type; 
	public void setView(View view) {
		this.view = view;
	}
	public static void setEndYear(int end) {
		
		endYear = end;
	}
	public TimePicker(View view, TimePickerView.Type type) {
		super();
		this.view = view;
		this.type = type;
		setView(view);
	}
	/**
	 * Takes month zero-based and day one-based: initPicker(2000, 1, 29) selects year index 40 and
	 * February, which has 29 days in 2000 since 2000 divides by 400, then day index 28.
	 */
	public void initPicker(int year, int month, int day) {
		List<String> areas31 = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
		List<String> areas30 = Arrays.asList("4", "6", "9", "11");

        view.getContext();
        int textSize = 5;
        yearWheel = (WheelView) view.findViewById(R.id.year);
   
		yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));// 设置"年"的显示数据
		yearWheel.setLabel("\t\t\t年");// 添加文字
		yearWheel.setCurrentItem(year - startYear);// 初始化时显示的数据
 
		monthWheel = (WheelView) view.findViewById(R.id.month);
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));// 设置"月"的显示数据
		monthWheel.setLabel("\t月");// 添加文字
		monthWheel.setCurrentItem(month);// 初始化时显示的数据
		dayWheel = (WheelView) view.findViewById(R.id.day);  
		// 判断大小月及是否闰年,用来确定"日"的数据
		if (areas31.contains(String.valueOf(month + 1))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (areas30.contains(String.valueOf(month + 1))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
		} else { 
			// 闰年
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
				dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
			else
				dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
		}
		
		dayWheel.setLabel("\t日");
		dayWheel.setCurrentItem(day-1);
        
		// 添加"年"监听
		YearChangeListener wheelListenerYear = new YearChangeListener(this, areas31, areas30);
		// 添加"月"监听
		MonthChangeListener wheelListenerMonth = new MonthChangeListener(this, areas31, areas30);
		yearWheel.setOnItemSelectedListener(wheelListenerYear);
		monthWheel.setOnItemSelectedListener(wheelListenerMonth);
		
		// Types not matched here keep size 5; YEAR_MONTH hides the day wheel, which still holds a
		// value that getTime reads.
		switch (type) {
		case ALL:
			textSize = 15;
			break;
		case YEAR_MONTH_DAY:   
			textSize = 20;  
			break;
		case YEAR_MONTH:
			textSize = 20;
			dayWheel.setVisibility(View.GONE);
		default:
			break;
		}
		dayWheel.setTextSize(textSize);
		monthWheel.setTextSize(textSize);
		yearWheel.setTextSize(textSize); 
	}

	/**
	 * Joins the three wheels without zero padding and with a trailing space, e.g. "2000-2-29 ".
	 */
	public String getTime() {
		StringBuffer sb = new StringBuffer();
		  sb.append((yearWheel.getCurrentItem()+startYear)) 
		  .append("-") 
		  .append(monthWheel.getCurrentItem()+1) 
		  .append("-") 
		  .append(dayWheel.getCurrentItem()+1) 
		  .append(" ");  
		return sb.toString();
	} 
}
