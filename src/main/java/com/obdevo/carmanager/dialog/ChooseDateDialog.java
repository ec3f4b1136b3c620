/*
 * A three-wheel date picker that keeps its choice in selectedDate. The static getSelectedDate
 * exposes that array, and each of the three wheel listeners is given this dialog. updateDay
 * rebuilds the day wheel so its range matches the chosen year and month. The year wheel runs from
 * 1990 to ten years after the current year.
 */
package com.obdevo.carmanager.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.obdevo.carmanager.BaseCustomDialog;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.view.wheel.NumericWheelAdapter;
import com.obdevo.carmanager.view.wheel.WheelView;

import java.util.Calendar;

import unnamed.ChooseDateDayListener;
import unnamed.ChooseDateMonthListener;
import unnamed.ChooseDateYearListener;

/**
 * 选择日期对话框：年、月、日三个滚轮
 */
public class ChooseDateDialog extends BaseCustomDialog {
	/** 年份滚轮的第一年 */
	private static final int START_YEAR = 1990;
	/** 年份滚轮到今年之后的年数 */
	private static final int YEARS_AFTER = 10;

	/** 选择的日期 {日, 月(1-12), 年} */
	private int[] selectedDate;
	private WheelView dayWheel;

	/**
	 * @param month 1-12
	 */
	public ChooseDateDialog(Context context, int year, int month, int day) {
		super(context);
		setDialogContentView(R.layout.dialog_choose_date, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// The index order is 0 for the day, 1 for the month and 2 for the year.
		selectedDate = new int[] { day, month, year };
		WheelView yearWheel = (WheelView) findViewById(R.id.year);
		WheelView monthWheel = (WheelView) findViewById(R.id.month);
		dayWheel = (WheelView) findViewById(R.id.day);
		yearWheel.setAdapter(new NumericWheelAdapter(START_YEAR,
				Calendar.getInstance().get(Calendar.YEAR) + YEARS_AFTER, "%d年"));
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%d月"));
		// This runs after dayWheel is assigned, because updateDay uses it, and before the
		// listeners are attached.
		updateDay();
		yearWheel.addChangingListener(new ChooseDateYearListener(this));
		monthWheel.addChangingListener(new ChooseDateMonthListener(this));
		dayWheel.addChangingListener(new ChooseDateDayListener(this));
		// Wheel items are counted from 0: 2014-03-08 selects year item 24, month item 2 and day
		// item 7.
		yearWheel.setCurrentItem(year - START_YEAR);
		monthWheel.setCurrentItem(month - 1);
		dayWheel.setCurrentItem(day - 1);
	}

	public static int[] getSelectedDate(ChooseDateDialog dialog) {
		return dialog.selectedDate;
	}

	public static int getStartYear() {
		return START_YEAR;
	}

	/**
	 * 选择的日期 {日, 月(1-12), 年}
	 */
	public int[] getDateIntArray() {
		return selectedDate;
	}

	/**
	 * 按选择的年、月重新设置日滚轮的天数
	 */
	public void updateDay() {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time, so only the year and month set here affect the month
		// length: February 2012 gives 29 and February 2013 gives 28.
		calendar.clear();
		calendar.set(selectedDate[2], selectedDate[1] - 1, 1);
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		dayWheel.setAdapter(new NumericWheelAdapter(1, days, "%d日"));
		// Clamps the day to the month's length: with 31 chosen, switching to February 2013 selects
		// item 27 (the 28th). selectedDate[0] itself is not changed here.
		dayWheel.setCurrentItem(Math.min(selectedDate[0], days) - 1);
	}
}
