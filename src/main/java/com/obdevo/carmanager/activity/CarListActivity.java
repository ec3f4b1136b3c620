/*
 * Lists the stored cars, and the top-right button opens CarInfoActivity in TYPE_ADD mode. onResume
 * recreates the CarDao and rebuilds the adapter from getAllCars, so the list picks up changes made
 * on other screens each time it comes back to the front. The item click and long-click listeners
 * receive this activity. The public static helpers expose its adapter, DAO, application, toast,
 * activity start and reload to outside code.
 */
package com.obdevo.carmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.adapter.CarAdapter;
import com.obdevo.carmanager.db.CarDao;
import com.obdevo.carmanager.domain.Car;

import java.util.ArrayList;

import unnamed.CarListItemClickListener;
import unnamed.CarListLongClickListener;

public class CarListActivity extends BaseActivity implements View.OnClickListener {

	private ListView carList;
	private CarDao carDao;
	private CarAdapter carAdapter;

	public static CarAdapter getCarAdapter(CarListActivity activity) {
		return activity.carAdapter;
	}

	public static void openActivity(CarListActivity activity, Class c,
			Bundle bundle) {
		activity.startActivity(c, bundle);
	}

	public static void showMessage(CarListActivity activity, String text) {
		activity.showCustomToast(text);
	}

	/**
	 * carDao is first created in onResume, so this returns null before the first resume.
	 */
	public static CarDao getCarDao(CarListActivity activity) {
		return activity.carDao;
	}

	public static BaseApplication getCarApp(CarListActivity activity) {
		return activity.mApplication;
	}

	/**
	 * Reloads the rows from the database through loadCars.
	 */
	public static void refreshCarList(CarListActivity activity) {
		activity.loadCars();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.current);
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
		setTopBarTitle("车辆管理");
		setTopBarLeft(R.drawable.top_bar_back_bg, this);
		setTopBarRight(R.drawable.top_bar_add_bg, this);
		carList = (ListView) findViewById(R.id.current_car_list);
	}

	@Override
	protected void onResume() {
		super.onResume();
		carDao = new CarDao(this);
		loadCars();
		mApplication.backAssist.statistics.pageviewStart(this, getClass()
				.getSimpleName());
	}

	@Override
	protected void initEvents() {
		carList.setOnItemClickListener(new CarListItemClickListener(this));
		carList.setOnItemLongClickListener(new CarListLongClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_left_iv:
			defaultFinish();
			break;
		case R.id.header_right_iv:
			Bundle paramsBundle = new Bundle();
			paramsBundle.putInt(CarInfoActivity.OPERATE_TYPE,
					CarInfoActivity.TYPE_ADD);
			startActivity(CarInfoActivity.class, paramsBundle);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a fresh adapter from the current rows instead of updating the old one. The local list
	 * variable hides the ListView field, which is why the field is reached through this.
	 */
	private void loadCars() {
		ArrayList<Car> carList = carDao.getAllCars();
		carAdapter = null;
		carAdapter = new CarAdapter(carList, this);
		this.carList.setAdapter(carAdapter);
	}
}
