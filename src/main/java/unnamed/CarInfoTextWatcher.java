/*
 * Shows the activity's call image only while the watched text is non-empty; the two earlier
 * callbacks are left empty, so the check runs once per edit, after the change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.obdevo.carmanager.activity.CarInfoActivity;

public final class CarInfoTextWatcher implements TextWatcher {
	private CarInfoActivity activity;

	public CarInfoTextWatcher(CarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable et) {
		// A zero-length text hides the image with INVISIBLE, which keeps its space in the layout;
		// a text of only spaces counts as non-empty.
		if (TextUtils.isEmpty(et.toString())) {
			CarInfoActivity.getCallImage(activity).setVisibility(View.INVISIBLE);
		} else {
			CarInfoActivity.getCallImage(activity).setVisibility(View.VISIBLE);
		}
	}
}
