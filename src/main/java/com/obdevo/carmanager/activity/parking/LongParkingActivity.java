/*
 * A form for adding or editing one long-term parking record: park name, start and end dates, and a
 * cost. The OPERATE_TYPE extra chooses the mode. Add mode builds a new LongPark with a time-based
 * id, a start of now and an end one year later. Edit mode loads the record from the "longPark"
 * serializable extra. The date dialogs are built on each tap, and their button listeners read and
 * write the date arrays, millis strings, calendar and views through the static accessors. The
 * top-right button validates, copies the fields into longPark, writes them through LongParkDao,
 * adds a ConnTask task (on insert only for some car ids) and finishes.
 */
package com.obdevo.carmanager.activity.parking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.db.LongParkDao;
import com.obdevo.carmanager.dialog.ChooseDateDialog;
import com.obdevo.carmanager.domain.LongPark;
import com.obdevo.carmanager.network.ConnTask;
import com.dradelin.xcfhutils.StringUtil;

import java.util.Calendar;
import java.util.regex.Pattern;

import unnamed.DateConfirmListener;
import unnamed.EndCancelListener;
import unnamed.EndConfirmListener;
import unnamed.NumberInputWatcher;
import unnamed.StartCancelListener;

public class LongParkingActivity extends BaseActivity implements View.OnClickListener {

	public static final int TYPE_ADD = 0;
	public static final int TYPE_EDIT = 1;
	public static final String OPERATE_TYPE = "operate_type";
	/**
	 * Read from the intent in initViews, with TYPE_ADD as the default. It decides whether saving
	 * inserts or updates.
	 */
	private int operateType;

	/**
	 * Each date array is laid out as {day, month, year}, with the month zero-based as
	 * Calendar.MONTH gives it. The +1 is added only when formatting the date or opening a dialog.
	 */
	private int[] startDate = new int[3];
	private int[] endDate = new int[3];
	/**
	 * These hold epoch milliseconds as decimal strings, the form in which LongPark stores start
	 * and end times.
	 */
	private String startTimeMillis;
	private String endTimeMillis;
	private String parkName;
	private String cost;
	private EditText parkNameInput;
	private TextView startDateView;
	private TextView endDateView;
	private EditText costInput;
	private View startDateLayout;
	private View endDateLayout;
	private TextView historyView;
	/**
	 * A single Calendar, also shared with the listeners through getCalendar. initViews moves it,
	 * one year ahead in add mode or to the end time in edit mode, so later readers see that
	 * position, not the current time.
	 */
	private Calendar calendar = Calendar.getInstance();
	private ImageView carIconView;
	private TextView carNumView;
	private TextView carBrandModelView;

	private ChooseDateDialog startDateDialog;
	private ChooseDateDialog endDateDialog;
	private LongPark longPark;
	private LongParkDao longParkDao;

	// Accessors used by the listeners in the unnamed package
	public static Calendar getCalendar(LongParkingActivity activity) {
		return activity.calendar;
	}

	public static int[] getStartDate(LongParkingActivity activity) {
		return activity.startDate;
	}

	public static int[] getEndDate(LongParkingActivity activity) {
		return activity.endDate;
	}

	/**
	 * These setters replace the array reference instead of copying values into the existing array.
	 */
	public static void setStartDate(LongParkingActivity activity, int[] date) {
		activity.startDate = date;
	}

	public static void setEndDate(LongParkingActivity activity, int[] date) {
		activity.endDate = date;
	}

	public static String getStartTime(LongParkingActivity activity) {
		return activity.startTimeMillis;
	}

	public static void setStartTime(LongParkingActivity activity, String time) {
		activity.startTimeMillis = time;
	}

	public static void setEndTime(LongParkingActivity activity, String time) {
		activity.endTimeMillis = time;
	}

	public static ChooseDateDialog getStartDateDialog(LongParkingActivity activity) {
		return activity.startDateDialog;
	}

	public static ChooseDateDialog getEndDateDialog(LongParkingActivity activity) {
		return activity.endDateDialog;
	}

	public static TextView getStartDateView(LongParkingActivity activity) {
		return activity.startDateView;
	}

	public static TextView getEndDateView(LongParkingActivity activity) {
		return activity.endDateView;
	}

	public static void showToast(LongParkingActivity activity, String msg) {
		activity.showCustomToast(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_long_parking);
		initViews();
		initEvents();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mApplication.backAssist.statistics.pageviewStart(this, this.getClass()
				.getSimpleName());
	}

	@Override
	protected void initViews() {
		longParkDao = new LongParkDao(this);
		carIconView = (ImageView) findViewById(R.id.car_icon);
		carNumView = (TextView) findViewById(R.id.car_number);
		carBrandModelView = (TextView) findViewById(R.id.car_brand_model);
		historyView = (TextView) findViewById(R.id.parking_history);

		carNumView.setText(mApplication.car.getNum());
		carBrandModelView.setText(mApplication.car.getBrand() + "-"
				+ mApplication.car.getModel());
		if (mApplication.carIcon != null) {
			carIconView.setImageBitmap(mApplication.carIcon);
		} else {
			carIconView.setImageResource(R.drawable.car_dummy);
		}

		setTopBarTitle("长期停车");
		setTopBarLeft(R.drawable.top_bar_left, this);
		setTopBarRight(R.drawable.top_bar_yes, this);

		parkNameInput = (EditText) findViewById(R.id.park_name_input);
		startDateView = (TextView) findViewById(R.id.date_start);
		endDateView = (TextView) findViewById(R.id.date_end);
		costInput = (EditText) findViewById(R.id.park_cost);

		startDateLayout = findViewById(R.id.date_start_layout);
		endDateLayout = findViewById(R.id.date_end_layout);

		Intent intent = getIntent();
		operateType = intent.getIntExtra(OPERATE_TYPE, TYPE_ADD);
		switch (operateType) {
		case TYPE_ADD:
			longPark = new LongPark();
			// The new record's id is the creation time in milliseconds, written as a string.
			longPark.setId(System.currentTimeMillis() + "");

			// The start fields are read before the year is bumped, so the start is the current
			// moment.
			startDate[2] = calendar.get(Calendar.YEAR);
			startDate[1] = calendar.get(Calendar.MONTH);
			startDate[0] = calendar.get(Calendar.DAY_OF_MONTH);
			startTimeMillis = calendar.getTimeInMillis() + "";
			// Only the year field grows by one, so the end keeps the start's day and month one
			// year later.
			calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
			endTimeMillis = calendar.getTimeInMillis() + "";
			endDate[2] = calendar.get(Calendar.YEAR);
			endDate[1] = calendar.get(Calendar.MONTH);
			endDate[0] = calendar.get(Calendar.DAY_OF_MONTH);

			startDateView.setText(StringUtil.makeDateString(startDate[2],
					startDate[1] + 1, startDate[0]));
			endDateView.setText(StringUtil.makeDateString(endDate[2],
					endDate[1] + 1, endDate[0]));

			break;
		case TYPE_EDIT:
			// In edit mode the history link is hidden.
			historyView.setVisibility(View.INVISIBLE);

			longPark = (LongPark) intent.getSerializableExtra("longPark");
			// The stored start and end must be numeric millisecond strings, otherwise
			// Long.parseLong throws.
			calendar.setTimeInMillis(Long.parseLong(longPark.getParkStartTime()));
			startTimeMillis = calendar.getTimeInMillis() + "";
			startDate[2] = calendar.get(Calendar.YEAR);
			startDate[1] = calendar.get(Calendar.MONTH);
			startDate[0] = calendar.get(Calendar.DAY_OF_MONTH);
			startDateView.setText(StringUtil.makeDateString(startDate[2],
					startDate[1] + 1, startDate[0]));

			calendar.setTimeInMillis(Long.parseLong(longPark.getParkEndTime()));
			endTimeMillis = calendar.getTimeInMillis() + "";
			endDate[2] = calendar.get(Calendar.YEAR);
			endDate[1] = calendar.get(Calendar.MONTH);
			endDate[0] = calendar.get(Calendar.DAY_OF_MONTH);
			endDateView.setText(StringUtil.makeDateString(endDate[2],
					endDate[1] + 1, endDate[0]));

			// The stored cost is turned back into display form with getUiMoney. Saving converts it
			// again with getDataMoney, so an unchanged value is written back in data form.
			costInput.setText(StringUtil.getUiMoney(longPark.getParkCost()) + "");
			parkNameInput.setText(longPark.getParkName());

			break;
		}
	}

	@Override
	protected void initEvents() {
		startDateLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);
		historyView.setOnClickListener(this);
		costInput.addTextChangedListener(new NumberInputWatcher(
				LongParkingActivity.this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		mApplication.backAssist.statistics.pageviewEnd(this, this.getClass()
				.getSimpleName());
	}

	@Override
	public void onClick(View view) {
		// saved becomes true only when both the trimmed name and the trimmed cost are non-empty;
		// otherwise a toast names the first empty field.
		boolean saved = false;
		switch (view.getId()) {
		case R.id.parking_history:
			startActivity(LongParkHistoryActivity.class);
			break;
		case R.id.date_start_layout:
			// The dialog is given a one-based month. A new dialog replaces the field on each tap,
			// and the listeners reach it through getStartDateDialog.
			startDateDialog = new ChooseDateDialog(this, startDate[2],
					startDate[1] + 1, startDate[0]);
			startDateDialog.setTitle("起始时间");
			startDateDialog.setButton("取消", new StartCancelListener(this), "确定",
					new DateConfirmListener(this));
			startDateDialog.show();
			break;
		case R.id.date_end_layout:
			endDateDialog = new ChooseDateDialog(this, endDate[2],
					endDate[1] + 1, endDate[0]);
			endDateDialog.setTitle("终止时间");
			endDateDialog.setButton("取消", new EndCancelListener(this), "确定",
					new EndConfirmListener(this));
			endDateDialog.show();

			break;
		case R.id.header_back_left_iv:
			defaultFinish();
			break;
		case R.id.header_right_iv:
			parkName = parkNameInput.getText().toString().trim();
			cost = costInput.getText().toString().trim();

			if (StringUtil.isNull(parkName)) {
				showCustomToast("车位名称不能为空！");
			} else if (StringUtil.isNull(cost)) {
				showCustomToast("金额不能为空！");
			} else {
				saved = true;
			}
			if (saved) {
				// The pattern "\\D+" with find() is true when the string holds at least one
				// non-digit character. For example, "12345" gives false and "a12" gives true. It
				// is used only by the add branch below.
				Pattern p = Pattern.compile("\\D+");

				ConnTask conn = ConnTask.getInstace(this);
				longPark.setParkName(parkName);
				longPark.setCarId(mApplication.car.getId());
				longPark.setParkStartTime(startTimeMillis);
				longPark.setParkEndTime(endTimeMillis);
				// The reminder time is set to the same value as the end time.
				longPark.setParkRemindTime(endTimeMillis);
				// The cost is stored as the string form of getDataMoney's result;
				// LongParkHistoryActivity later sums these strings with Long.parseLong.
				longPark.setParkCost(StringUtil.getDataMoney(cost) + "");
				longPark.setCarPlace("");

				switch (operateType) {
				case TYPE_ADD:
					longParkDao.insert(longPark);
					
					// only upload when the car id is not a purely numeric local id
					if (p.matcher(longPark.getCarId()).find()) {
						conn.addTask(mApplication.user, "longPark", ConnTask.ACT_INSERT, longPark);
					}
					
					// After an insert the history screen is opened and this screen then finishes.
					// Edit mode only finishes, back to whatever screen opened it.
					startActivity(LongParkHistoryActivity.class);
					break;
				case TYPE_EDIT:
					longParkDao.update(longPark, longPark.getId());
					// Unlike an insert, an update is added to the ConnTask queue whatever the car
					// id is.
					conn.addTask(mApplication.user, "longPark", ConnTask.ACT_UPDATA, longPark);
					break;
				}
				showCustomToast("保存成功！");
				defaultFinish();
			}
			break;
		}
	}
}
