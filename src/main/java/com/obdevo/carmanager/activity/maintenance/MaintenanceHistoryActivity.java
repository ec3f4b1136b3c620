/*
 * Lists the current car's maintenance records with their total cost and count, and keeps the
 * maintenance-notice preference on a toggle. reloadDate rebuilds the list and summary on every
 * onResume and whenever the handler receives message 1; INSTACE and the public handler let other
 * classes reach the latest instance to ask for that. Item clicks and long clicks go to listeners
 * built with this activity, which can reach the list, DAO and application through the static
 * accessors. The add icon opens MaintenanceActivity in add mode.
 */
package com.obdevo.carmanager.activity.maintenance;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.adapter.MaintenanceAdapter;
import com.obdevo.carmanager.db.MaintenanceDao;
import com.obdevo.carmanager.domain.Maintenance;
import com.dradelin.xcfhutils.StringUtil;

import java.util.List;

import unnamed.MaintenanceHistoryItemClickListener;
import unnamed.MaintenanceHistoryItemLongClickListener;

public class MaintenanceHistoryActivity extends BaseActivity implements Handler.Callback, OnClickListener {
	private TextView totalCostText;
	private TextView countText;
	private MaintenanceDao maintenanceDao;
	private ListView historyList;
	private ToggleButton noticeToggle;

	private List<Maintenance> maintenances;
	private MaintenanceAdapter adapter;
	public Handler handler;

	/**
	 * Set to the most recently created instance in onCreate and never cleared in this class.
	 */
	public static MaintenanceHistoryActivity INSTACE;

	public static List<Maintenance> getMaintenances(MaintenanceHistoryActivity activity) {
		return activity.maintenances;
	}

	public static void launchActivity(MaintenanceHistoryActivity activity, Class clazz,
			Bundle bundle) {
		activity.startActivity(clazz, bundle);
	}

	public static MaintenanceDao getMaintenanceDao(MaintenanceHistoryActivity activity) {
		return activity.maintenanceDao;
	}

	public static BaseApplication getBaseApplication(MaintenanceHistoryActivity activity) {
		return activity.mApplication;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintenance_history);

		handler = new Handler(this);
		INSTACE = this;

		initViews();
		initEvents();

		// onResume runs right after onCreate and reloads again, which also fills the summary texts
		// this block leaves unset.
		maintenances = maintenanceDao.getAllMaintenances(mApplication.car.getId());
		adapter = new MaintenanceAdapter(maintenances, this);
		historyList.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mApplication.backAssist.statistics.pageviewStart(this, getClass().getSimpleName());
		reloadDate();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mApplication.backAssist.statistics.pageviewEnd(this, getClass().getSimpleName());
	}

	/**
	 * Re-queries the DAO and swaps in a new adapter rather than updating the old one, then
	 * refreshes the summary. It touches views, so it must run on the main thread, and the handler
	 * built here on the activity's thread ensures that for message 1.
	 */
	public void reloadDate() {
		maintenances = null;
		adapter = null;
		maintenances = maintenanceDao.getAllMaintenances(mApplication.car.getId());
		adapter = new MaintenanceAdapter(maintenances, this);
		historyList.setAdapter(adapter);
		updateView();
	}

	@Override
	protected void initViews() {
		setTopBarTitle("保养历史记录");
		setTopBarLeft(R.drawable.back_icon, this);
		setTopBarRight(R.drawable.add_icon, this);
		historyList = (ListView) findViewById(R.id.maintenance_history_list);
		maintenanceDao = new MaintenanceDao(this);
		totalCostText = (TextView) findViewById(R.id.maintenance_history_top_text);
		countText = (TextView) findViewById(R.id.maintenance_history_top_text_0);
		noticeToggle = (ToggleButton) findViewById(R.id.maintenance_notice_toggle);
		noticeToggle.setChecked(pm.getNeedMaintenanceNotice());
	}

	@Override
	protected void initEvents() {
		noticeToggle.setOnClickListener(this);
		historyList.setOnItemClickListener(new MaintenanceHistoryItemClickListener(this));

		historyList.setOnItemLongClickListener(new MaintenanceHistoryItemLongClickListener(this));
	}

	public void updateView() {
		if (maintenances.size() > 0) {
			long total = 0;
			for (Maintenance maintenance : maintenances) {
				// Costs are summed as whole-number strings: costs 1500 and 2500 give a total of
				// 4000, shown through getUiMoney, and a count of 2. A cost that is not a whole
				// number throws NumberFormatException.
				total += Long.parseLong(maintenance.getCost());
			}
			totalCostText.setText("总保养费用为" + StringUtil.getUiMoney(total + "") + "元");
			countText.setText("共保养" + maintenances.size() + "次");
		} else {
			totalCostText.setText("未有保养记录！");
			countText.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_right_iv:
				Bundle bundle = new Bundle();
				bundle.putInt(MaintenanceActivity.OPERATE_TYPE, MaintenanceActivity.TYPE_ADD);
				startActivity(MaintenanceActivity.class, bundle);
				break;
			case R.id.header_back_left_iv:
				defaultFinish();
				break;
			case R.id.maintenance_notice_toggle:
				// The preference follows the toggle's state after the click has flipped it.
				if (noticeToggle.isChecked()) {
					pm.setNeedMaintenanceNotice(true);
				} else {
					pm.setNeedMaintenanceNotice(false);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only what == 1 triggers a reload; every message is reported as handled by returning
		// true.
		switch (msg.what) {
			case 1:
				reloadDate();
				break;
		}
		return true;
	}
}
