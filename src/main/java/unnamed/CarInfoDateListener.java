/*
 * Copies the date picked in the activity's date dialog into the activity's stored date parts, its
 * date text, its Calendar and its buy time, then closes that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.CarInfoActivity;
import com.dradelin.xcfhutils.StringUtil;

public final class CarInfoDateListener implements
		DialogInterface.OnClickListener {
	private CarInfoActivity activity;

	public CarInfoDateListener(CarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The parts array is read as {day, month, year}, with the month counted from 1.
		CarInfoActivity.setDateParts(this.activity, CarInfoActivity.getDateDialog(this.activity).getDateIntArray());
		CarInfoActivity.getDateText(this.activity).setText(StringUtil.makeDateString(CarInfoActivity.getDateParts(this.activity)[2], CarInfoActivity.getDateParts(this.activity)[1],
				CarInfoActivity.getDateParts(this.activity)[0]));
		// Calendar months count from 0, so month 1 becomes index 0, January; set(year, month, day)
		// leaves the hour and minute fields as they were.
		CarInfoActivity.getCalendar(this.activity).set(CarInfoActivity.getDateParts(this.activity)[2], CarInfoActivity.getDateParts(this.activity)[1] - 1,
				CarInfoActivity.getDateParts(this.activity)[0]);
		// Buy time is kept as epoch milliseconds in a string, which includes whatever time of day
		// the calendar still held.
		CarInfoActivity.setBuyTime(this.activity, CarInfoActivity.getCalendar(this.activity).getTimeInMillis() + "");
		CarInfoActivity.getDateDialog(this.activity).dismiss();
	}
}
