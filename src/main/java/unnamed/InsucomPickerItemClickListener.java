/*
 * Applies a choice from the company picker. The tapped position picks the company name shown in
 * the text field, is saved as the company index and is set as the choice dialog's current item;
 * then the dialog closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.obdevo.carmanager.activity.InsucomInfoActivity;

public final class InsucomPickerItemClickListener implements OnItemClickListener {
	private InsucomInfoActivity activity;
	
	public InsucomPickerItemClickListener(InsucomInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes straight into the company names array, so the picker's rows must match
		// that array in order and count.
		InsucomInfoActivity.getCompanyText(activity).setText(InsucomInfoActivity.getCompanyNames(activity)[position]);
		InsucomInfoActivity.setCompanyIndex(activity, position);
		InsucomInfoActivity.getChoiceDialog(activity).setCurrentSelectedItem(InsucomInfoActivity.getCompanyIndex(activity));
		InsucomInfoActivity.getChoiceDialog(activity).dismiss();
	}
}
