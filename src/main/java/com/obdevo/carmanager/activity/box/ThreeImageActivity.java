/*
 * Shows three stacked images with a title, taken from one of two fixed sets chosen by the int
 * extra type. Each image view is sized to 720 px wide with its height scaled to the image's aspect
 * ratio. The back icon gets a ThreeImageClickListener built with this activity, and finishActivity
 * lets outside code close the screen.
 */
package com.obdevo.carmanager.activity.box;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

import unnamed.ThreeImageClickListener;

@SuppressWarnings("deprecation")
public class ThreeImageActivity extends BaseActivity {

	/**
	 * Read as titles[type], so type must be 0 or 1; the image choice below treats any non-zero
	 * type as the gas station set.
	 */
	private String[] titles = new String[] { "保护蓝天", "加油站的痛苦" };

	private int[] protectionImages = new int[] { R.drawable.box_protect_blue1, R.drawable.box_protect_blue2, R.drawable.box_protect_blue3 };
	private int[] gasStationImages = new int[] { R.drawable.box_jiayouzhan1, R.drawable.box_jiayouzhan2, R.drawable.box_jiayouzhan3 };

	public static void finishActivity(ThreeImageActivity activity) {
		activity.defaultFinish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_three_image);
		initViews();
		initEvents();
	}

	@Override
	protected void initViews() {
		setTopBarLeft(R.drawable.back_icon, new ThreeImageClickListener(this));
		int type = getIntent().getIntExtra("type", 0);
		setTopBarTitle(titles[type]);

		ImageView[] imageViews = new ImageView[] { (ImageView) findViewById(R.id.image_01),
				(ImageView) findViewById(R.id.image_02), (ImageView) findViewById(R.id.image_03) };

		// There are three views and three images per set, so the loop bound, both image arrays and
		// imageViews must stay in step.
		for (int i = 0; i < 3; i++) {
			if (type == 0) {
				imageViews[i].setImageResource(protectionImages[i]);
			} else {
				imageViews[i].setImageResource(gasStationImages[i]);
			}
			/******************************** 动态设置图片的大小 ***************************/
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			if (type == 0) {
				BitmapFactory.decodeResource(getResources(), protectionImages[i], options);
			} else {
				BitmapFactory.decodeResource(getResources(), gasStationImages[i], options);
			}
			ViewGroup.LayoutParams layoutParams = imageViews[i].getLayoutParams();
			// Uses integer math: a 1440x960 image gives 960 * 720 / 1440 = 480.
			layoutParams.height = (options.outHeight * 720 / options.outWidth);
			layoutParams.width = 720;
			imageViews[i].setLayoutParams(layoutParams);
		}
	}

	@Override
	protected void initEvents() {
	}

}
