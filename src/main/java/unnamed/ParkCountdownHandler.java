/*
 * Polls the current car's stored short-park record and shows its count time in the fragment's
 * count view. Each message reloads the car's first record, formats its count time and schedules
 * the next message on the fragment's count handler. When the car has no record, nothing is
 * scheduled, so the polling stops.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.obdevo.carmanager.activity.parking.ParkCountFragment;
import com.dradelin.xcfhutils.StringUtil;

public final class ParkCountdownHandler extends Handler {
    private ParkCountFragment fragment;
    /**
     * Starts empty, so the first formatted time always differs from it and gets shown.
     */
    private String lastTime = "";

    public ParkCountdownHandler(ParkCountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ParkCountFragment.getShortParkDao(this.fragment).getShortParkByCarId(this.fragment.mApplication.car.getId()).size() != 0) {
            ParkCountFragment.setShortPark(this.fragment, ParkCountFragment.getShortParkDao(
                    this.fragment).getShortParkByCarId(this.fragment.mApplication.car.getId()).get(0));
            // The stored count time is parsed as a long before formatting; a non-numeric value
            // throws NumberFormatException.
            String countTime = StringUtil.getFormatTime(Long.parseLong(ParkCountFragment.getShortPark(this.fragment)
                    .getCountTime()));
            // An unchanged text means the stored time has not advanced yet, so it polls again
            // 100 ms later; a changed text schedules the next check 900 ms later.
            if (lastTime.equals(countTime)) {
                ParkCountFragment.getCountHandler(this.fragment).sendEmptyMessageDelayed(0, 100);
            } else {
                ParkCountFragment.getCountView(this.fragment).setText(countTime);
                lastTime = countTime;
                ParkCountFragment.getCountHandler(this.fragment).sendEmptyMessageDelayed(0, 900);
            }

        }
    }
}
