/*
 * Contract for wheel data: the number of items and the text of each item by index from 0.
 */
package com.obdevo.carmanager.view.wheel;

/**
 * 滚轮的数据
 */
public interface WheelAdapter {
	int getItemsCount();

	String getItem(int index);
}
