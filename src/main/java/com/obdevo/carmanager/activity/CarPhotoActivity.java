/*
 * Shows eight photo buttons. Tapping one opens CarPhotoDetailActivity with CURRENT_PHOTO set to
 * that button's index as text, from "0" to "7". The top bar's left icon is given this activity as
 * its listener in initEvents, and onClick ends the screen through defaultFinish when it is tapped.
 * onResume and onPause report the start and end of the page view to the application's statistics,
 * keyed by the class's simple name.
 */
package com.obdevo.carmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

public class CarPhotoActivity extends BaseActivity implements View.OnClickListener {

	private Button photoButton0, photoButton1, photoButton2, photoButton3,
			photoButton4, photoButton5,photoButton6,photoButton7;

	/**
	 * Bundle key under which the chosen index is passed as a String, not an int.
	 */
	public static final String CURRENT_PHOTO = "current_photo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.current4);
		initViews();
		initEvents();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mApplication.backAssist.statistics.pageviewEnd(this, getClass()
				.getSimpleName());
	}

	@Override
	protected void initViews() {
		setTopBarTitle("拍一拍");
		photoButton0 = (Button) findViewById(R.id.current4_photo_button_0);
		photoButton1 = (Button) findViewById(R.id.current4_photo_button_1);
		photoButton2 = (Button) findViewById(R.id.current4_photo_button_2);
		photoButton3 = (Button) findViewById(R.id.current4_photo_button_3);
		photoButton4 = (Button) findViewById(R.id.current4_photo_button_4);
		photoButton5 = (Button) findViewById(R.id.current4_photo_button_5);
		photoButton6 = (Button) findViewById(R.id.current4_photo_button_6);
		photoButton7 = (Button) findViewById(R.id.current4_photo_button_7);
	}

	@Override
	protected void initEvents() {
		// The back icon is set here rather than in initViews; its header_back_left_iv id is
		// handled in onClick.
		setTopBarLeft(R.drawable.top_bar_back_bg, this);
		photoButton0.setOnClickListener(this);
		photoButton1.setOnClickListener(this);
		photoButton2.setOnClickListener(this);
		photoButton3.setOnClickListener(this);
		photoButton4.setOnClickListener(this);
		photoButton5.setOnClickListener(this);
		photoButton6.setOnClickListener(this);
		photoButton7.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mApplication.backAssist.statistics.pageviewStart(this, getClass()
				.getSimpleName());
	}

	@Override
	public void onClick(View v) {
		// A bundle is built on every click, including the back icon, where it goes unused. Each
		// photo case differs only in its index; for example, button 3 passes "3".
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.current4_photo_button_0:
			bundle.putString(CURRENT_PHOTO, "" + 0);
			startActivity(CarPhotoDetailActivity.class, bundle);
			break;
		case R.id.current4_photo_button_1:
			bundle.putString(CURRENT_PHOTO, "" + 1);
			startActivity(CarPhotoDetailActivity.class, bundle);
			break;
		case R.id.current4_photo_button_2:
			bundle.putString(CURRENT_PHOTO, "" + 2);
			startActivity(CarPhotoDetailActivity.class, bundle);
			break;
		case R.id.current4_photo_button_3:
			bundle.putString(CURRENT_PHOTO, "" + 3);
			startActivity(CarPhotoDetailActivity.class, bundle);
			break;
		case R.id.current4_photo_button_4:
			bundle.putString(CURRENT_PHOTO, "" + 4);
			startActivity(CarPhotoDetailActivity.class, bundle);
			break;
		case R.id.current4_photo_button_5:
			bundle.putString(CURRENT_PHOTO, "" + 5);
			startActivity(CarPhotoDetailActivity.class, bundle);
			break;
		case R.id.current4_photo_button_6:
			bundle.putString(CURRENT_PHOTO, "" + 6);
			startActivity(CarPhotoDetailActivity.class, bundle);
			break;
		case R.id.current4_photo_button_7:
			bundle.putString(CURRENT_PHOTO, "" + 7);
			startActivity(CarPhotoDetailActivity.class, bundle);
			break;
		case R.id.header_back_left_iv:
			defaultFinish();
			break;
		default:
			break;
		}
	}
}
