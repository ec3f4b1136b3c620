/*
 * Adds a new car or edits an existing one, chosen by the OPERATE_TYPE int extra: TYPE_ADD by
 * default, or TYPE_EDIT with a serialized Car under "car". initViews fills the form and sets car,
 * and onResume relies on that when it reads the car's id to show the latest insurer. onClick sends
 * each tapped view to a sub-screen, a dialog, a phone call or the save path. Saving writes the Car
 * through CarDao, queues the same change on the ConnTask singleton and stores the nickname through
 * pm. Leaving an unsaved new car goes through carInfofinish, and public static accessors let
 * outside code read and set private form state.
 */
package com.obdevo.carmanager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.BaseCustomDialog;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.db.CarDao;
import com.obdevo.carmanager.db.InsucomDao;
import com.obdevo.carmanager.dialog.ChooseDateDialog;
import com.obdevo.carmanager.dialog.SingleChoiseDialog;
import com.obdevo.carmanager.domain.Car;
import com.obdevo.carmanager.domain.Insucom;
import com.obdevo.carmanager.network.ConnTask;
import com.dradelin.xcfhutils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.CarInfoCancelListener;
import unnamed.CarInfoCloseListener;
import unnamed.CarInfoDateListener;
import unnamed.CarInfoExitListener;
import unnamed.CarInfoItemClickListener;
import unnamed.CarInfoTextWatcher;

public class CarInfoActivity extends BaseActivity implements View.OnClickListener {

	private View brandLayout, dateLayout, insuranceLayout, priceLayout;
	private ImageView regionIcon, callImage, brandImage;
	private EditText plateEdit, carNameEdit, businessEdit, businessPhoneEdit;
	private TextView brandText, insucomText, dateText, priceText, provinceText;
	/**
	 * Form values kept between steps: brand and model come back from ChooseBrandActivity,
	 * checkEdit sets plateNumber, business and businessPhone, and buyTimeStr holds the purchase
	 * time as epoch milliseconds written in decimal.
	 */
	private String brand, model, plateNumber, business, businessPhone,
			buyTimeStr;
	private BaseApplication carApp;
	private CarDao carDao;
	private InsucomDao insucomDao;
	private Car car;
	/**
	 * operateType is TYPE_ADD or TYPE_EDIT, taken from the intent. regionIndex is the row
	 * preselected in the region dialog. dateArray holds the purchase date as day, month (1-12) and
	 * year at indexes 0, 1 and 2.
	 */
	private int operateType, regionIndex, dateArray[];
	private Calendar calendar;
	/**
	 * Set only for a new car that has not been saved yet. Both back paths read it to decide
	 * whether to warn before leaving, and clear it so that a second press exits.
	 */
	private boolean unsavedFlag;
	private SingleChoiseDialog regionDialog;
	private String regions[];
	private ConnTask connTask;
	private ChooseDateDialog dateDialog;

	public final static int TYPE_ADD = 0;
	public final static int TYPE_EDIT = 1;
	public final static String OPERATE_TYPE = "operate_type";

	/**
	 * Defaults are set at construction because initViews writes into dateArray and reads calendar,
	 * so both must already exist by onCreate.
	 */
	public CarInfoActivity() {
		regionIndex = 0;
		dateArray = new int[3];
		calendar = Calendar.getInstance();
		unsavedFlag = false;
	}

	/**
	 * Static accessors that give code outside this class access to private fields; each setter
	 * returns the value it stored.
	 */
	public static int setRegionIndex(CarInfoActivity activity, int index) {
		activity.regionIndex = index;
		return index;
	}

	public static ImageView getCallImage(CarInfoActivity activity) {
		return activity.callImage;
	}

	public static String setBuyTime(CarInfoActivity activity, String time) {
		activity.buyTimeStr = time;
		return time;
	}

	/**
	 * Replaces the array object itself, so the new array must keep the day, month, year order that
	 * initViews and the date dialog use.
	 */
	public static int[] setDateParts(CarInfoActivity activity, int[] date) {
		activity.dateArray = date;
		return date;
	}

	public static String[] getRegions(CarInfoActivity activity) {
		return activity.regions;
	}

	public static TextView getProvinceText(CarInfoActivity activity) {
		return activity.provinceText;
	}

	public static int getRegionIndex(CarInfoActivity activity) {
		return activity.regionIndex;
	}

	public static SingleChoiseDialog getRegionDialog(CarInfoActivity activity) {
		return activity.regionDialog;
	}

	public static ChooseDateDialog getDateDialog(CarInfoActivity activity) {
		return activity.dateDialog;
	}

	public static int[] getDateParts(CarInfoActivity activity) {
		return activity.dateArray;
	}

	public static TextView getDateText(CarInfoActivity activity) {
		return activity.dateText;
	}

	public static Calendar getCalendar(CarInfoActivity activity) {
		return activity.calendar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.current2);
		carApp = (BaseApplication) getApplication();
		initViews();
		initEvents();

		insucomDao = new InsucomDao(this);

		connTask = ConnTask.getInstace(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mApplication.backAssist.statistics.pageviewStart(this, getClass()
				.getSimpleName());
		// Runs on every resume, so insurers added on the sub-screens show up when the user
		// returns. It shows the company of the last record stored under this car's id, or clears
		// the text when there is none.
		ArrayList<Insucom> list = insucomDao.getAllInsucom(car.getId());
		if (list != null && list.size() > 0) {
			insucomText.setText(list.get(list.size() - 1).getCompany());
		} else
			insucomText.setText("");
	}

	@Override
	protected void onPause() {
		super.onPause();
		mApplication.backAssist.statistics.pageviewEnd(this, getClass()
				.getSimpleName());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode 1 counts as a brand choice, whatever the request code. Any other result,
		// such as a cancelled pick, leaves brand and model unchanged.
		if (resultCode == 1) {
			brand = data.getStringExtra("brand");
			model = data.getStringExtra("model");
			brandText.setText(brand + "-" + model);
			brandImage.setImageBitmap(ChooseBrandActivity.getIcon(brand,
					getAssets()));
		}
	}

	@Override
	protected void initViews() {
		brandImage = (ImageView) findViewById(R.id.current2_brand_image);
		brandLayout = findViewById(R.id.current2_brand_layout);
		brandText = (TextView) findViewById(R.id.current2_brand_text);
		insucomText = (TextView) findViewById(R.id.current2_insurance_text);
		callImage = (ImageView) findViewById(R.id.current2_call_image);
		regionIcon = (ImageView) findViewById(R.id.current2_region_icon);
		priceText = (TextView) findViewById(R.id.current2_price_text);
		priceLayout = findViewById(R.id.current2_price_layout);
		carNameEdit = (EditText) findViewById(R.id.current2_car_name_edit);
		setTopBarRight(R.drawable.top_bar_save_bg, this);
		setTopBarLeft(R.drawable.top_bar_back_bg, this);
		insuranceLayout = findViewById(R.id.current2_insurance_layout);
		dateLayout = findViewById(R.id.current2_date_layout);
		dateText = (TextView) findViewById(R.id.current2_date_text);
		businessPhoneEdit = (EditText) findViewById(R.id.current2_business_phone_edit);
		plateEdit = (EditText) findViewById(R.id.current2_plate_edit);
		businessEdit = (EditText) findViewById(R.id.current2_business_edit);
		provinceText = (TextView) findViewById(R.id.current2_region_text);
		regions = getResources().getStringArray(R.array.provinces);
		carDao = new CarDao(this);
		Intent intent = getIntent();
		// A missing extra falls back to TYPE_ADD.
		operateType = intent.getIntExtra(OPERATE_TYPE, TYPE_ADD);
		// Starts from today. Calendar.MONTH is zero-based, so March (2) is stored as 3.
		dateArray[2] = calendar.get(Calendar.YEAR);
		dateArray[1] = calendar.get(Calendar.MONTH) + 1;
		dateArray[0] = calendar.get(Calendar.DAY_OF_MONTH);
		buyTimeStr = "" + calendar.getTimeInMillis();
		switch (operateType) {
		case TYPE_ADD:
			unsavedFlag = true;
			// A new car is refused once five cars are already stored: a toast is shown and
			// defaultFinish is called, and the rest of this case still runs.
			if (carDao.getAllCars().size() >= 5) {
				showCustomToast("您不会有那么多车吧~只能添加5辆车哦！");
				defaultFinish();
			}
			// New cars start at 5000, one of the two values that the price row toggles between.
			priceText.setText("5000");
			setTopBarTitle("添加车辆");
			brandText.setText("选择车型");
			car = new Car();
			callImage.setVisibility(View.INVISIBLE);
			// The creation time in milliseconds becomes the car's id, and insurer records are
			// keyed by it even before the car itself is saved.
			car.setId("" + System.currentTimeMillis());
			dateText.setText(StringUtil.makeDateString(dateArray[2],
					dateArray[1], dateArray[0]));
			break;
		case TYPE_EDIT:
			setTopBarTitle("车辆信息");
			car = (Car) intent.getSerializableExtra("car");
			brand = car.getBrand();
			model = car.getModel();
			brandText.setText(brand + "-" + model);
			Bitmap icon = ChooseBrandActivity.getIcon(brand, getAssets());
			if (icon != null)
				brandImage.setImageBitmap(icon);
			businessPhone = car.getBusinessPhone();
			if (TextUtils.isEmpty(businessPhone)) {
				callImage.setVisibility(View.INVISIBLE);
			} else {
				callImage.setVisibility(View.VISIBLE);
			}
			// The nickname is looked up by the full number string, which is the same key the save
			// path uses.
			carNameEdit.setText(pm.getCarName(car.getNum()));
			priceText.setText(car.getPlace()); // place
			// stores car price
			// in this case
			buyTimeStr = car.getBuyTime();
			// buyTimeStr must be a decimal millisecond count; any other text throws
			// NumberFormatException here.
			calendar.setTimeInMillis(Long.parseLong(buyTimeStr));
			dateArray[2] = calendar.get(Calendar.YEAR);
			dateArray[1] = calendar.get(Calendar.MONTH) + 1;
			dateArray[0] = calendar.get(Calendar.DAY_OF_MONTH);
			dateText.setText(StringUtil.makeDateString(dateArray[2],
					dateArray[1], dateArray[0]));
			// The stored number is a one-character region prefix followed by the plate, so
			// "粤B12345" splits into "粤" for provinceText and "B12345" for plateEdit.
			plateEdit.setText(car.getNum().substring(1));
			provinceText.setText(car.getNum().substring(0, 1));
			businessEdit.setText(car.getBusiness());
			businessPhoneEdit.setText(businessPhone);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initEvents() {
		insuranceLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		provinceText.setOnClickListener(this);
		regionIcon.setOnClickListener(this);
		callImage.setOnClickListener(this);
		brandLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		businessPhoneEdit.addTextChangedListener(new CarInfoTextWatcher(this));
	}

	/**
	 * Copies the trimmed plate, business and phone texts into fields that the save path uses, then
	 * checks only the plate. An empty plate, or one shorter than six characters, shows a toast and
	 * returns false; for example " ab123 " trims to five characters and fails.
	 */
	private boolean checkEdit() {
		boolean state = false;
		plateNumber = plateEdit.getText().toString().trim();
		business = businessEdit.getText().toString().trim();
		businessPhone = businessPhoneEdit.getText().toString().trim();
		if (StringUtil.isNull(plateNumber)) {
			showCustomToast("车牌号不能为空！");
		} else if (plateNumber.length() < 6) {
			showCustomToast("车牌号不能少于6位！");
		} else {
			state = true;
		}
		return state;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.current2_brand_layout:
			startActivityForResult(ChooseBrandActivity.class, 100);
			break;
		case R.id.current2_insurance_layout:
			System.out.println("IS ADD MODE = " + (operateType == TYPE_ADD));
			// In add mode the plate must pass checkEdit first. If an insurer is already stored for
			// this car id, the first one opens in InsucomInfoActivity's edit mode; otherwise a
			// blank form opens with the car id.
			if (operateType == TYPE_ADD) {
				if (checkEdit()) {
					Intent intent = new Intent(this, InsucomInfoActivity.class);
					intent.putExtra("carid", car.getId());
					ArrayList<Insucom> insucomList = insucomDao
							.getAllInsucom(car.getId());
					if (insucomList.size() > 0) {
						Bundle bundle = new Bundle();
						bundle.putInt(InsucomInfoActivity.OPERATE_TYPE, InsucomInfoActivity.TYPE_EDIT);
						bundle.putSerializable("insucom", insucomList.get(0));
						startActivity(InsucomInfoActivity.class, bundle);
					} else
						startActivity(intent);
				}
			} else if (operateType == TYPE_EDIT) {
				// An existing car goes to the insurer list for its id, with 0 passed as that
				// screen's operate type.
				Bundle bundle = new Bundle();
				bundle.putInt("operate_type", 0);
				bundle.putString("carid", car.getId());
				startActivity(InsucomListActivity.class, bundle);
			}

			break;
		case R.id.current2_region_text:
		case R.id.current2_region_icon:
			// The dialog is rebuilt on every tap so that it opens on the current regionIndex.
			regionDialog = new SingleChoiseDialog(this, regions, regionIndex,
					new CarInfoItemClickListener(this));
			regionDialog.setTitle("选择地区");
			regionDialog.show();
			break;
		case R.id.current2_call_image:
			String number = businessPhoneEdit.getText().toString();
			// ACTION_CALL places the call directly, using whatever text is in the phone field at
			// that moment.
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel:" + number));
			startActivity(intent);
			break;
		case R.id.current2_date_layout:
			// Opens on the stored year, month and day. The cancel and confirm listeners both
			// receive this activity.
			dateDialog = new ChooseDateDialog(this, dateArray[2],
					dateArray[1], dateArray[0]);
			dateDialog.setTitle("购车时间");
			dateDialog.setButton("取消", new CarInfoCancelListener(this), "确定",
					new CarInfoDateListener(this));
			dateDialog.show();
			break;
		case R.id.header_back_left_iv:
			// Only the first back press on an unsaved new car can warn. The dialog appears when
			// the plate field holds exactly six characters; otherwise the screen exits through
			// carInfofinish, which drops insurers stored under the unsaved id.
			if (unsavedFlag) {
				unsavedFlag = false;
				if (plateEdit.getText().length() == 6) {
					BaseCustomDialog
							.getDialog(
									this,
									"请注意",
									"您填写了完整的车牌号，但是没有保存，确定不保存直接退出么？",
									"取消", null, "确定",
									new CarInfoExitListener(this)).show();
				} else
					carInfofinish();
			} else
				carInfofinish();

			break;
		case R.id.header_right_iv:
			if (checkEdit()) {
				// A brand or model that was never chosen falls back to fixed placeholder text, and
				// the insurance company and icon are always written as "-----".
				car.setBrand(brand != null ? brand : "未选");
				car.setModel(model != null ? model : "车型");
				car.setBuyTime(buyTimeStr);
				car.setInsuranceCompany("-----");
				// Builds the full number from the region prefix plus the uppercased plate, so "粤"
				// and "b12345" become "粤B12345".
				car.setNum(provinceText.getText().toString()
						+ plateNumber.toUpperCase());
				car.setBusiness(business);
				car.setBusinessPhone(businessPhone);
				car.setIcon("-----");
				car.setPlace(priceText.getText().toString());
				// The local write and the queued server task use the matching action. Any other
				// operateType saves nothing locally.
				switch (operateType) {
				case TYPE_ADD:
					carDao.insert(car);
					connTask.addTask(carApp.user, "car", ConnTask.ACT_INSERT, car);
					break;
				case TYPE_EDIT:
					carDao.update(car, car.getId());
					connTask.addTask(carApp.user, "car", ConnTask.ACT_UPDATA, car);
					break;
				default:
					break;
				}
				// The application's current car is reset to the first stored car, which is not
				// necessarily the one just saved. The nickname is keyed by the new number.
				mApplication.car = carDao.getAllCars().get(0);
				pm.addCarName(car.getNum(), carNameEdit.getText().toString());
				showCustomToast("保存成功");
				defaultFinish();
			}
			break;
		case R.id.current2_price_layout:
			// Tapping the price row toggles between 5000 and 10000; any other text also becomes
			// 5000.
			String money = priceText.getText().toString();
			if (money.equals("5000"))
				priceText.setText("10000");
			else
				priceText.setText("5000");
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the top-left back icon. Only an unsaved new car is intercepted, and the flag is
		// cleared so that the next press falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && unsavedFlag) {
			unsavedFlag = false;
			if (plateEdit.getText().length() == 6) {
				BaseCustomDialog
						.getDialog(this, "请注意",
								"您填写了完整的车牌号，但是没有保存，确定不保存直接退出么？", "取消", null,
								"确定", new CarInfoCloseListener(this)).show();
			} else
				carInfofinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * For a new car, queues a server delete for every insurer stored under its id and then deletes
	 * them locally, since the car itself was never saved. In edit mode it only finishes.
	 */
	public void carInfofinish() {
		if (operateType == TYPE_ADD) {
			InsucomDao insucomDao = new InsucomDao(this);
			ArrayList<Insucom> insucoms = insucomDao.getAllInsucom(car.getId());
			for (Insucom insucom : insucoms) {
				ConnTask.getInstace(this).addTask(mApplication.user,
						"insucom", ConnTask.ACT_DELETE, insucom);
			}
			insucomDao.deleteByCarId(car.getId());
		}
		defaultFinish();
	}
}
