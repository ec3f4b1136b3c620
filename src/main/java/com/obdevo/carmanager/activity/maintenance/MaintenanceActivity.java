/*
 * Adds or edits one maintenance record for the app's current car, chosen by the operate_type extra
 * (add when absent). Edit mode reads a serialized Maintenance from the maintenance extra and fills
 * the form from it. Picking a date opens a ChooseDateDialog whose listeners are built with this
 * activity and can reach the date state through the static accessors. Saving checks cost and
 * mileage, fills the record, writes it through MaintenanceDao, queues a ConnTask upload and closes
 * the screen. Page-view statistics start in onResume and end in onPause.
 */
package com.obdevo.carmanager.activity.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.db.MaintenanceDao;
import com.obdevo.carmanager.dialog.ChooseDateDialog;
import com.obdevo.carmanager.domain.Maintenance;
import com.obdevo.carmanager.network.ConnTask;
import com.dradelin.xcfhutils.StringUtil;

import java.util.Calendar;
import java.util.regex.Pattern;

import unnamed.MaintenanceNumberWatcher;
import unnamed.MaintenanceMileageWatcher;
import unnamed.MaintenanceCancelListener;
import unnamed.MaintenanceDateSetListener;

public class MaintenanceActivity extends BaseActivity implements OnClickListener {

	public static final int TYPE_ADD = 0;
	public static final int TYPE_EDIT = 1;
	public static final String OPERATE_TYPE = "operate_type";
	private TextView historyButton;
	private View dateLayout;
	private TextView dateText;
	private EditText mileageEdit, costEdit, remarkEdit;
	private ImageView carIconView;
	private TextView carNumView;
	private TextView carBrandView;
	private Maintenance maintenance;
	private int operateType;
	private MaintenanceDao maintenanceDao;
	/**
	 * Holds day, zero-based month and year at indexes 0, 1 and 2, copied from Calendar. The month
	 * is shown and passed to the dialog plus one, so March is stored as 2.
	 */
	private int[] date = new int[3];
	private ChooseDateDialog dateDialog;
	private Calendar calendar = Calendar.getInstance();
	private String costText;
	private String mileageText;
	private String remarkText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintenance);
		initViews();
		initEvents();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with pageviewEnd in onPause.
		mApplication.backAssist.statistics.pageviewStart(this, getClass().getSimpleName());
	}

	@Override
	protected void initViews() {
		maintenanceDao = new MaintenanceDao(this);
		carIconView = (ImageView) findViewById(R.id.maintenance_car_icon);
		carNumView = (TextView) findViewById(R.id.maintenance_car_num);
		carBrandView = (TextView) findViewById(R.id.maintenance_car_brand);
		historyButton = (TextView) findViewById(R.id.maintenance_history_button);
		carNumView.setText(mApplication.car.getNum());
		carBrandView.setText(mApplication.car.getBrand() + "-" + mApplication.car.getModel());
		if (mApplication.carIcon != null) {
			carIconView.setImageBitmap(mApplication.carIcon);
		} else {
			carIconView.setImageResource(R.drawable.image_car_moren);
		}
		setTopBarTitle("保养");
		setTopBarLeft(R.drawable.back_icon, this);
		setTopBarRight(R.drawable.save_icon, this);
		dateText = (TextView) findViewById(R.id.maintenance_date_text);
		costEdit = (EditText) findViewById(R.id.maintenance_cost_edit);
		mileageEdit = (EditText) findViewById(R.id.maintenance_mileage_edit);
		remarkEdit = (EditText) findViewById(R.id.maintenance_remark_edit);
		dateLayout = findViewById(R.id.maintenance_date_layout);
		date[2] = calendar.get(Calendar.YEAR);
		date[1] = calendar.get(Calendar.MONTH);
		date[0] = calendar.get(Calendar.DAY_OF_MONTH);
		Intent intent = getIntent();
		// Values other than the two types fall to default and leave maintenance null.
		operateType = intent.getIntExtra(OPERATE_TYPE, TYPE_ADD);
		switch (operateType) {
			case TYPE_ADD:
				maintenance = new Maintenance();
				// A provisional id; saving in add mode replaces it with a fresh timestamp.
				maintenance.setId(System.currentTimeMillis() + "");
				dateText.setText(StringUtil.makeDateString(date[2], date[1] + 1, date[0]));
				break;
			case TYPE_EDIT:
				historyButton.setVisibility(View.GONE);
				maintenance = (Maintenance) intent.getSerializableExtra("maintenance");
				// The record's time is epoch milliseconds stored as a string, and a null or
				// non-numeric value throws NumberFormatException here.
				calendar.setTimeInMillis(Long.parseLong(maintenance.getTime()));
				date[2] = calendar.get(Calendar.YEAR);
				date[1] = calendar.get(Calendar.MONTH);
				date[0] = calendar.get(Calendar.DAY_OF_MONTH);
				dateText.setText(StringUtil.makeDateString(date[2], date[1] + 1, date[0]));
				// Stored cost and mileage go through getUiMoney for display. Saving converts the
				// typed text back with getDataMoney, so both fields use the same pair of
				// conversions.
				costEdit.setText(StringUtil.getUiMoney(maintenance.getCost()) + "");
				mileageEdit.setText(StringUtil.getUiMoney(maintenance.getMileage()) + "");
				remarkEdit.setText(maintenance.getRemark());
				break;
			default:
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mApplication.backAssist.statistics.pageviewEnd(this, getClass().getSimpleName());
	}

	@Override
	protected void initEvents() {
		dateLayout.setOnClickListener(this);
		historyButton.setOnClickListener(this);

		costEdit.addTextChangedListener(new MaintenanceNumberWatcher(this));
		mileageEdit.addTextChangedListener(new MaintenanceMileageWatcher(this));
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.maintenance_date_layout:
				// The dialog takes year, one-based month and day.
				dateDialog = new ChooseDateDialog(this, date[2], date[1] + 1, date[0]);
				dateDialog.setTitle("保养时间");
				dateDialog.setButton("取消", new MaintenanceCancelListener(this),
						"确定", new MaintenanceDateSetListener(this));
				dateDialog.show();
				break;
			case R.id.maintenance_history_button:
				startActivity(MaintenanceHistoryActivity.class);
				break;
			case R.id.header_back_left_iv:
				defaultFinish();
				break;
			case R.id.header_right_iv:
				// Cost is checked before mileage, so only the first empty field gets a toast and
				// nothing is saved; an empty remark is saved as 无.
				boolean isToAdd = true;
				costText = costEdit.getText().toString().trim();
				mileageText = mileageEdit.getText().toString().trim();
				remarkText = remarkEdit.getText().toString().trim();
				if (StringUtil.isNull(costText)) {
					showCustomToast("金额不能为空！");
					isToAdd = false;
				} else if (StringUtil.isNull(mileageText)) {
					showCustomToast("里程不能为空！");
					isToAdd = false;
				} else if (StringUtil.isNull(remarkText)) {
					remarkText = "无";
				}
				if (isToAdd) {
					// Matches any run of non-digits; the add branch uploads only when the car id
					// contains a non-digit character.
					Pattern pattern = Pattern.compile("\\D+");

					final ConnTask connTask = ConnTask.getInstace(this);
					// Keeps a time already on the record, such as an edited one, and otherwise
					// stamps the current time.
					if (TextUtils.isEmpty(maintenance.getTime())) {
						maintenance.setTime(System.currentTimeMillis() + "");
					}

					maintenance.setCarId(mApplication.car.getId());
					maintenance.setCost(StringUtil.getDataMoney(costText) + "");
					maintenance.setRemark(remarkText);
					maintenance.setContent("");// 添加默认内容
					maintenance.setPlace("");// 添加默认位置
					System.out.println(mApplication.car.getPlace());
					// The reminder mileage copies the car's getPlace value, and the reminder time
					// is always now.
					maintenance.setRemindMile(mApplication.car.getPlace());
					maintenance.setRemindTime(System.currentTimeMillis() + "");
					maintenance.setMileage(StringUtil.getDataMoney(mileageText) + "");
					switch (operateType) {
						case TYPE_ADD:
							maintenance.setId(System.currentTimeMillis() + "");
							maintenanceDao.insert(maintenance);
							if (pattern.matcher(maintenance.getCarId()).find()) {
								connTask.addTask(mApplication.user, "maintenance", ConnTask.ACT_INSERT, maintenance);
							}
							// After an add the history screen is opened, while an edit only
							// returns; both then show the toast and finish.
							startActivity(MaintenanceHistoryActivity.class);
							break;
						case TYPE_EDIT:
							maintenanceDao.update(maintenance, maintenance.getId());
							connTask.addTask(mApplication.user, "maintenance", ConnTask.ACT_UPDATA, maintenance);
							break;
						default:
							break;
					}
					showCustomToast("保存成功！");
					defaultFinish();
				}

			// The save case has no break and falls into default, which only breaks.
			default:
				break;
		}
	}

	/**
	 * Static accessors let outside classes built with this activity, such as the dialog listeners,
	 * read or replace the date state and the record.
	 */
	public static ChooseDateDialog getDateDialog(MaintenanceActivity activity) {
		return activity.dateDialog;
	}

	public static int[] setDate(MaintenanceActivity activity, int[] date) {
		activity.date = date;
		return date;
	}

	public static int[] getDate(MaintenanceActivity activity) {
		return activity.date;
	}

	public static TextView getDateText(MaintenanceActivity activity) {
		return activity.dateText;
	}

	public static Calendar getCalendar(MaintenanceActivity activity) {
		return activity.calendar;
	}

	public static Maintenance getMaintenance(MaintenanceActivity activity) {
		return activity.maintenance;
	}

}
