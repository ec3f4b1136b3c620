/*
 * After every edit, runs StringUtil.matcherNum2 on the edited text. The other two callbacks do
 * nothing, and the constructor argument is not stored.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdevo.carmanager.activity.parking.LongParkingActivity;
import com.dradelin.xcfhutils.StringUtil;

public final class NumberInputWatcher implements TextWatcher {
    public NumberInputWatcher(LongParkingActivity longParkingActivity) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void afterTextChanged(Editable s) {
        StringUtil.matcherNum2(s);
    }
}
