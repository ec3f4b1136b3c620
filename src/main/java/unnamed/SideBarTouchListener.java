/*
 * Lets a touch on the letter sidebar jump the city list to that letter. Every event, including
 * move and up, maps the touch height to a letter. If the letter has a position in the activity's
 * city index map, the list scrolls there and the hint view shows the letter. The action then sets
 * the sidebar colour and hides the hint on release.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.obdevo.carmanager.activity.ChooseCityActivity;

public final class SideBarTouchListener implements View.OnTouchListener {
    public SideBarTouchListener(ChooseCityActivity chooseCityActivity) {
        this.activity = chooseCityActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Example: with an index height of 40, y=130 gives 130/40 = 3.25, truncated to 3. y
        // between -1 and 0 truncates to 0 as well.
        int idx = (int) (event.getY() / ChooseCityActivity.getIndexHeight(activity));
        if (idx >= 0 && idx < ChooseCityActivity.getIndexChars(activity).length) {
            String key = ChooseCityActivity.getIndexChars(activity)[idx];
            if (ChooseCityActivity.getCityIndexMap(activity).containsKey(key)) {
                int p = ChooseCityActivity.getCityIndexMap(activity).get(key);
                // Map positions count result-list rows only, so header views are added to reach
                // the same row in the ListView.
                if (ChooseCityActivity.getCityListView(activity).getHeaderViewsCount() > 0) {
                    ChooseCityActivity.getCityListView(activity).setSelectionFromTop(p + ChooseCityActivity.getCityListView(activity).getHeaderViewsCount(), 0);
                } else {
                    ChooseCityActivity.getCityListView(activity).setSelectionFromTop(p, 0);
                }
                ChooseCityActivity.getHintView(activity).setVisibility(View.VISIBLE);
                ChooseCityActivity.getHintView(activity).setText(ChooseCityActivity.getIndexChars(activity)[idx]);
            }
        }
        // Darker while pressed, lighter and with the hint hidden on release or cancel. ACTION_MOVE
        // keeps the pressed colour.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ChooseCityActivity.getIndexLayout(activity).setBackgroundColor(Color.parseColor("#99000000"));
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                ChooseCityActivity.getIndexLayout(activity).setBackgroundColor(Color.parseColor("#33000000"));
                ChooseCityActivity.getHintView(activity).setVisibility(View.GONE);
                break;
        }
        // Returning true keeps the whole gesture, so move events keep scrolling the list.
        return true;
    }

    private ChooseCityActivity activity;
}
