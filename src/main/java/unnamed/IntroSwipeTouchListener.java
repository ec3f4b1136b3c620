/*
 * Leaves the intro for MainActivity on a leftward swipe. When the current page index equals the
 * pager's child count, a down event records its x on the activity, and a later move event with a
 * smaller x starts MainActivity, finishes the intro and consumes the event.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.obdevo.carmanager.activity.IntroActivity;
import com.obdevo.carmanager.activity.MainActivity;

public final class IntroSwipeTouchListener implements OnTouchListener {
    private IntroActivity activity;

    public IntroSwipeTouchListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (IntroActivity.getViewPager(activity).getCurrentItem() == IntroActivity.getViewPager(activity).getChildCount()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                IntroActivity.setLastTouchX(activity, event.getX());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && event.getX() < IntroActivity.getLastTouchX(activity)) {
                Intent i = new Intent(activity, MainActivity.class);
                activity.startActivity(i);
                activity.finish();
                return true;
            }
        }
        // Every other touch returns false, so the pager still handles it normally.
        return false;
    }

}
