/*
 * Applies a choice from the level picker. The tapped position selects the name shown in the level
 * text, is saved as the level index and is set as the choice dialog's current item; then the
 * dialog closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.obdevo.carmanager.activity.InsucomInfoActivity;

public final class InsucomLevelPickerItemClickListener implements
		OnItemClickListener {
	private InsucomInfoActivity activity;
	
	public InsucomLevelPickerItemClickListener(InsucomInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes straight into the level names array, so the picker's rows must line up
		// one to one with that array.
		InsucomInfoActivity.getLevelText(activity).setText(InsucomInfoActivity.getLevelNames(activity)[position]);
		InsucomInfoActivity.setLevelIndex(activity, position);
		InsucomInfoActivity.getChoiceDialog(activity).setCurrentSelectedItem(InsucomInfoActivity.getLevelIndex(activity));
		InsucomInfoActivity.getChoiceDialog(activity).dismiss();
	}
}
