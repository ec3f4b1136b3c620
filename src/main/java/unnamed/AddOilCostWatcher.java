package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdevo.carmanager.activity.addoil.AddOilActivity;
import com.dradelin.xcfhutils.StringUtil;

//输入数字的格式监听器
public final class AddOilCostWatcher implements TextWatcher {
    /**
     * The activity is not kept. This watcher only formats the text.
     */
    public AddOilCostWatcher(AddOilActivity activity) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Formatting runs after each edit, on the editable itself, so the field is corrected in
        // place as the user types.
        StringUtil.matcherNum2(s);
    }
}
