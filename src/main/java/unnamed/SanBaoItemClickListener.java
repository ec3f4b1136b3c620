/*
 * Opens SingleImageActivity for a tapped SanBao list item, passing the tapped position as the int
 * extra "type" so the next screen knows which row was chosen. The SanBao screen is not finished
 * and stays open underneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.obdevo.carmanager.activity.box.SanBaoActivity;
import com.obdevo.carmanager.activity.box.SingleImageActivity;

public final class SanBaoItemClickListener implements OnItemClickListener {
	private SanBaoActivity activity;
	
	public SanBaoItemClickListener(SanBaoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, SingleImageActivity.class);
		intent.putExtra("type", position);
		activity.startActivity(intent);
	}
}
