/*
 * Message handler that shows the loaded city list. It holds the activity only weakly so a pending
 * message does not keep a closed page alive. Every message, whatever its what, sets the activity's
 * current adapter on the list view and hides the loading dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.obdevo.carmanager.activity.ChooseCityActivity;

import java.lang.ref.WeakReference;

public final class CityRefreshHandler extends Handler {
    private WeakReference<ChooseCityActivity> activityRef;

    public CityRefreshHandler(ChooseCityActivity chooseCityActivity) {
        this.activityRef = new WeakReference<ChooseCityActivity>(chooseCityActivity);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        ChooseCityActivity chooseCityActivity = activityRef.get();
        // 页面已被回收时不再刷新
        if (chooseCityActivity == null) {
            return;
        }
        // This uses whatever adapter the activity holds at delivery time.
        ChooseCityActivity.getCityListView(chooseCityActivity).setAdapter(ChooseCityActivity.getCityAdapter(chooseCityActivity));
        ChooseCityActivity.dismissLoading(chooseCityActivity);
    }
}
