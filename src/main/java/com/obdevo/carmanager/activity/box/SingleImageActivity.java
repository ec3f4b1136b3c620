/*
 * Shows one of five fixed images with its title, picked by the int extra type (0 when absent), and
 * sizes the image view to 720 px wide with the height scaled to the image's aspect ratio.
 */
package com.obdevo.carmanager.activity.box;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

/**
 * 单张显示图片的类
 *
 */
public class SingleImageActivity extends BaseActivity implements OnClickListener {

	/**
	 * titles and images are read with the same type index, which must be 0 to 4 or the array read
	 * throws.
	 */
	private String[] titles = new String[] { "三包诞生日", "什么是三包", "哪些情况不包", "三包漏洞与不足",
			"三包与召回的区别" };
	private int[] images = new int[] { R.drawable.box_sanbao1, R.drawable.box_sanbao2, R.drawable.box_sanbao3, R.drawable.box_sanbao4, R.drawable.box_sanbao5 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_image);

		initViews();
	}

	@Override
	protected void initViews() {
		setTopBarLeft(R.drawable.back_icon, this);
		Intent intent = getIntent();
		int type = intent.getIntExtra("type", 0);
		setTopBarTitle(titles[type]);

		/************************* 动态设置图片的大小 *****************************/
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the dimensions are decoded into outWidth and outHeight; no bitmap is allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), images[type], options);
		ImageView imageView = (ImageView) findViewById(R.id.image);
		imageView.setImageResource(images[type]);
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		// Uses integer math: a 1080x1920 image gives 1920 * 720 / 1080 = 1280.
		layoutParams.height = (options.outHeight * 720 / options.outWidth);
		layoutParams.width = 720;
		imageView.setLayoutParams(layoutParams);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_back_left_iv:
				defaultFinish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void initEvents() {
	}

}
