package com.obdevo.carmanager.view.wheel;

/**
 * 滚轮当前项改变的监听器
 */
public interface OnWheelChangedListener {
	/**
	 * @param oldValue 原来的当前项
	 * @param newValue 新的当前项
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
