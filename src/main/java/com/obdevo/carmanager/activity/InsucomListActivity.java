/*
 * Lists the insurance records stored for the car in the "carid" intent extra and opens
 * InsucomInfoActivity to add or edit them. When the car has no records, onCreate opens the add
 * screen at once and finishes itself. onResume rereads the list each time the screen returns, so
 * records saved on the info screen appear. A message with what equal to 1 sent to the public
 * handler, reachable through INSTANCE, triggers the same reload. Item click and long-click
 * listeners work through the static accessors.
 */
package com.obdevo.carmanager.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.adapter.InsucomAdapter;
import com.obdevo.carmanager.db.InsucomDao;
import com.obdevo.carmanager.domain.Insucom;

import java.util.List;

import unnamed.InsucomListItemClickListener;
import unnamed.InsucomListItemLongClickListener;

public class InsucomListActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
	
	private ImageView addButton;
	private ListView listView;
	private InsucomAdapter adapter;
	private InsucomDao insucomDao;
	private List<Insucom> insucoms;
	private String carId;
	/**
	 * Set in onCreate to the most recently created instance and never cleared in this class.
	 */
	public static InsucomListActivity INSTANCE;
	public Handler handler;

	// Accessors used by the listeners in the unnamed package
	public static InsucomAdapter getInsucomAdapter(InsucomListActivity activity) {
		return activity.adapter;
	}

	public static InsucomDao getInsucomDao(InsucomListActivity activity) {
		return activity.insucomDao;
	}

	public static BaseApplication getApp(InsucomListActivity activity) {
		return activity.mApplication;
	}

	public static void openActivity(InsucomListActivity activity, Class<?> cls, Bundle bundle) {
		activity.startActivity(cls, bundle);
	}

	public static void showMessage(InsucomListActivity activity, String msg) {
		activity.showCustomToast(msg);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		INSTANCE = this;
		handler = new Handler(this);
		setContentView(R.layout.activity_insucom_list);
		insucomDao = new InsucomDao(this);
		carId = getIntent().getStringExtra("carid");
		// This first read only decides whether the list is empty; onResume reads it again through
		// reloadData before anything is shown.
		insucoms = insucomDao.getAllInsucom(carId);
		// With no records the add screen is opened with TYPE_ADD and the car id and this screen
		// finishes, but onCreate still runs initViews and initEvents afterwards.
		if (insucoms.size()==0) {
			Bundle bundle = new Bundle();
			bundle.putInt(InsucomInfoActivity.OPERATE_TYPE, InsucomInfoActivity.TYPE_ADD);
			bundle.putString("carid", carId);
			startActivity(InsucomInfoActivity.class, bundle);
			finish();
			showCustomToast("你还没有添加保险，请添加吧。");
		}
		initViews();
		initEvents();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mApplication.backAssist.statistics.pageviewEnd(this, this.getClass().getSimpleName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume also covers the first display, since onResume follows
		// onCreate; reloadData needs listView, which initViews has set by then.
		reloadData();
		mApplication.backAssist.statistics.pageviewStart(this, this.getClass().getSimpleName());
	}

	@Override
	protected void initViews() {
		setTopBarTitle("保险管理");
		addButton = (ImageView)findViewById(R.id.top_bar_right_btn);
		addButton.setVisibility(View.VISIBLE);
		addButton.setBackgroundResource(R.drawable.top_add_btn_bg);
		listView = (ListView)findViewById(R.id.insucom_listview);
	}

	@Override
	protected void initEvents() {
		setTopBarLeft(R.drawable.top_back_btn_bg, this);
		addButton.setOnClickListener(this);
		listView.setOnItemClickListener(new InsucomListItemClickListener(this));
		listView.setOnItemLongClickListener(new InsucomListItemLongClickListener(this));
	}
	
	public void reloadData(){
		// Rebuilds the adapter over a freshly read list instead of updating the old one.
		adapter = null;
		insucoms = null;
		insucoms = insucomDao.getAllInsucom(carId);
		adapter = new InsucomAdapter(insucoms, this);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.header_back_left_iv:
			defaultFinish();
			break;
		case R.id.top_bar_right_btn:
			// Sends the same extras as the empty-list path in onCreate.
			bundle = new Bundle();
			bundle.putInt(InsucomInfoActivity.OPERATE_TYPE, InsucomInfoActivity.TYPE_ADD);
			bundle.putString("carid", carId);
			startActivity(InsucomInfoActivity.class, bundle);
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Other message codes are ignored, but true is still returned.
		case 1:
			reloadData();
			break;
		}
		return true;
	}

}
