/*
 * Lets the scroll view decide during a gesture whether it keeps intercepting. While it is
 * intercepting, each scroll step keeps interception if the movement is at least as vertical as it
 * is horizontal, and turns it off otherwise. Once off, this listener leaves it off, and the return
 * value reports whether the step was consumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.obdevo.carmanager.view.MyScrollView;

public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    private MyScrollView scrollView;

    public ScrollGestureListener(MyScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (this.scrollView.isIntercept()) {
            boolean vertical;
            // A tie counts as vertical; e.g. distanceX 5 and distanceY 5 keep interception on.
            if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                vertical = true;
            } else {
                vertical = false;
            }
            this.scrollView.setIntercept(vertical);
        }

        return this.scrollView.isIntercept();
    }
}
