package unnamed;

import android.os.Bundle;
import android.view.View;

import com.obdevo.carmanager.activity.CarInfoActivity;
import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.maintenance.MaintenanceActivity;
import com.obdevo.carmanager.view.IndexPopupMenu;

/**
 * The maintenance menu option is clicked.
 *
 */
public final class MainMaintenanceMenuListener
                                implements IndexPopupMenu.MenuItemOnClickListener {

    /**
     * Reference of main activity.
     */
    private MainActivity activity;

    /**
     * Constructor walk.
     * @param act Main activity.
     */
    public MainMaintenanceMenuListener(final MainActivity act) {
        super();
        this.activity = act;
    }

    /**
     * Same flow as the add oil item, leading to MaintenanceActivity when a current car is set.
     */
    @Override
    public void onClick(final View view) {
        MainActivity.getIndexMenu(activity).dismiss();
        // Without a current car the user is sent to add one with operate_type 0.
        if (MainActivity.getBaseApplication(activity).car != null) {
            /*
             * If the car is not empty, jump to the maintenance activity.
             */
            MainActivity.startActivityOf(activity, MaintenanceActivity.class);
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
