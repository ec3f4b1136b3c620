/*
 * Base for fragments hosted by a BaseFragmentActivity: setup supplies the application, activity,
 * preferences, loading dialog and screen metrics, and onCreateView then runs the
 * initViews(inflater, container), initEvents and init hooks in that order and returns mView. The
 * dialog, toast and start-activity helpers all work through the activity and application stored by
 * setup, so setup must run before any of them.
 */
package com.obdevo.carmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdevo.carmanager.dialog.LoadingDialog;
import com.obdevo.carmanager.manager.PreferenceManager;
import com.obdevo.carmanager.utils.IntentUtil;

public class BaseFragment extends Fragment {
	
	public View mView;
	public BaseApplication mApplication;
	public BaseFragmentActivity mActivity;

	public PreferenceManager pm;
	
	public int mScreenWidth;
	protected int mScreenHeight;
	protected float mDensity;

	/**
	 * 本地人性化对话框
	 */
	protected LoadingDialog mLoadingDialog;
	
	public void setup(BaseApplication app,BaseFragmentActivity activity){
		this.mApplication = app;
		this.mActivity = activity;
		
		// The app argument is overwritten here, so mApplication ends up as the host activity's
		// application cast to BaseApplication.
		mApplication = (BaseApplication) mActivity.getApplication();
		pm = new PreferenceManager(mActivity);
		mLoadingDialog = new LoadingDialog(mActivity, mActivity
				.getResources().getString(R.string.loading_dialog_text));
		DisplayMetrics metrics = new DisplayMetrics();
		// Metrics come from the default display of the activity passed in; mDensity is the scale
		// factor, for example 2.0 where one dp is two pixels.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mScreenWidth = metrics.widthPixels;
		mScreenHeight = metrics.heightPixels;
		mDensity = metrics.density;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Subclasses assign mView in this overload; if none does, mView stays null and the
		// fragment returns no view.
		initViews(inflater,container);
		initEvents();
		init();
		return mView;
	}

	protected void initViews(){};
	protected void initViews(LayoutInflater inflater,ViewGroup container){};

	protected void initEvents() {
	};

	protected void init() {
	};

	/**
	 * Shows or hides the root view along with menu visibility; before the view exists only the
	 * menu flag changes.
	 */
	@Override
	public void setMenuVisibility(final boolean visible) {
		super.setMenuVisibility(visible);
		if (this.getView() != null)
			this.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Looks up only within mView, so it works only after initViews has assigned it.
	 */
	public View findViewById(int id) {
		return mView.findViewById(id);
	}
	
	/**
	 * 显示载入等待界面
	 * @param message
	 */
	protected void showLoadingDialog(String message) {
		if (message != null) {
			mLoadingDialog.setText(message);
		}
		// Dismissing first and showing again lets a new message appear on a dialog that is already
		// up; a null message keeps the previous text.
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
	
	/**
	 * 显示debug日志
	 * 
	 * @param tag
	 * @param msg
	 */
	protected void showLogDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

	/**
	 * 显示error日志
	 * 
	 * @param tag
	 * @param msg
	 */
	protected void showLogError(String tag, String msg) {
		Log.e(tag, msg);
	}
	
	public void startActivity(Class<?> cls) {
		this.startActivity(cls,null);
	}

	public void startActivity(Class<?> cls, Bundle bundle) {
		IntentUtil.startActivity(mActivity, cls, bundle);
	}

	protected void startActivity(String clsName) {
		this.startActivity(clsName,null);
	}

	protected void startActivity(String clsName, Bundle bundle) {
		IntentUtil.startActivity(mActivity, clsName, bundle);
	}
	
	/* 打开新的Activity，并设置切换动画 */
	protected void startActivityForResult(Class<?> cls, int requestCode) {
		// Uses the fragment's own startActivityForResult, so the result comes back to this
		// fragment, while the slide animation is set on the host activity.
		this.startActivityForResult(new Intent(mActivity, cls), requestCode);
		mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
