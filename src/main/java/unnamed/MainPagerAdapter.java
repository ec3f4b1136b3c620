/*
 * Pager adapter over the main fragment's car image list. The page count, the view added for a page
 * and the view removed for a page all come from that list by position.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.obdevo.carmanager.fragment.main.MainFragment;

/**
 *
 * 汽车图片的适配器
 *
 */
public final class MainPagerAdapter extends PagerAdapter {

    private MainFragment fragment;

    public MainPagerAdapter(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return MainFragment.getCarImageViews(fragment).size();
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(MainFragment.getCarImageViews(fragment).get(position));
        // The view itself is returned as the page key, which is what lets isViewFromObject compare
        // by identity.
        return MainFragment.getCarImageViews(fragment).get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by position, so the list must not change between adding and removing a
        // page, or a different view is removed.
        container.removeView(MainFragment.getCarImageViews(fragment).get(position));
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
