/*
 * Adapts one Calendar field to a picker wheel, chosen by type as year, month, day, hour or minute.
 * It maps between wheel indexes, field values and display strings. The day count and the current
 * index are read from the shared Calendar, so they follow whatever month and date it holds.
 */
package com.seldetix.pikerview.date;

import com.seldetix.pikerview.PikerViewAdapter;

import java.util.Calendar;

public class TimeAdapter implements PikerViewAdapter{
	public final static int MIN_YEAR = 2000;
	/**
	 * Computed once at class load as the current year plus 10, so the year wheel runs from 2000
	 * through that year.
	 */
	public final static int MAX_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 10;
	private Calendar calendar;
	private int type;
	private boolean showUnit = true;

	public TimeAdapter(Calendar calendar, int type,boolean showUnit) {
		this.calendar = calendar;
		this.type = type;
		this.showUnit = showUnit;
	}

	public int getItemsCount() {
		int size = 0;
		if (type == Calendar.YEAR) {
			size = MAX_YEAR - MIN_YEAR + 1;
		} else if (type == Calendar.MONTH) {
			size = 12;
		} else if (type == Calendar.DATE) {
			// Follows the calendar's current month, e.g. 28 for February in a non-leap year.
			size = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		} else if (type == Calendar.HOUR_OF_DAY) {
			size = 24;
		} else if(type == Calendar.MINUTE){
			size = 60;
		}
		return size;
	}

	public int getItemValue(int index){
		if(type == Calendar.YEAR){
			return index+MIN_YEAR;
		}else if(type == Calendar.MONTH){
			// Months stay zero-based to match Calendar.MONTH; only getItem adds 1 for display, so
			// index 0 shows as 1.
			return index;
		}else if(type == Calendar.DATE){
			return index+1;
		}else if(type == Calendar.HOUR_OF_DAY){
			return index;
		}else if(type == Calendar.MINUTE){
			return index;
		}
		return 0;
	}
	
	public int getCurrentIndex(){
		if(type == Calendar.YEAR){
			return calendar.get(type)-MIN_YEAR;
		}else if(type == Calendar.DATE){
			return calendar.get(type)-1;
		}else{
			return calendar.get(type);
		}
	}
	
	public String getItem(int index) {
		if (type == Calendar.YEAR) {
			return (index + MIN_YEAR)+(showUnit?"年":"");
		} else if (type == Calendar.MONTH) {
			return (index+1)+(showUnit?"月":"");
		} else if (type == Calendar.DATE) {
			return (index + 1)+(showUnit?"日":"");
		} else if (type == Calendar.HOUR_OF_DAY) {
			return getFormatStr(index)+(showUnit?"时":"");
		} else if(type == Calendar.MINUTE){
			return getFormatStr(index)+(showUnit?"分":"");
		}else{
			return "";
		}
	}

	public String getFormatStr(int value ){
		// Pads single digits, so 5 becomes "05" while 12 stays "12".
		if(value<10)
			return "0"+value;
		return ""+value;
	}
	
	public int getMaximumLength() {
		return 10;
	}
}
