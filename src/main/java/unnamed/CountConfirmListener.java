/*
 * Confirm button of ParkCountFragment's reminder dialog. A zero duration is rejected with a toast.
 * Otherwise the dialog values are stored, slot 2 is turned into minutes, and the duration is
 * shown. Car id, start time and reminder time are then written into the fragment's short-park
 * record. The dialog is dismissed in both cases.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.obdevo.carmanager.activity.parking.ParkCountFragment;
import com.dradelin.xcfhutils.DateUtil;

import java.util.Date;

public final class CountConfirmListener implements DialogInterface.OnClickListener {
    private ParkCountFragment fragment;

    public CountConfirmListener(ParkCountFragment countFragment) {
        this.fragment = countFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 判断所选提醒时间是否为0,最少设置半小时
        ParkCountFragment.getRemindDialog(this.fragment).getDateIntArray();
        // Slot 1 is hours and slot 2 counts half hours, so both being zero means no reminder time.
        if (ParkCountFragment.getRemindDialog(this.fragment).getDateIntArray()[1] == 0
                && ParkCountFragment.getRemindDialog(this.fragment).getDateIntArray()[2] == 0) {
            Toast.makeText(this.fragment.getActivity(), "到时提醒不能设置为0时0分", Toast.LENGTH_LONG).show();
        } else {
            ParkCountFragment.setRemindValues(this.fragment, ParkCountFragment.getRemindDialog(this.fragment).getDateIntArray());
            // Turns slot 2 into minutes in the stored array, so it must run once, right after
            // setRemindValues. For example, 2 hours with slot 2 at 1 shows "2小时30分钟" and stores
            // remind time "2-30".
            ParkCountFragment.getRemindValues(this.fragment)[2] = ParkCountFragment.getRemindValues(this.fragment)[2] * 30;
            ParkCountFragment.getRemindView(this.fragment).setText(
                    ParkCountFragment.getRemindValues(this.fragment)[1] + "小时"
                            + ParkCountFragment.getRemindValues(this.fragment)[2] + "分钟");
            // The start time is reset to now on every valid confirm.
            ParkCountFragment.getShortPark(this.fragment).setCarId(this.fragment.mApplication.car.getId());
            ParkCountFragment.getShortPark(this.fragment).setStartTime(DateUtil.converToString(new Date()));
            ParkCountFragment.getShortPark(this.fragment).setRemindTime(
                    ParkCountFragment.getRemindValues(this.fragment)[1] + "-"
                            + ParkCountFragment.getRemindValues(this.fragment)[2]);
            // A running timer is saved at once; otherwise the start button saves it.
            if ("1".equals(ParkCountFragment.getShortPark(this.fragment).getIsCount())) {
                ParkCountFragment.getShortParkDao(this.fragment).update(ParkCountFragment.getShortPark(this.fragment));
            }
            // Set only on a valid confirm; a rejected zero value leaves the flag as it was.
            this.fragment.set = true;
        }
        ParkCountFragment.getRemindDialog(this.fragment).dismiss();
    }
}
