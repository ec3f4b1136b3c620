/*
 * Opens InsucomInfoActivity in edit mode for a tapped insurance row. The adapter's Insucom at that
 * position goes into a Bundle under "insucom", with TYPE_EDIT as the operate type. Unlike the
 * AddOil history click, this listener does not finish the list screen.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.obdevo.carmanager.activity.InsucomInfoActivity;
import com.obdevo.carmanager.activity.InsucomListActivity;
import com.obdevo.carmanager.domain.Insucom;

public final class InsucomListItemClickListener implements OnItemClickListener {
	private InsucomListActivity activity;

	public InsucomListItemClickListener(InsucomListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Insucom insurance = InsucomListActivity.getInsucomAdapter(activity).getItem(position);
		Bundle bundle = new Bundle();
		bundle.putInt(InsucomInfoActivity.OPERATE_TYPE, InsucomInfoActivity.TYPE_EDIT);
		bundle.putSerializable("insucom", insurance);
		InsucomListActivity.openActivity(activity, InsucomInfoActivity.class, bundle);
	}
}
