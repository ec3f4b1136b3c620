package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.obdevo.carmanager.fragment.main.MainFragment;
import com.dradelin.xcfhutils.view.PagerAutoChangeUtils;

/**
 *
 * 按下主界面的汽车图片时暂停自动滚动的监听器
 *
 */
public final class MainPagerTouchListener implements View.OnTouchListener {

    public MainPagerTouchListener(MainFragment fragment) {

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // A press down pauses auto-scroll. Returning false lets the pager still handle the drag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            PagerAutoChangeUtils.getInstance().pause();
        }
        return false;
    }
}
