/*
 * Handles a dialog button on the main screen: it opens the car-info activity in add mode, then
 * closes the car-choice dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.obdevo.carmanager.activity.CarInfoActivity;
import com.obdevo.carmanager.fragment.main.MainFragment;

/**
 *
 * 车辆列表增加车辆按钮点击回调
 *
 */
public final class MainCarInfoDialogListener implements DialogInterface.OnClickListener {

    private MainFragment fragment;

    public MainCarInfoDialogListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        // The target activity reads its mode from this key, and TYPE_ADD selects adding a new car.
        bundle.putInt(CarInfoActivity.OPERATE_TYPE, CarInfoActivity.TYPE_ADD);

        MainFragment.startActivityWithBundle(fragment, CarInfoActivity.class, bundle);

        // The choice dialog is closed once the activity launch has been requested.
        MainFragment.getCarChoiceDialog(fragment).dismiss();
    }

}
