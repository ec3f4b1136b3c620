/*
 * Shrinks the main screen's city name text as the name gets longer. On each text change it picks a
 * size from dimension resources, based on the new length.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;

import com.obdevo.carmanager.R;
import com.obdevo.carmanager.fragment.main.MainFragment;

/**
 *
 * 主界面城市名称按长度调整字体大小的监听器
 *
 */
public final class MainTextSizeWatcher implements TextWatcher {

    private MainFragment fragment;

    public MainTextSizeWatcher(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    //字体大小变化
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length 4 picks 20sp and length 5 picks 19sp. Any other length, including 0 and 6 or
        // more, falls back to 22sp.
        switch (s.length()) {
            case 4:
                // getDimension already returns pixels, so the unit is PX; this avoids scaling the
                // size a second time.
                MainFragment.getCityNameText(fragment).setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimension(R.dimen.textsize_20sp));
                break;
            case 5:
                MainFragment.getCityNameText(fragment).setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimension(R.dimen.textsize_19sp));
                break;
            default:
                MainFragment.getCityNameText(fragment).setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimension(R.dimen.textsize_22sp));
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

}
