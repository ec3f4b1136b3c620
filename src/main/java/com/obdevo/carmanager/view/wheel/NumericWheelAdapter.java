/*
 * Serves the integers from min to max, both ends included, each formatted with a given pattern.
 */
package com.obdevo.carmanager.view.wheel;

import java.util.Locale;

/**
 * 从min到max的数字滚轮适配器
 */
public class NumericWheelAdapter implements WheelAdapter {
	private int min;
	private int max;
	/** 显示格式，如 "%02d" */
	private String format;

	public NumericWheelAdapter(int min, int max, String format) {
		this.min = min;
		this.max = max;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		// Both ends count: min 0 and max 23 give 24 items.
		return max - min + 1;
	}

	@Override
	public String getItem(int index) {
		// Example: min 0, format "%02d", index 7 gives "07"; Locale.US keeps the digits Western.
		return String.format(Locale.US, format, min + index);
	}
}
