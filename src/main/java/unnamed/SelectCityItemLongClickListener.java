package unnamed;

import com.obdevo.carmanager.BaseCustomDialog;
import com.obdevo.carmanager.activity.SelectCityActivity;
import com.obdevo.carmanager.adapter.SelectCityAdapter.CustomItemOnLongClickListener;

/**
 * Delete the city table on entry.
 * 
 */
public final class SelectCityItemLongClickListener implements CustomItemOnLongClickListener {

    final SelectCityActivity activity;

    public SelectCityItemLongClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    /**
     * The position is captured for the confirm listener; the city is removed only after
     * confirmation.
     */
    @Override
    public void onClick(final int position) {
        /*
         * Delete the table entry corresponding to the list selection.
         * Pop-up dialog boxes to ensure whether to delete.
         */
        BaseCustomDialog.getDialog(
                activity,
                "删除记录",
                "删除该条记录？",
                "取消",
                new SelectCityDeleteCancelListener(this),
                "确定",
                new SelectCityDeleteConfirmListener(this, position)).show();
    }
}
