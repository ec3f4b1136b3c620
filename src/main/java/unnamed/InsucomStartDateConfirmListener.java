/*
 * Confirms a start date picked in InsucomInfoActivity's date dialog and fills in a default end
 * date one year later. The end array copies the start's day and month with the year plus one, and
 * the end text is refreshed. The shared Calendar is then set to each date in turn to store the
 * start and end times as millisecond strings. Finally the start text is updated and the dialog
 * dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.InsucomInfoActivity;
import com.dradelin.xcfhutils.StringUtil;

public final class InsucomStartDateConfirmListener implements DialogInterface.OnClickListener {
	private InsucomInfoActivity activity;
	
	public InsucomStartDateConfirmListener(InsucomInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Date arrays are day, month, year, as read back from the date dialog.
		InsucomInfoActivity.setStartDate(activity, InsucomInfoActivity.getDateDialog(activity).getDateIntArray());
		
		InsucomInfoActivity.getEndDate(activity)[0] = InsucomInfoActivity.getStartDate(activity)[0];
		InsucomInfoActivity.getEndDate(activity)[1] = InsucomInfoActivity.getStartDate(activity)[1];
		// Example: a start in year Y gives an end in year Y plus one with the same day and month.
		InsucomInfoActivity.getEndDate(activity)[2] = InsucomInfoActivity.getStartDate(activity)[2] + 1;
		InsucomInfoActivity.getEndDateText(activity).setText(
				StringUtil.makeDateString(
						InsucomInfoActivity.getEndDate(activity)[2],
						InsucomInfoActivity.getEndDate(activity)[1],
						InsucomInfoActivity.getEndDate(activity)[0]));
		
		// The Calendar is shared, so it is set and read for the start before being overwritten for
		// the end; swapping these pairs would store the wrong time under each name. Month is minus
		// 1 because Calendar months count from 0.
		InsucomInfoActivity.getCalendar(activity).set(InsucomInfoActivity.getStartDate(activity)[2], InsucomInfoActivity.getStartDate(activity)[1] - 1, InsucomInfoActivity.getStartDate(activity)[0]);
		InsucomInfoActivity.setStartTime(activity, "" + InsucomInfoActivity.getCalendar(activity).getTimeInMillis());
		InsucomInfoActivity.getCalendar(activity).set(InsucomInfoActivity.getEndDate(activity)[2], InsucomInfoActivity.getEndDate(activity)[1] - 1, InsucomInfoActivity.getEndDate(activity)[0]);
		InsucomInfoActivity.setEndTime(activity, "" + InsucomInfoActivity.getCalendar(activity).getTimeInMillis());
		
		InsucomInfoActivity.getStartDateText(activity).setText(StringUtil.makeDateString(InsucomInfoActivity.getStartDate(activity)[2], InsucomInfoActivity.getStartDate(activity)[1], InsucomInfoActivity.getStartDate(activity)[0]));
		InsucomInfoActivity.getDateDialog(activity).dismiss();
	}
}
