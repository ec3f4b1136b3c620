/*
 * Stores the hour wheel's index into slot 1 of the remind dialog's selected-time array.
 */
package unnamed;

import com.obdevo.carmanager.dialog.SetRemindDialog;
import com.obdevo.carmanager.view.wheel.OnWheelChangedListener;
import com.obdevo.carmanager.view.wheel.WheelView;

/**
 *
 * 选择提醒时间滚轮的监听器
 *
 */
public final class SetRemindHourWheelListener implements OnWheelChangedListener {

    private SetRemindDialog dialog;

    public SetRemindHourWheelListener(SetRemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(WheelView wv, int oldValue, int newValue) {
        // The raw zero-based index is kept, so the first hour row stores 0.
        SetRemindDialog.getSelectedTime(dialog)[1] = newValue;
    }

}
