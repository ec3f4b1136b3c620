/*
 * Confirms an end date picked in InsucomInfoActivity's date dialog. The picked day is set on the
 * activity's shared Calendar and compared with the stored start time in milliseconds. An end that
 * is not later than the start only shows a warning; otherwise the end date, its text and the end
 * time string are updated. In both cases the dialog is then dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.InsucomInfoActivity;
import com.dradelin.xcfhutils.StringUtil;

public final class InsucomEndDateConfirmListener implements DialogInterface.OnClickListener {
	private InsucomInfoActivity activity;
	
	public InsucomEndDateConfirmListener(InsucomInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		int[] selectedDate = InsucomInfoActivity.getDateDialog(activity).getDateIntArray();
		// The array is read as day, month, year: index 2 goes in as the year and index 1 minus 1
		// as Calendar's zero-based month, so month 3 becomes Calendar month 2.
		InsucomInfoActivity.getCalendar(activity).set(selectedDate[2], selectedDate[1] - 1, selectedDate[0]);
		// The start time is a decimal millisecond string. Equal times also fail this test, so the
		// end must be strictly later than the start to be accepted.
		if (Long.parseLong(InsucomInfoActivity.getStartTime(activity)) - InsucomInfoActivity.getCalendar(activity).getTimeInMillis() >= 0L) { // 截止时间不晚于起始时间则提示
			InsucomInfoActivity.showMessage(activity, "截止时间不能小于起始时间");
		} else {
			InsucomInfoActivity.setEndDate(activity, selectedDate);
			InsucomInfoActivity.getEndDateText(activity).setText(
					StringUtil.makeDateString(
							InsucomInfoActivity.getEndDate(activity)[2],
							InsucomInfoActivity.getEndDate(activity)[1],
							InsucomInfoActivity.getEndDate(activity)[0]));
			InsucomInfoActivity.getCalendar(activity).set(InsucomInfoActivity.getEndDate(activity)[2], InsucomInfoActivity.getEndDate(activity)[1] - 1, InsucomInfoActivity.getEndDate(activity)[0]);
			// The end time is kept in the same form as the start time, as the Calendar's
			// milliseconds turned into a string.
			InsucomInfoActivity.setEndTime(activity, "" + InsucomInfoActivity.getCalendar(activity).getTimeInMillis());
		}
		InsucomInfoActivity.getDateDialog(activity).dismiss();
	}
}
