/*
 * Lists every refuelling record of the current car, with total cost, total mileage and the number
 * of fills. reloadData re-reads the records from AddOilDao and rebuilds the adapter. It runs on
 * every onResume and whenever the handler receives message 1, so changes made in AddOilActivity or
 * by the item listeners show up. The static INSTANCE and the accessors let code outside the class
 * reach this screen and its data.
 */
package com.obdevo.carmanager.activity.addoil;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.adapter.AddOilAdapter;
import com.obdevo.carmanager.db.AddOilDao;
import com.obdevo.carmanager.domain.AddOil;
import com.dradelin.xcfhutils.StringUtil;

import java.util.List;

import unnamed.AddOilHistoryItemClickListener;
import unnamed.AddOilHistoryItemLongClickListener;

public class AddOilHistoryActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener {
	/**
	 * Set in onCreate, so it points at the most recently created instance.
	 */
	public static AddOilHistoryActivity INSTANCE;
	private List<AddOil> addOils;
	private ListView historyList;
	private AddOilDao addOilDao;
	private TextView totalCostView;
	private TextView countView;
	/**
	 * Created in onCreate with this activity as its callback, so messages sent to it arrive in
	 * handleMessage on the main thread.
	 */
	public Handler handler;

	// Accessors used by the listeners in the unnamed package
	public static List<AddOil> getAddOils(AddOilHistoryActivity activity) {
		return activity.addOils;
	}

	public static void openActivity(AddOilHistoryActivity activity, Class cls, Bundle bundle) {
		activity.startActivity(cls, bundle);
	}

	public static void doDefaultFinish(AddOilHistoryActivity activity) {
		activity.defaultFinish();
	}

	public static BaseApplication getBaseApplication(AddOilHistoryActivity activity) {
		return activity.mApplication;
	}

	public static AddOilDao getAddOilDao(AddOilHistoryActivity activity) {
		return activity.addOilDao;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler(this);
		setContentView(R.layout.aty_add_oil_history);
		INSTANCE = this;
		initViews();
		initEvents();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mApplication.backAssist.statistics.pageviewStart(this, getClass().getSimpleName());
		this.reloadData();
	}
	
	protected void onPause() {
		super.onPause();
		mApplication.backAssist.statistics.pageviewEnd(this, getClass().getSimpleName());
	}

	/**
	 * The adapter is recreated on every call instead of being refreshed in place.
	 */
	public void reloadData() {
		addOils = null;
		addOils = addOilDao.getAllAddOils(mApplication.car.getId());
		AddOilAdapter addOilAdapter = new AddOilAdapter(addOils, this);
		historyList.setAdapter(addOilAdapter);
		if (addOils.size() > 0) {
			long totalCost = 0;
			long totalMile = 0;
			// The totals add the stored data units and are shown through getUiMoney like each row.
			for (AddOil aThisOil : addOils) {
				// Each stored amount must be a plain integer string; a row holding anything else
				// makes parseLong throw and the reload fails. Example: costs "100" and "250" sum
				// to 350 before conversion.
				totalCost += Long.parseLong(aThisOil.getAddCost());
				totalMile += Long.parseLong(aThisOil.getAddMile());
			}
			this.totalCostView.setText("总加油费用为" + StringUtil.getUiMoney(totalCost + "") + "元\n总加油里程"
					+ StringUtil.getUiMoney(totalMile + "")
					+ "公里");
			this.countView.setText("共加油" + addOils.size() + "次");
		} else {
			// With no records the totals line shows a notice and the count line is cleared.
			this.totalCostView.setText("未有加油记录！");
			this.countView.setText("");
		}
	}

	@Override
	protected void initEvents() {
		this.historyList.setOnItemClickListener(new AddOilHistoryItemClickListener(this));
		this.historyList.setOnItemLongClickListener(new AddOilHistoryItemLongClickListener(this));
	}

	@Override
	protected void initViews() {
		this.setTopBarTitle("加油记录");
		this.setTopBarRight(R.drawable.ic_add, this);
		this.setTopBarLeft(R.drawable.ic_back, this);
		this.historyList = (ListView) this.findViewById(R.id.lv_aty_aty_history_oil);
		this.addOilDao = new AddOilDao(this);
		this.totalCostView = (TextView) this.findViewById(R.id.tv_aty_aty_history_oil_cost);
		this.countView = (TextView) this.findViewById(R.id.tv_aty_aty_history_oil_count);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_left_iv:
			defaultFinish();
			break;
		case R.id.header_right_iv:
			Bundle data = new Bundle();
			// AddOilActivity reads this key and opens an empty form for TYPE_ADD.
			data.putInt(AddOilActivity.OPERATE_TYPE, AddOilActivity.TYPE_ADD);
			this.startActivity(AddOilActivity.class, data);
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Only what == 1 triggers a reload; other messages are ignored but still reported as
		// handled by returning true.
		case 1:
			this.reloadData();
			break;
		}
		return true;
	}

}
