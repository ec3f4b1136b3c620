/*
 * Keeps the main screen's page counter text in step with the car image pager while it scrolls.
 * Page selection and scroll-state events are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.obdevo.carmanager.fragment.main.MainFragment;

/**
 *
 * 主界面页面切换监听器
 *
 */
public final class MainPageChangeListener implements OnPageChangeListener {

    private MainFragment fragment;

    public MainPageChangeListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The position is zero-based, so the first of three images shows "1/3". This runs on every
        // scroll callback, not only when a page settles.
        MainFragment.getPageIndexText(fragment).setText((position + 1) + "/" + MainFragment.getCarImageViews(fragment).size());
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
