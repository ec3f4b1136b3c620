/*
 * Stores the chosen year into slot 2 of the dialog's selected-date array, counted from the
 * dialog's start year, then refreshes the day wheel.
 */
package unnamed;

import com.obdevo.carmanager.dialog.ChooseDateDialog;
import com.obdevo.carmanager.view.wheel.OnWheelChangedListener;
import com.obdevo.carmanager.view.wheel.WheelView;

/**
 *
 *
 * 选择年份滚轮的监听器
 *
 */
public final class ChooseDateYearListener implements OnWheelChangedListener {

    private ChooseDateDialog dialog;

    public ChooseDateYearListener(ChooseDateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(WheelView wv, int oldValue, int newValue) {
        // Index n stores getStartYear() + n, so index 0 is the start year itself.
        ChooseDateDialog.getSelectedDate(dialog)[2] = ChooseDateDialog.getStartYear() + newValue;
        // Called after the year is stored, so the day refresh works from the new year together
        // with the month in slot 1.
        dialog.updateDay();
    }

}
