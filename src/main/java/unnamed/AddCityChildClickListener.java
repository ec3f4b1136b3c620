/*
 * Forwards a tapped child row of the expandable city list to the add-city activity. The city is
 * looked up in that activity's adapter by its group and child position.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdevo.carmanager.activity.AddCityActivity;

public final class AddCityChildClickListener implements ExpandableListView.OnChildClickListener {

    // 添加城市页面 activity 引用
    private AddCityActivity activity;

    public AddCityChildClickListener(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        activity.selectCity(AddCityActivity.getCityAdapter(activity).getChild(groupPosition, childPosition));
        // Returning true tells the list that the click has been handled.
        return true;
    }

}
