/*
 * Base activity that fills shared fields in onCreate: the application, preferences, a loading
 * dialog with default text and screen metrics, which subclasses can use after calling
 * super.onCreate. It also implements a press-twice-to-exit rule: tryExit and ExitThread share
 * clickExit, and threadTime sets how long the first press stays armed. Back presses and
 * defaultFinish leave with the out_from_top animation.
 */
package com.obdevo.carmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

import com.obdevo.carmanager.dialog.LoadingDialog;
import com.obdevo.carmanager.manager.PreferenceManager;
import com.obdevo.carmanager.utils.IntentUtil;

/**
 * Activity超类 封装一些共用的方法
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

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

	/** 退出当前Activity所用到的线程 */
	public Thread exitThread;
	/** 是否已点击过一次退出，threadTime内再次点击则关闭当前Activity */
	public boolean clickExit;
	/** 判断线程退出时间 */
	public int threadTime = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The application must be a BaseApplication or this cast throws; the toast helpers read
		// its toast field.
		mApplication = (BaseApplication) getApplication();
		pm = new PreferenceManager(this);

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
	 * 初始化Activity需要的数据
	 */
	protected abstract void init();

	/**
	 * 尝试退出程序
	 * 
	 * @param msg
	 */
	public void tryExit(String msg) {
		// Example with threadTime 3000: a call at 0 ms shows msg and starts ExitThread; a second
		// call at 1500 ms finds clickExit true and finishes; a call at 3500 ms finds it cleared
		// and shows the toast again.
		if (clickExit) {
			finish();
		} else {
			clickExit = true;
			showCustomToast(msg);

			exitThread = new Thread(new ExitThread(this));
			exitThread.start();
		}
	}

	/**
	 * 显示载入等待界面
	 * 
	 * @param message
	 */
	protected void showLoadingDialog(String message) {
		if (message != null) {
			mLoadingDialog.setText(message);
		}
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
	 * 
	 * @param resId
	 */
	protected void showCustomToast(int resId) {
		mApplication.toast.setText(resId);
		mApplication.toast.show();
	}

	/**
	 * 显示Toast提示信息
	 * 
	 * @param msg
	 */
	public void showCustomToast(String msg) {
		mApplication.toast.setText(msg);
		mApplication.toast.show();
	}

	public void startActivity(Class<?> cls) {
		this.startActivity(cls, null);
	}

	public void startActivity(Class<?> cls, Bundle bundle) {
		IntentUtil.startActivity(this, cls, bundle);
	}

	protected void startActivity(String clsName) {
		this.startActivity(clsName, null);
	}

	protected void startActivity(String clsName, Bundle bundle) {
		IntentUtil.startActivity(this, clsName, bundle);
	}

	/* 打开新的Activity，并设置切换动画 */
	protected void startActivityForResult(Class<?> cls, int requestCode) {
		this.startActivityForResult(new Intent(this, cls), requestCode);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * 默认的finish方式
	 */
	protected void defaultFinish() {
		super.finish();
		// Passing 0 as the enter animation leaves the next screen unanimated while this one leaves
		// with out_from_top; the override has to come right after finish to take effect.
		overridePendingTransition(0, R.anim.out_from_top);
	}

	@Override
	public void onBackPressed() {
		// The transition is overridden after super.onBackPressed, which finishes the activity by
		// default.
		super.onBackPressed();
		overridePendingTransition(0, R.anim.out_from_top);
	}

}
