/*
 * Shows the current car's long-term parking records in a list, with a total cost and a record
 * count above it. Each onResume re-reads every record for mApplication.car from LongParkDao, binds
 * a fresh LongParkAdapter and recomputes the summary, and a Handler message with what == 1 runs
 * the same reload. onCreate sets the static INSTANCE and handler, and static accessors hand the
 * list, DAO, application and startActivity to the item click and long-click listeners. The top-bar
 * plus button opens LongParkingActivity in add mode.
 */
package com.obdevo.carmanager.activity.parking;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.adapter.LongParkAdapter;
import com.obdevo.carmanager.db.LongParkDao;
import com.obdevo.carmanager.domain.LongPark;
import com.dradelin.xcfhutils.StringUtil;

import java.util.List;

import unnamed.LongParkItemClickListener;
import unnamed.LongParkLongClickListener;

public class LongParkHistoryActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	private List<LongPark> longParks;
	private LongParkDao longParkDao;

	/**
	 * Set in onCreate to the most recently created instance, together with handler.
	 */
	public static LongParkHistoryActivity INSTANCE;
	public Handler handler;
	private ListView listView;
	private TextView totalCostView;
	private TextView recordCountView;

	// Accessors used by the listeners in the unnamed package
	public static List<LongPark> getLongParks(LongParkHistoryActivity activity) {
		return activity.longParks;
	}

	public static LongParkDao getLongParkDao(LongParkHistoryActivity activity) {
		return activity.longParkDao;
	}

	public static BaseApplication getApp(LongParkHistoryActivity activity) {
		return activity.mApplication;
	}

	public static void openActivity(LongParkHistoryActivity activity, Class<?> cls, Bundle bundle) {
		activity.startActivity(cls, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		INSTANCE = this;
		// Messages sent to this handler are delivered to handleMessage on this activity.
		handler = new Handler(this);
		setContentView(R.layout.activity_parking_history);
		initViews();
		initEvents();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mApplication.backAssist.statistics.pageviewStart(this, this.getClass()
				.getSimpleName());

		// Reloading here means a record added or edited in LongParkingActivity shows up once this
		// screen is back in front.
		reloadData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mApplication.backAssist.statistics.pageviewEnd(this, this.getClass()
				.getSimpleName());
	}

	/**
	 * The list is fetched by the current car's id, and updateView runs only after the new list is
	 * bound, so the totals always describe the rows on screen.
	 */
	public void reloadData() {
		longParks = null;
		longParks = longParkDao.getAllParks(mApplication.car.getId());

		LongParkAdapter adapter = new LongParkAdapter(longParks, this);
		listView.setAdapter(adapter);
		listView.setAdapter(adapter);
		updateView();
	}

	@Override
	protected void initViews() {
		setTopBarTitle("长期停车记录");
		setTopBarLeft(R.drawable.top_bar_left, this);
		setTopBarRight(R.drawable.top_bar_plus, this);

		listView = (ListView) findViewById(R.id.long_park_listView);
		// The DAO is created in initViews from onCreate, before onResume first calls reloadData.
		longParkDao = new LongParkDao(this);
		totalCostView = (TextView) findViewById(R.id.total_cost);
		recordCountView = (TextView) findViewById(R.id.record_count);
	}

	@Override
	protected void initEvents() {
		// Both listeners get this activity and reach its data through the static accessors above.
		listView.setOnItemClickListener(new LongParkItemClickListener(this));
		listView.setOnItemLongClickListener(new LongParkLongClickListener(this));
	}

	/**
	 * Each cost string is parsed as a long and summed; for example, costs "1500" and "2500" give
	 * 4000, which is then formatted by getUiMoney. A cost that is not a plain integer string makes
	 * Long.parseLong throw NumberFormatException. An empty list shows the no-records text and
	 * blanks the count.
	 */
	public void updateView() {
		if (longParks.size() > 0) {
			long total = 0;
			for (LongPark l : longParks) {
				// Each cost is stored in data form; the sum is shown through getUiMoney.
				total += Long.parseLong(l.getParkCost());
			}
			totalCostView.setText("总费用为" + StringUtil.getUiMoney(total + "") + "元");
			recordCountView.setText("共" + longParks.size() + "条记录");
		} else {
			totalCostView.setText("未有停车记录！");
			recordCountView.setText("");
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only what == 1 triggers work. Every message, including unknown ones, returns true, so
		// each one counts as handled.
		switch (msg.what) {
		case 1:
			reloadData();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.header_back_left_iv:
			defaultFinish();
			break;
		case R.id.header_right_iv:
			// The add mode is passed as the OPERATE_TYPE extra, which LongParkingActivity reads in
			// initViews.
			bundle.putInt(LongParkingActivity.OPERATE_TYPE,
					LongParkingActivity.TYPE_ADD);
			startActivity(LongParkingActivity.class, bundle);
			break;
		default:
			break;
		}
	}
}
