/*
 * Shows a static page under a fixed top-bar title, with a back action handled by
 * ResponseActionClickListener.
 */
package com.obdevo.carmanager.activity.box;

import android.os.Bundle;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

import unnamed.ResponseActionClickListener;

public class ResponseActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_response);
		initViews();
	}
	
	/**
	 * Lets the top-bar listener, which only holds this instance, close the screen through
	 * defaultFinish.
	 */
	public static void finishActivity(ResponseActivity responseActivity) {
		responseActivity.defaultFinish();
	}

	@Override
	protected void initViews() {
		setTopBarTitle("责任认定");
		setTopBarLeft(R.drawable.ic_back, new ResponseActionClickListener(this));
	}

	@Override
	protected void initEvents() {
		
	}
}
