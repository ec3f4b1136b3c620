/*
 * Builds a reminder-time picker with a day wheel, an hour wheel and a half-hour wheel, and keeps
 * the chosen positions in one int array that getShowString formats as a day label plus HH:mm. The
 * constructor fills the array first, then hooks a listener to each wheel, and only then moves the
 * wheels to their starting positions, so any listener fired by that move already sees the array.
 */
package com.obdevo.carmanager.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.obdevo.carmanager.BaseCustomDialog;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.view.wheel.ArrayWheelAdapter;
import com.obdevo.carmanager.view.wheel.NumericWheelAdapter;
import com.obdevo.carmanager.view.wheel.WheelView;

import java.util.Locale;

import unnamed.SetRemindDayWheelListener;
import unnamed.SetRemindHourWheelListener;
import unnamed.SetRemindMinuteWheelListener;

/**
 * 设置提醒时间对话框：提前天数、小时、分钟（以半小时为一格）三个滚轮
 */
public class SetRemindDialog extends BaseCustomDialog {
	/**
	 * getShowString indexes this array with selectedTime[0] without a bounds check, so the day
	 * position must be 0 or 1.
	 */
	private static final String[] DAYS = { "当天", "提前一天" };
	/** 分钟滚轮每格的分钟数 */
	public static final int MINUTE_STEP = 30;

	/** 各滚轮选择的位置 {天, 小时, 半小时} */
	private int[] selectedTime;
	/**
	 * Kept as a field only so inVisibleDayWheel can hide it later; the other two wheels stay local
	 * to the constructor.
	 */
	private WheelView dayWheel;

	/**
	 * day must be 0 or 1, hour 0 to 23 and halfHour 0 or 1. The wheels clamp out-of-range values,
	 * but the array keeps them exactly as passed.
	 */
	public SetRemindDialog(Context context, int day, int hour, int halfHour) {
		super(context);
		setDialogContentView(R.layout.dialog_set_remind, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		selectedTime = new int[] { day, hour, halfHour };
		dayWheel = (WheelView) findViewById(R.id.before_day);
		WheelView hourWheel = (WheelView) findViewById(R.id.hour);
		WheelView minuteWheel = (WheelView) findViewById(R.id.minite);
		dayWheel.setAdapter(new ArrayWheelAdapter(DAYS));
		hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d时"));
		minuteWheel.setAdapter(new ArrayWheelAdapter(new String[] { "00分", "30分" }));
		// A new wheel starts at item 0 and only notifies when the index changes, so a starting
		// value of 0 fires no listener.
		dayWheel.addChangingListener(new SetRemindDayWheelListener(this));
		hourWheel.addChangingListener(new SetRemindHourWheelListener(this));
		minuteWheel.addChangingListener(new SetRemindMinuteWheelListener(this));
		dayWheel.setCurrentItem(day);
		hourWheel.setCurrentItem(hour);
		minuteWheel.setCurrentItem(halfHour);
	}

	/**
	 * Returns the live array itself, the same one getDateIntArray gives, so writes through it
	 * change what getShowString prints.
	 */
	public static int[] getSelectedTime(SetRemindDialog dialog) {
		return dialog.selectedTime;
	}

	/**
	 * 各滚轮选择的位置 {天, 小时, 半小时}
	 */
	public int[] getDateIntArray() {
		return selectedTime;
	}

	/**
	 * 提醒时间的显示，如 "当天 07:30"
	 */
	public String getShowString() {
		// Example: {1, 9, 1} gives DAYS[1], then 09 and 1 × 30 = 30, so the second day label
		// followed by " 09:30".
		return String.format(Locale.US, "%s %02d:%02d", DAYS[selectedTime[0]], selectedTime[1],
				selectedTime[2] * MINUTE_STEP);
	}

	/** 不显示天数滚轮 */
	public void inVisibleDayWheel() {
		// GONE also frees the wheel's space in the layout; selectedTime[0] is still kept and still
		// printed by getShowString.
		dayWheel.setVisibility(View.GONE);
	}
}
