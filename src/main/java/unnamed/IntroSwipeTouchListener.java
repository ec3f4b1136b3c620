package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.obdevo.carmanager.activity.IntroActivity;
import com.obdevo.carmanager.activity.MainActivity;

/**
 * Leaves the intro for MainActivity when the user swipes left on the last page.
 */
public final class IntroSwipeTouchListener implements OnTouchListener {
    private IntroActivity activity;

    public IntroSwipeTouchListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // This compares the current item with the pager's child count, which is not the page
        // count.
        if (IntroActivity.getViewPager(activity).getCurrentItem() == IntroActivity.getViewPager(activity).getChildCount()) {
            if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                IntroActivity.setLastTouchX(activity, arg1.getX());
            } else if (arg1.getAction() == MotionEvent.ACTION_MOVE && arg1.getX() < IntroActivity.getLastTouchX(activity)) {
                Intent i = new Intent(activity, MainActivity.class);
                activity.startActivity(i);
                activity.finish();
                return true;
            }
        }
        return false;
    }

}
