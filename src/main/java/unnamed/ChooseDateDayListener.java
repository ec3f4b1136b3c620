/*
 * Stores the chosen day into slot 0 of the date dialog's selected-date array whenever the day
 * wheel moves.
 */
package unnamed;

import com.obdevo.carmanager.dialog.ChooseDateDialog;
import com.obdevo.carmanager.view.wheel.OnWheelChangedListener;
import com.obdevo.carmanager.view.wheel.WheelView;

/**
 *
 *
 * 选择日滚轮的监听器
 *
 */
public final class ChooseDateDayListener implements OnWheelChangedListener {

    private ChooseDateDialog dialog;

    public ChooseDateDayListener(ChooseDateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(WheelView wv, int oldValue, int newValue) {
        // Wheel indices start at 0, so index 0 stores 1 and index 30 stores 31.
        ChooseDateDialog.getSelectedDate(dialog)[0] = newValue + 1;
    }

}
