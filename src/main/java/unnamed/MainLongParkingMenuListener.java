package unnamed;

import android.os.Bundle;
import android.view.View;

import com.obdevo.carmanager.activity.CarInfoActivity;
import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.parking.LongParkingActivity;
import com.obdevo.carmanager.view.IndexPopupMenu;

/**
 * Long Parking  menu clicke.
 *
 */
public final class MainLongParkingMenuListener
                                implements IndexPopupMenu.MenuItemOnClickListener {

    /**
     * Reference of the main activity.
     */
    private MainActivity activity;

    /**
     * Constructor walk.
     * @param act Main activity.
     */
    public MainLongParkingMenuListener(final MainActivity act) {
        super();
        this.activity = act;
    }

    /**
     * Same flow as the other menu items, leading to LongParkingActivity when a current car is set.
     */
    @Override
    public void onClick(final View view) {
        MainActivity.getIndexMenu(activity).dismiss();
        // Without a current car the user is sent to add one with operate_type 0.
        if (MainActivity.getBaseApplication(activity).car != null) {
            /*
             * If the car is not empty, jump to the Parkingactivity.
             */
            MainActivity.startActivityOf(activity, LongParkingActivity.class);
            return;
        }
        MainActivity.showToast(activity, "你还没有车辆，请先添加车辆！");
        /*
         * Jump to the car info activity to add a car.
         */
        Bundle bb = new Bundle();
        bb.putInt(CarInfoActivity.OPERATE_TYPE, CarInfoActivity.TYPE_ADD);
        MainActivity.startActivityOf(activity, CarInfoActivity.class, bb);
    }

}
