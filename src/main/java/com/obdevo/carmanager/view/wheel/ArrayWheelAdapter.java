/*
 * Serves a fixed string array to a wheel, position for position.
 */
package com.obdevo.carmanager.view.wheel;

/**
 * 以字符串数组为数据的滚轮适配器
 */
public class ArrayWheelAdapter implements WheelAdapter {
	private String[] items;

	public ArrayWheelAdapter(String[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		// No bounds check: an index outside 0 to length − 1 throws ArrayIndexOutOfBoundsException.
		return items[index];
	}
}
