/*
 * Shows the accident-handling menu and starts a separate screen for each of its five rows. Clicks
 * from the rows and from the top-bar back button all arrive in onClick, which dispatches on the
 * view id.
 */
package com.obdevo.carmanager.activity.box;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

public class AcciActivity extends BaseActivity implements View.OnClickListener {
	private View shotAccidentView, responseView, callView, plainTextTypeZeroView, plainTextTypeOneView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_acci);
		initViews();
		initEvents();
	}

	@Override
	protected void initViews() {
		this.setTopBarTitle("事故处理");
		this.setTopBarLeft(R.drawable.ic_back, this);
		this.shotAccidentView = this.findViewById(R.id.ll_aty_box_acci_shot);
		this.responseView = this.findViewById(R.id.ll_aty_box_acci_response);
		this.callView = this.findViewById(R.id.ll_aty_box_acci_call);
		this.plainTextTypeZeroView = this.findViewById(R.id.ll_aty_box_acci_plaint_type_zero);
		this.plainTextTypeOneView = this.findViewById(R.id.ll_aty_box_acci_plaint_type_one);
	}

	@Override
	protected void initEvents() {
		// A row must be registered here for its branch in onClick to be reached.
		this.shotAccidentView.setOnClickListener(this);
		this.responseView.setOnClickListener(this);
		this.callView.setOnClickListener(this);
		this.plainTextTypeZeroView.setOnClickListener(this);
		this.plainTextTypeOneView.setOnClickListener(this);
	}

	/**
	 * Ids not listed fall through and do nothing.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.header_back_left_iv) {
			this.defaultFinish();
		} else if (v.getId() == R.id.ll_aty_box_acci_shot) {
			startActivity(new Intent(this, ShotAccidentActivity.class));
		} else if (v.getId() == R.id.ll_aty_box_acci_response) {
			startActivity(new Intent(this, ResponseActivity.class));
		} else if (v.getId() == R.id.ll_aty_box_acci_call) {
			startActivity(new Intent(this, CallActivity.class));
		} else if (v.getId() == R.id.ll_aty_box_acci_plaint_type_zero) {
			// The two plain-text rows open the same PlainTextActivity and differ only in the
			// integer "type" extra, 0 or 1.
			Intent i = new Intent(this, PlainTextActivity.class);
			i.putExtra("type", 0);
			startActivity(i);
		} else if (v.getId() == R.id.ll_aty_box_acci_plaint_type_one) {
			Intent i = new Intent(this, PlainTextActivity.class);
			i.putExtra("type", 1);
			startActivity(i);
		}
	}
}
