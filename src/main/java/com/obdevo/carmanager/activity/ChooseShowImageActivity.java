/*
 * Shows the current car's stored images in a grid and reacts to results posted to its Handler.
 * reflush reads the images for mApplication.car from ImageDao and attaches a fresh
 * ImageGridAdapter. The static accessors give outside classes the list, grid, dialog, DAO and
 * handler. Message 100 or 103 deletes the adapter's current image locally, queues a server delete
 * and reloads, while 500 only redraws the grid.
 */
package com.obdevo.carmanager.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.db.ImageDao;
import com.obdevo.carmanager.dialog.LoadingDialog;
import com.obdevo.carmanager.domain.Image;
import com.obdevo.carmanager.network.ConnTask;
import com.obdevo.carmanager.view.MyGridView;

import java.util.List;

import unnamed.ImageGridAdapter;

/**
 * 选择显示图片的页面
 *
 */
public class ChooseShowImageActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
	
	/**
	 * Built in onCreate with this activity as its callback, so every message sent to it is handled
	 * by handleMessage on the main thread.
	 */
	private Handler handler;
	
	private MyGridView gridView;
	private ImageGridAdapter imageAdapter;
	private List<Image> images;
	private ImageDao imageDao;
	
	public static List<Image> getImages(ChooseShowImageActivity activity) {
		return activity.images;
	}

	public static MyGridView getGridView(ChooseShowImageActivity activity) {
		return activity.gridView;
	}

	public static LoadingDialog getLoadingDialog(ChooseShowImageActivity activity) {
		return activity.mLoadingDialog;
	}

	public static void showLoading(ChooseShowImageActivity activity, String text) {
		activity.showLoadingDialog(text);
	}

	public static Handler getHandler(ChooseShowImageActivity activity) {
		return activity.handler;
	}

	public static BaseApplication getApp(ChooseShowImageActivity activity) {
		return activity.mApplication;
	}

	public static ImageDao getImageDao(ChooseShowImageActivity activity) {
		return activity.imageDao;
	}

	public static void toastMessage(ChooseShowImageActivity activity, String text) {
		activity.showCustomToast(text);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_show_image);
		handler = new Handler(this);
		initViews();
		initEvents();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with pageviewEnd in onPause, so each visit is timed under the simple class name.
		mApplication.backAssist.statistics.pageviewStart(this, this.getClass().getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		mApplication.backAssist.statistics.pageviewEnd(this, this.getClass().getSimpleName());
	}
	
	@Override
	protected void initViews() {
		setTopBarTitle("选择显示图片");
		gridView = (MyGridView) findViewById(R.id.choose_show_image_gridview);
		// Must run after gridView is found, because reflush attaches the adapter to it.
		reflush();
	}

	@Override
	protected void initEvents() {
		setTopBarLeft(R.drawable.top_back_btn_bg, this);
	}
	
	public void reflush(){
		// Each call builds a new DAO and adapter, and replaces images before the grid receives the
		// new adapter.
		imageDao = new ImageDao(this);
		images = imageDao.getImagesByCarId(mApplication.car.getId());
		imageAdapter = new ImageGridAdapter(this);
		gridView.setAdapter(imageAdapter);
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// 图片不在网络中，删除本地记录
		case 100:
		case 103:
			// The dialog is dismissed only if it is showing, so a message that arrives with no
			// dialog open leaves it alone.
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
			showCustomToast("图片不在网络中，这条记录被删除");
			// With no current image, both the local delete and the server delete task are skipped,
			// but the list is still reloaded.
			if (ImageGridAdapter.getCurrentImage(imageAdapter)!=null) {
				imageDao.deleteByImageId(ImageGridAdapter.getCurrentImage(imageAdapter).getImageId());
				ConnTask.getInstace(this).addTask(mApplication.user, "image", ConnTask.ACT_DELETE, ImageGridAdapter.getCurrentImage(imageAdapter));
			}
			reflush();
			break;
		// 下载完成
		case 500:
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
			showCustomToast("下载完成");
			// Redraws from the existing adapter without rereading the image list.
			imageAdapter.notifyDataSetChanged();
			break;
		}
		// Returning true marks every message as handled, including codes with no case.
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
