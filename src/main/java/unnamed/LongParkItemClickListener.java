/*
 * Opens LongParkingActivity in edit mode for the tapped long-park record. The record is passed as
 * a Serializable under "longPark", together with the operate type TYPE_EDIT.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obdevo.carmanager.activity.parking.LongParkHistoryActivity;
import com.obdevo.carmanager.activity.parking.LongParkingActivity;

public final class LongParkItemClickListener implements AdapterView.OnItemClickListener {
    private LongParkHistoryActivity activity;

    public LongParkItemClickListener(LongParkHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes the activity's long-park list, so that list has to be in the same order
        // as the rows shown.
        bundle.putSerializable("longPark", LongParkHistoryActivity.getLongParks(this.activity).get(position));
        bundle.putInt(LongParkingActivity.OPERATE_TYPE, LongParkingActivity.TYPE_EDIT);
        LongParkHistoryActivity.openActivity(this.activity, LongParkingActivity.class, bundle);
    }
}
