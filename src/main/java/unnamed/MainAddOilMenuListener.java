package unnamed;

import android.os.Bundle;
import android.view.View;

import com.obdevo.carmanager.activity.CarInfoActivity;
import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.addoil.AddOilActivity;
import com.obdevo.carmanager.view.IndexPopupMenu;

/**
 * The add oil item in the index popup menu is clicked.
 *
 */
public final class MainAddOilMenuListener
                                implements IndexPopupMenu.MenuItemOnClickListener {

    /**
     * Reference of the main activity.
     */
    private MainActivity activity;

    /**
     * Constructor walk.
     * @param act Main activity.
     */
    public MainAddOilMenuListener(final MainActivity act) {
        super();
        this.activity = act;
    }

    /**
     * Closes the menu first; without a current car it asks for one and opens car info with
     * operate_type 0.
     */
    @Override
    public void onClick(final View view) {
        MainActivity.getIndexMenu(activity).dismiss();
        // Only a non-null current car opens AddOilActivity.
        if (MainActivity.getBaseApplication(activity).car != null) {
            /*
             * If the car is not empty, jump to the add oil activity.
             */
            MainActivity.startActivityOf(activity, AddOilActivity.class);
            return;
        }
        MainActivity.showToast(activity,  "你还没有车辆，请先添加车辆！");
        /*
         * Jump to the car info activity to add a car.
         */
        Bundle bb = new Bundle();
        bb.putInt(CarInfoActivity.OPERATE_TYPE, CarInfoActivity.TYPE_ADD);
        MainActivity.startActivityOf(activity, CarInfoActivity.class, bb);
    }

}
