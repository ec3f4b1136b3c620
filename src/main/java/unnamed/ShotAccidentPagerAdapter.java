/*
 * Feeds a ViewPager from the page views held by the activity. The count is the size of that list,
 * each page view is added to the container when created and removed when destroyed, and the view
 * itself serves as the page's key object.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.obdevo.carmanager.activity.box.ShotAccidentActivity;

/**
 * ViewPager adapter.
 */
public final class ShotAccidentPagerAdapter extends PagerAdapter {

    /**
     * Reference of the activity who has the ViewPager.
     */
    private ShotAccidentActivity activity;

    /**
     * Constructor walk.
     * @param act Activity who has the ViewPager.
     */
    public ShotAccidentPagerAdapter(final ShotAccidentActivity act) {
        super();
        this.activity = act;
    }

    @Override
    public int getCount() {
        return ShotAccidentActivity.getPages(activity).size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // This identity test holds because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container,
                                          final int position) {
        // The position must lie within the page list. The same view added here is the one removed
        // in destroyItem.
        container.addView(ShotAccidentActivity.getPages(activity).get(position), 0);
        return ShotAccidentActivity.getPages(activity).get(position);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position,
                          final Object object) {
        container.removeView(ShotAccidentActivity.getPages(activity).get(position));
    }
}
