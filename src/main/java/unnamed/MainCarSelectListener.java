/*
 * Handles a tap in the main screen's car list. It shows the car at that position and records the
 * position as the current index. It then highlights that row in the choice dialog and closes the
 * dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.carmanager.fragment.main.MainFragment;

/**
 *
 * 选择汽车列表点击的回调监听器
 *
 */
public final class MainCarSelectListener implements AdapterView.OnItemClickListener {

    private MainFragment fragment;

    public MainCarSelectListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // 更新车辆信息
        MainFragment.showCar(fragment, MainFragment.getAllCars(fragment).get(position));

        // 更新当前选中位置
        MainFragment.setCarIndex(fragment, position);

        // Reads back the index just stored, so the dialog's highlight matches the fragment's
        // index; e.g. tapping row 2 stores and highlights 2.
        MainFragment.getCarChoiceDialog(fragment).setCurrentSelectedItem(MainFragment.getCarIndex(fragment));

        MainFragment.getCarChoiceDialog(fragment).dismiss();
    }
}
