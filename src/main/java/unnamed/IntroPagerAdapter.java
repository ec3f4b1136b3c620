/*
 * Supplies the intro screen's ready-made page views to the ViewPager. The count is the size of the
 * activity's page list. Instantiating adds the view at a position to the container and returns
 * that view as its key, and destroying removes it again.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.obdevo.carmanager.activity.IntroActivity;

public final class IntroPagerAdapter extends PagerAdapter {
    private IntroActivity activity;

    public IntroPagerAdapter(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal looks the view up by position, so the page list must not change order while
        // pages are attached.
        container.removeView(IntroActivity.getPages(activity).get(position));
    }

    /**
     * 把指定位置的页面添加进去
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = IntroActivity.getPages(activity).get(position);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return IntroActivity.getPages(activity).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity test is enough to
        // match a key to its view.
        return view == object;
    }
}
