/*
 * Records each newly selected pager page as the CarPhotoDetailActivity's current position; scroll
 * progress and scroll-state changes are ignored, so only page selection is tracked.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.obdevo.carmanager.activity.CarPhotoDetailActivity;

public final class CarPhotoPageListener implements OnPageChangeListener {
	private CarPhotoDetailActivity activity;

	public CarPhotoPageListener(CarPhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		CarPhotoDetailActivity.setCurrentPosition(this.activity, position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
