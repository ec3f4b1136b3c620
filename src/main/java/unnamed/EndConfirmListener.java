/*
 * Confirm button of the end-date dialog. The chosen day, month and year are accepted only when
 * they fall after the stored start time. The date is then shown, and its epoch milliseconds are
 * stored as the end time. The dialog closes either way.
 */
package unnamed;

import android.content.DialogInterface;

import com.obdevo.carmanager.activity.parking.LongParkingActivity;
import com.dradelin.xcfhutils.StringUtil;

public final class EndConfirmListener implements DialogInterface.OnClickListener {
    private LongParkingActivity activity;

    public EndConfirmListener(LongParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int[] dateIntArray = LongParkingActivity.getEndDateDialog(this.activity).getDateIntArray();
        LongParkingActivity.getCalendar(this.activity).set(dateIntArray[2], dateIntArray[1] - 1, dateIntArray[0]);
        // If start minus end is at or above zero, the end is the same instant or earlier, so an
        // equal date is rejected too.
        if((Long.parseLong(LongParkingActivity.getStartTime(this.activity))
                - LongParkingActivity.getCalendar(this.activity).getTimeInMillis()) >= 0) {
            LongParkingActivity.showToast(this.activity, "截止时间不能小于起始时间");
        } else {
            LongParkingActivity.setEndDate(this.activity, dateIntArray);
            LongParkingActivity.getEndDateView(this.activity).setText(StringUtil.makeDateString(
                    LongParkingActivity.getEndDate(this.activity)[2],
                    LongParkingActivity.getEndDate(this.activity)[1],
                    LongParkingActivity.getEndDate(this.activity)[0]));
            // Sets the same date as the check above, but this time also decrements the month slot
            // of dateIntArray in place.
            LongParkingActivity.getCalendar(this.activity).set(dateIntArray[2], --dateIntArray[1], dateIntArray[0]);
            LongParkingActivity.setEndTime(this.activity, LongParkingActivity.getCalendar(this.activity).getTimeInMillis() + "");
        }
        LongParkingActivity.getEndDateDialog(this.activity).dismiss();
    }

}
