/*
 * Confirm button of LongParkingActivity's start-date dialog. The date arrays hold day, month and
 * year in slots 0, 1 and 2. The chosen start date is stored, and the end date becomes the same day
 * one year later. Both dates are shown as text. Each is then converted through the activity's
 * shared Calendar into epoch milliseconds, stored as a string. The decrements passed to
 * Calendar.set leave both stored arrays with zero-based months afterwards.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.parking.LongParkingActivity;
import com.dradelin.xcfhutils.StringUtil;

public final class DateConfirmListener implements DialogInterface.OnClickListener {
    private LongParkingActivity activity;

    public DateConfirmListener(LongParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LongParkingActivity.setStartDate(this.activity, LongParkingActivity.getStartDateDialog(this.activity).getDateIntArray());
        // The end date becomes the start date one year later (index 2 is the year).
        LongParkingActivity.getEndDate(this.activity)[2] =
                LongParkingActivity.getStartDate(this.activity)[2] + 1;
        // The end date copies the start month while it is still one-based. This must happen before
        // the start month is decremented below, or the end month would be one too low.
        LongParkingActivity.getEndDate(this.activity)[1] = LongParkingActivity.getStartDate(this.activity)[1];
        LongParkingActivity.getEndDate(this.activity)[0] = LongParkingActivity.getStartDate(this.activity)[0];
        LongParkingActivity.getStartDateView(this.activity).setText(StringUtil.makeDateString(
                LongParkingActivity.getStartDate(this.activity)[2],
                LongParkingActivity.getStartDate(this.activity)[1],
                LongParkingActivity.getStartDate(this.activity)[0])
                );
        // 月份数组中的值在此处被减一，Calendar的月份从0开始
        LongParkingActivity.getCalendar(this.activity).set(LongParkingActivity.getStartDate(this.activity)[2],
                --LongParkingActivity.getStartDate(this.activity)[1], LongParkingActivity.getStartDate(this.activity)[0]);
        LongParkingActivity.setStartTime(this.activity, LongParkingActivity.getCalendar(this.activity).getTimeInMillis() + "");

        LongParkingActivity.getEndDateView(this.activity).setText(StringUtil.makeDateString(
                LongParkingActivity.getEndDate(this.activity)[2],
                LongParkingActivity.getEndDate(this.activity)[1],
                LongParkingActivity.getEndDate(this.activity)[0])
                );
        // Reuses the shared Calendar, so the start time has to be read before this call overwrites
        // its date.
        LongParkingActivity.getCalendar(this.activity).set(LongParkingActivity.getEndDate(this.activity)[2],
                --LongParkingActivity.getEndDate(this.activity)[1], LongParkingActivity.getEndDate(this.activity)[0]);
        LongParkingActivity.setEndTime(this.activity, LongParkingActivity.getCalendar(this.activity).getTimeInMillis() + "");
        LongParkingActivity.getStartDateDialog(this.activity).dismiss();
    }
}
