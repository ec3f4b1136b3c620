/*
 * Keeps the intro screen's page indicator in step with the ViewPager. Whenever the scroll state
 * changes, it reads the current page: on the first or second page it shows the radio group with
 * the matching radio checked, and on the third page it hides the group. The page-selected and
 * page-scrolled callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.obdevo.carmanager.activity.IntroActivity;

public final class IntroPageChangeListener implements OnPageChangeListener {
    private IntroActivity activity;

    public IntroPageChangeListener(IntroActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 判断当前在第几屏了
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // Any page index above 2 matches no case and leaves the indicator as it was.
        switch (IntroActivity.getViewPager(activity).getCurrentItem()) {
            case 0:
                IntroActivity.getRadioGroup(activity).setVisibility(View.VISIBLE);
                IntroActivity.getFirstRadio(activity).setChecked(true);
                break;
            case 1:
                IntroActivity.getRadioGroup(activity).setVisibility(View.VISIBLE);
                IntroActivity.getSecondRadio(activity).setChecked(true);
                break;
            case 2:
                IntroActivity.getRadioGroup(activity).setVisibility(View.GONE);
                break;
        }
    }
}
