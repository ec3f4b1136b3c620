/*
 * onCreate reads the photo kind from the intent; reflush then loads the current car's Image
 * records of that kind and gives them to a new CarPhotoPagerAdapter. The static accessors let the
 * adapter and the page listener reach the list, dialogs, handler and DAO. Results of background
 * work come back to handleMessage on the main thread. Codes 100 and 103 delete the adapter's
 * current image locally and queue its delete on the server, and 500 reports a finished download;
 * both then reload. currentPosition can be updated from outside through setCurrentPosition, is
 * reset to 0 on every reload, and picks the photo deleteImg removes.
 */
package com.obdevo.carmanager.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.BaseCustomDialog;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.db.ImageDao;
import com.obdevo.carmanager.dialog.LoadingDialog;
import com.obdevo.carmanager.domain.Image;
import com.obdevo.carmanager.network.ConnTask;

import java.util.List;

import unnamed.CarPhotoPageListener;
import unnamed.CarPhotoPagerAdapter;

/**
 * Pages through the current car's photos of one kind (CarPhotoActivity.CURRENT_PHOTO, "0" to "7")
 * as zoomable views. A photo whose file is missing is downloaded; a long press on a photo deletes
 * it after a confirm. The static accessors let the pager adapter and the listeners reach private
 * state.
 */
public class CarPhotoDetailActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	private ViewPager viewPager;
	private CarPhotoPagerAdapter adapter;
	private List<Image> imageList;
	private ImageDao imageDao;
	private Handler handler;
	private BaseCustomDialog dialog;
	private String imageType;
	private int currentPosition;

	public static List<Image> getImageList(CarPhotoDetailActivity activity) {
		return activity.imageList;
	}

	public static LoadingDialog getProgressDialog(CarPhotoDetailActivity activity) {
		return activity.mLoadingDialog;
	}

	public static void showProgressMessage(CarPhotoDetailActivity activity, String text) {
		activity.showLoadingDialog(text);
	}

	public static BaseApplication getApp(CarPhotoDetailActivity activity) {
		return activity.mApplication;
	}

	public static Handler getHandler(CarPhotoDetailActivity activity) {
		return activity.handler;
	}

	/**
	 * Returns the position it stores, so a caller can use the assignment inside an expression.
	 */
	public static int setCurrentPosition(CarPhotoDetailActivity activity, int position) {
		activity.currentPosition = position;
		return position;
	}

	public static BaseCustomDialog getDialog(CarPhotoDetailActivity activity) {
		return activity.dialog;
	}

	public static void showMessage(CarPhotoDetailActivity activity, String text) {
		activity.showCustomToast(text);
	}

	public static ImageDao getImageDao(CarPhotoDetailActivity activity) {
		return activity.imageDao;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_photo_detail);
		// Created on the main thread with this activity as the callback, so its messages reach
		// handleMessage on the UI thread.
		handler = new Handler(this);
		// initViews parses this with Integer.parseInt and uses it to index photoNames, so it must
		// be a number inside that array's range.
		imageType = getIntent().getStringExtra(CarPhotoActivity.CURRENT_PHOTO);
		initViews();
		initEvents();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requires mApplication.backAssist to have been set before this screen resumes.
		mApplication.backAssist.statistics.pageviewStart(this, getClass()
				.getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		mApplication.backAssist.statistics.pageviewEnd(this, getClass()
				.getSimpleName());
	}

	@Override
	protected void initViews() {
		setTopBarTitle(getResources().getStringArray(R.array.photoNames)[Integer.parseInt(imageType)]);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// reflush reads mApplication.car, so a current car must be set before this screen opens.
		reflush();
	}

	@Override
	protected void initEvents() {
		setTopBarLeft(R.drawable.top_bar_back_bg, this);
		viewPager.setOnPageChangeListener(new CarPhotoPageListener(this));
	}

	/**
	 * Reloads this car's photos of the kind and sets a fresh adapter; the pager starts again at
	 * the first photo.
	 */
	public void reflush() {
		// The query runs again and a new adapter is set, so the pager goes back to the first page,
		// which matches currentPosition being reset to 0.
		imageDao = new ImageDao(this);
		imageList = imageDao.getImagesByCarIdAddImageType(mApplication.car.getId(), imageType);
		adapter = new CarPhotoPagerAdapter(this);
		viewPager.setAdapter(adapter);
		currentPosition = 0;
	}

	/**
	 * Deletes the photo on the page shown: its record, then a delete (task type 3) queued for the
	 * server.
	 */
	public void deleteImg() {
		// Requires a non-empty list and a currentPosition inside it.
		Image image = imageList.get(currentPosition);
		imageDao.deleteByImageId(image.getImageId());
		// The local record is removed first; the server delete is queued with the logged-in user.
		ConnTask.getInstace(this).addTask(mApplication.user, "image", ConnTask.ACT_DELETE, image);
		showCustomToast("图片已经删除");
		reflush();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// 图片不在网络中，删除本地记录
		case 100:
		// Codes 100 and 103 are handled the same way.
		case 103:
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
			showCustomToast("图片不在网络中，这条记录被删除");
			// The adapter's current image can be null; in that case nothing is deleted and the
			// list is only reloaded.
			if (adapter.currentImage != null) {
				imageDao.deleteByImageId(adapter.currentImage.getImageId());
				ConnTask.getInstace(this).addTask(mApplication.user, "image", ConnTask.ACT_DELETE, adapter.currentImage);
			}
			reflush();
			break;
		// 下载完成
		case 500:
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
			showCustomToast("下载完成");
			reflush();
			break;
		}
		// Returning true marks every message as handled, including codes with no case here.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_left_iv:
			defaultFinish();
			break;
		}
	}

}
