/*
 * Serves a list of AreaBean entries to a picker wheel, showing each entry's name and checking
 * every index against the list bounds.
 */
package com.seldetix.pikerview.area;

import com.seldetix.pikerview.PikerViewAdapter;

import java.util.List;

public class AreaPakerAdapter implements PikerViewAdapter {
	private List<AreaBean> areaBeans;

	public AreaPakerAdapter(List<AreaBean> areaBeans) {
		this.areaBeans = areaBeans;
	}

	public List<AreaBean> getAreaBeans() {
		return areaBeans;
	}

	public void setAreaBeans(List<AreaBean> areaBeans) {
		this.areaBeans = areaBeans;
	}

	public int getItemsCount() {
		return areaBeans.size();
	}

	public String getItem(int index) {
		if (index >= 0 && index < areaBeans.size()) {
			return areaBeans.get(index).getName();
		}
		return null;
	}

	public AreaBean getItemObj(int index) {
		if (index >= 0 && index < areaBeans.size()) {
			return areaBeans.get(index);
		}
		return null;
	}
	
	/**
	 * Same lookup as getItem, but an out-of-range index yields an empty string instead of null.
	 */
	public String getValue(int index){
		if (index >= 0 && index < areaBeans.size()) {
			return areaBeans.get(index).getName();
		}
		return "";
	}

	/**
	 * A fixed value, independent of the names in the list.
	 */
	public int getMaximumLength() {
		return 10000;
	}
}
