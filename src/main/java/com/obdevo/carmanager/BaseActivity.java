/*
 * Base class for the app's screens. onCreate sets up the application reference, a
 * PreferenceManager, one loading dialog and the screen size fields that subclasses read. initViews
 * and initEvents are not called here; a subclass calls them after its own setContentView, as
 * CarPhotoDetailActivity does. The title bar helpers find views by id, so they need a layout that
 * includes the common title bar. The navigation helpers pair each activity switch with a slide
 * animation.
 */
package com.obdevo.carmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.dialog.LoadingDialog;
import com.obdevo.carmanager.manager.PreferenceManager;
import com.obdevo.carmanager.utils.IntentUtil;

/**
 * Activity超类 封装一些共用的方法，以及公共标题栏（layout commen_title）
 */
public abstract class BaseActivity extends Activity {

	/** 设备屏幕宽度 */
	public int mScreenWidth;
	/** 设备屏幕高度 */
	public int mScreenHeight;
	/** 设备屏幕像素密度 */
	public float mDensity;
	/** 全局变量 */
	public BaseApplication mApplication;

	protected PreferenceManager pm;
	/**
	 * 本地人性化对话框
	 */
	protected LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This cast holds only when the manifest names BaseApplication, or a subclass of it, as
		// the application class.
		mApplication = (BaseApplication) getApplication();
		pm = new PreferenceManager(this);

		// Built once with the default loading text. After showLoadingDialog replaces the text, the
		// new text stays for later calls that pass null.
		mLoadingDialog = new LoadingDialog(this, getString(R.string.loading_dialog_text));

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mScreenWidth = metrics.widthPixels;
		mScreenHeight = metrics.heightPixels;
		mDensity = metrics.density;
	}

	/**
	 * 初始化控件
	 */
	protected abstract void initViews();

	/**
	 * 初始化事件
	 */
	protected abstract void initEvents();

	/**
	 * 标题栏标题
	 */
	public void setTopBarTitle(String title) {
		((TextView) findViewById(R.id.header_title_tv)).setText(title);
	}

	/**
	 * 标题栏左边按钮
	 */
	public void setTopBarLeft(int drawableId, View.OnClickListener listener) {
		setTopBarButton(R.id.header_back_left_iv, drawableId, listener);
	}

	/**
	 * 标题栏右边按钮
	 */
	public void setTopBarRight(int drawableId, View.OnClickListener listener) {
		setTopBarButton(R.id.header_right_iv, drawableId, listener);
	}

	/**
	 * Looks the button up in the current layout and forces it visible, so a title bar button that
	 * starts hidden appears once it is set.
	 */
	private void setTopBarButton(int id, int drawableId, View.OnClickListener listener) {
		ImageView button = (ImageView) findViewById(id);
		button.setImageResource(drawableId);
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示载入等待界面
	 */
	protected void showLoadingDialog(String message) {
		if (message != null) {
			mLoadingDialog.setText(message);
		}
		// An already visible dialog is dismissed and shown again rather than left as it is.
		if (mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
		mLoadingDialog.show();
	}

	/**
	 * 取消载入等待界面
	 */
	protected void dismissLoadingDialog() {
		if (mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * 显示Toast提示信息
	 */
	public void showCustomToast(String msg) {
		// The application's single Toast is reused, so a new message replaces the one on screen
		// instead of queueing behind it.
		mApplication.toast.setText(msg);
		mApplication.toast.show();
	}

	public void startActivity(Class<?> cls) {
		this.startActivity(cls, null);
	}

	public void startActivity(Class<?> cls, Bundle bundle) {
		IntentUtil.startActivity(this, cls, bundle);
	}

	/* 打开新的Activity，并设置切换动画 */
	protected void startActivityForResult(Class<?> cls, int requestCode) {
		this.startActivityForResult(new Intent(this, cls), requestCode);
		// overridePendingTransition must come right after the start call to apply to this
		// transition.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * 默认的finish方式
	 */
	public void defaultFinish() {
		// super.finish() calls Activity.finish directly, so any finish override in a subclass is
		// skipped.
		super.finish();
		overridePendingTransition(0, R.anim.out_from_top);
	}

	/**
	 * 关闭当前界面
	 */
	public void destroy() {
		defaultFinish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back closes the screen with the same slide-out animation as defaultFinish.
		overridePendingTransition(0, R.anim.out_from_top);
	}

}
