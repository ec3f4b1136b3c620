/*
 * Stores the chosen month into slot 1 of the dialog's selected-date array, then asks the dialog to
 * refresh its day wheel.
 */
package unnamed;

import com.obdevo.carmanager.dialog.ChooseDateDialog;
import com.obdevo.carmanager.view.wheel.OnWheelChangedListener;
import com.obdevo.carmanager.view.wheel.WheelView;

/**
 *
 *
 * 选择月份滚轮的监听器
 *
 */
public final class ChooseDateMonthListener implements OnWheelChangedListener {

    private ChooseDateDialog dialog;

    public ChooseDateMonthListener(ChooseDateDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The index is zero-based, so index 0 stores 1. The slot is written before updateDay runs, so
     * that call sees the new value.
     */
    @Override
    //选择新的月份
    public final void onChanged(WheelView wv, int oldValue, int newValue) {
        //选择完重新定义Day
        ChooseDateDialog.getSelectedDate(dialog)[1] = newValue + 1;
        dialog.updateDay();
    }

}
