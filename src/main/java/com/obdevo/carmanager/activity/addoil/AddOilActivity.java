/*
 * Records one refuelling entry for the current car, either creating a new one or editing one
 * passed in the intent. initViews fills the car header and the form, and seeds dateParts from
 * today or from the record's stored time. The date dialog's listeners write the chosen day back
 * through the static accessors. Saving is triggered by the top-bar right button: it checks the
 * texts, turns the date parts into a millisecond timestamp, stores the record through AddOilDao
 * and queues a server task before closing.
 */
package com.obdevo.carmanager.activity.addoil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.db.AddOilDao;
import com.obdevo.carmanager.dialog.ChooseDateDialog;
import com.obdevo.carmanager.domain.AddOil;
import com.obdevo.carmanager.network.ConnTask;
import com.dradelin.xcfhutils.StringUtil;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AddOilNumWatcher;
import unnamed.AddOilCancelListener;
import unnamed.AddOilDateConfirmListener;

public class AddOilActivity extends BaseActivity implements View.OnClickListener {
	public static final int TYPE_ADD = 0;
	public static final int TYPE_EDIT = 1;
	public static final String OPERATE_TYPE = "operate_type";
	private int operateType;
	private AddOil addOil;
	private EditText mileEdit;
	private EditText costEdit;
	private TextView dateView;
	/**
	 * Index 0 is the day of month, 1 the zero-based Calendar month and 2 the year; displays and
	 * the dialog add 1 to the month, so a stored 0 appears as 1.
	 */
	private int[] dateParts = new int[3];
	/**
	 * Used both when loading and when saving. Saving only sets year, month and day on it, so the
	 * time of day it already holds (now, or the edited record's time) stays in the stored
	 * timestamp.
	 */
	private Calendar calendar = Calendar.getInstance();
	private String costText;
	private String mileText;
	private AddOilDao addOilDao;
	private ChooseDateDialog dateDialog;
	private EditText detailEdit;
	private String detailText;
	private View dateRow;
	private TextView historyView;
	private ImageView carImageView;
	private TextView carNumView;
	private TextView carBrandView;

	// Accessors used by the listeners in the unnamed package
	public static ChooseDateDialog getDateDialog(AddOilActivity activity) {
		return activity.dateDialog;
	}

	/**
	 * Replaces the array reference rather than copying into it, so a later save reads whatever
	 * array the caller passed in.
	 */
	public static int[] setDateParts(AddOilActivity activity, int[] dateParts) {
		activity.dateParts = dateParts;
		return dateParts;
	}

	public static int[] getDateParts(AddOilActivity activity) {
		return activity.dateParts;
	}

	public static TextView getDateView(AddOilActivity activity) {
		return activity.dateView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_addoil);
		initViews();
		initEvents();
	}
	
	protected void onResume()
	{
		super.onResume();
		mApplication.backAssist.statistics.pageviewStart(this, getClass().getSimpleName());
	}
	
	protected void initViews() {
		addOilDao = new AddOilDao(this);
		carImageView = (ImageView) findViewById(R.id.car_icon);
		carNumView = (TextView) findViewById(R.id.car_num);
		carBrandView = (TextView) findViewById(R.id.car_brand);
		// This id is also matched in onClick, so both places must keep using the same value.
		historyView = (TextView) findViewById(R.id.tv_history);
		carNumView.setText(mApplication.car.getNum());
		carBrandView.setText(mApplication.car.getBrand() + "-"
				+ mApplication.car.getModel());
		if (mApplication.carIcon != null) {
			carImageView.setImageBitmap(mApplication.carIcon);
		} else {
			carImageView.setImageResource(R.drawable.ic_car);
		}
		this.setTopBarTitle("加油");
		this.setTopBarLeft(R.drawable.ic_back, this);
		this.setTopBarRight(R.drawable.ic_list, this);
		this.dateView = (TextView) this.findViewById(R.id.tv_aty_add_oil_date);
		this.costEdit = (EditText) this.findViewById(R.id.et_aty_add_oil_cost);
		this.mileEdit = (EditText) this.findViewById(R.id.et_aty_add_oil_mile);
		this.detailEdit = (EditText) this
				.findViewById(R.id.et_aty_add_oil_detail);
		this.dateRow = this.findViewById(R.id.rl_aty_add_oil_date);
		// Today's date is the default for new records; the edit branch below overwrites it from
		// the record.
		this.dateParts[2] = this.calendar.get(Calendar.YEAR);
		this.dateParts[1] = this.calendar.get(Calendar.MONTH);
		this.dateParts[0] = this.calendar.get(Calendar.DAY_OF_MONTH);
		Intent intent = this.getIntent();
		// A missing extra falls back to TYPE_ADD, so an intent without OPERATE_TYPE opens an empty
		// form.
		this.operateType = intent.getIntExtra(OPERATE_TYPE, TYPE_ADD);
		switch (operateType) {
		case TYPE_ADD:
			addOil = new AddOil();
			// The creation time in milliseconds, as a string, becomes the record id that a later
			// edit passes to AddOilDao.update.
			this.addOil.setAddId(System.currentTimeMillis() + "");
			this.dateView.setText(StringUtil.makeDateString(this.dateParts[2],
					this.dateParts[1] + 1, this.dateParts[0]));
			break;
		case TYPE_EDIT:
			this.historyView.setVisibility(View.GONE);
			this.addOil = (AddOil) intent.getSerializableExtra("addOil");
			// addTime must be a decimal millisecond string, as written at save time; anything else
			// makes parseLong throw.
			this.calendar.setTimeInMillis(Long.parseLong(addOil.getAddTime()));
			this.dateParts[2] = this.calendar.get(Calendar.YEAR);
			this.dateParts[1] = this.calendar.get(Calendar.MONTH);
			this.dateParts[0] = this.calendar.get(Calendar.DAY_OF_MONTH);
			this.dateView.setText(this.dateParts[2] + "-"
					+ (this.dateParts[1] + 1) + "-" + this.dateParts[0]);
			// Stored amounts are in data units and are converted for display with getUiMoney;
			// saving converts back with getDataMoney.
			this.costEdit.setText(StringUtil.getUiMoney(this.addOil.getAddCost())+"");
			this.mileEdit.setText(StringUtil.getUiMoney(this.addOil.getAddMile())+"");
			this.detailEdit.setText(this.addOil.getAddDetail());
			break;
		}
	}

	protected void onPause()
	{
		super.onPause();
		mApplication.backAssist.statistics.pageviewEnd(this, getClass().getSimpleName());
	}

	protected void initEvents() {
		this.dateRow.setOnClickListener(this);
		this.historyView.setOnClickListener(this);
		this.mileEdit.addTextChangedListener(new AddOilNumWatcher(this));
		this.costEdit.addTextChangedListener(new AddOilNumWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_left_iv:
			this.defaultFinish();
			break;
		case R.id.tv_history:
			this.startActivity(AddOilHistoryActivity.class);
			break;
		case R.id.rl_aty_add_oil_date:
			// The dialog receives a one-based month, hence the +1 on the stored zero-based value.
			this.dateDialog = new ChooseDateDialog(this, this.dateParts[2],
					this.dateParts[1] + 1, this.dateParts[0]);
			this.dateDialog.setTitle("加油时间");
			this.dateDialog.setButton("取消", new AddOilCancelListener(this),
					"确定", new AddOilDateConfirmListener(this));
			this.dateDialog.show();
			break;
		case R.id.header_right_iv:
			// Texts are trimmed first, so a field holding only spaces counts as empty.
			this.costText = this.costEdit.getText().toString().trim();
			this.mileText = this.mileEdit.getText().toString().trim();
			this.detailText = this.detailEdit.getText().toString().trim();
			boolean inputValid = false;
			// Cost is checked before mileage, so only one message appears per tap; an empty detail
			// is not an error and is saved as a placeholder text instead.
			if (StringUtil.isNull(this.costText)) {
				showCustomToast("金额不能为空！");
			} else if (StringUtil.isNull(this.mileText)) {
				showCustomToast("里程不能为空！");
			} else {
				if (StringUtil.isNull(this.detailText)) {
					this.detailText = "无";
				}
				inputValid = true;
			}
			if (inputValid) {
				Pattern p = Pattern.compile("\\D+");
				ConnTask task = ConnTask.getInstace(this);
				this.addOil.setCarId(mApplication.car.getId());
				// The calendar must be set from dateParts before getTimeInMillis is read, or the
				// old date would be saved.
				this.calendar.set(this.dateParts[2], this.dateParts[1],
						this.dateParts[0]);
				this.addOil.setAddTime(this.calendar.getTimeInMillis() + "");
				this.addOil.setAddMile(StringUtil.getDataMoney(mileText)+"");
				this.addOil.setAddCost(StringUtil.getDataMoney(costText)+"");
				this.addOil.setAddDetail(this.detailText);
				switch (this.operateType) {
				case TYPE_ADD:
					// A new record is queued for upload only when the car id contains a non-digit
					Matcher nonDigits = p.matcher(this.addOil.getCarId());
					// The local insert happens in both cases, before the upload decision.
					this.addOilDao.insert(this.addOil);
					if (nonDigits.find())
						task.addTask(this.mApplication.user, "addOil",
								ConnTask.ACT_INSERT, this.addOil);
					// Opening the history screen before finishing leaves the user on the list in
					// add mode; in edit mode the activity just finishes back to its caller.
					this.startActivity(AddOilHistoryActivity.class);
					break;
				case TYPE_EDIT:
					// Edits are always queued as updates, without the car id check used for
					// inserts.
					this.addOilDao.update(this.addOil.getAddId(), addOil);
					task.addTask(this.mApplication.user, "addOil",
							ConnTask.ACT_UPDATA, this.addOil);
					break;
				}
				this.showCustomToast("保存成功！");
				defaultFinish();
			}
			break;
		}
	}
}
