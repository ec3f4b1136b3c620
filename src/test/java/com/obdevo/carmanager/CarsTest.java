package com.obdevo.carmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.activity.CarInfoActivity;
import com.obdevo.carmanager.activity.ChooseBrandActivity;
import com.obdevo.carmanager.activity.InsucomInfoActivity;
import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.StartActivity;
import com.obdevo.carmanager.db.CarDao;
import com.obdevo.carmanager.db.ImageDao;
import com.obdevo.carmanager.db.UserDao;
import com.obdevo.carmanager.dialog.ChooseDateDialog;
import com.obdevo.carmanager.domain.Car;
import com.obdevo.carmanager.domain.Image;
import com.obdevo.carmanager.domain.User;
import com.obdevo.carmanager.view.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/** J5-J9: the car list, the car form, brand and model, document photos and the carousel choice. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {
	@Rule
	public TemporaryFolder dataDir = new TemporaryFolder();
	private StandInServer server;
	private BaseApplication app;
	private ActivityController<MainActivity> main;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start(dataDir.getRoot());
		app = (BaseApplication) RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(StartActivity.class).setup();
		main = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Activity next(Activity from) {
		idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) return null;
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static Activity click(Activity from, int id) {
		from.findViewById(id).performClick();
		return next(from);
	}

	/** Back on Main after another screen: Main resumes and shows the current car again. */
	private MainActivity backToMain() {
		main.pause().stop().restart().start().resume();
		idle();
		return main.get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static void tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** The row of a list (brands, models) that shows the given text. */
	private static int rowOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (name.equals(list.getAdapter().getItem(i))) return i;
		throw new AssertionError(name);
	}

	private static void confirm() {
		((BaseCustomDialog) ShadowDialog.getLatestDialog()).mBtnButton2.performClick();
		idle();
	}

	/** Types a plate on a car form and saves it; the clock moves on, as between two user actions (ids are times). */
	private static void saveCar(Activity form, String plate) {
		type(form, R.id.current2_plate_edit, plate);
		form.findViewById(R.id.header_right_iv).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Main -> settings -> car list. */
	private Activity openCarList() {
		return click(click(main.get(), R.id.left_button), R.id.settingCarList);
	}

	/** On a car form: the brand row, then brand and model on the chooser, whose result goes back to the form. */
	private static ChooseBrandActivity chooseBrand(Activity form, String brand, String model) {
		form.findViewById(R.id.current2_brand_layout).performClick();
		ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
		ChooseBrandActivity chooser = Robolectric.buildActivity(ChooseBrandActivity.class, request.intent).setup().get();
		ListView brands = (ListView) chooser.findViewById(R.id.brand_list_view);
		tapRow(brands, rowOf(brands, brand));
		ListView models = (ListView) chooser.findViewById(R.id.brand_model_list);
		if (model != null) {
			tapRow(models, rowOf(models, model));
			shadowOf(form).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		}
		return chooser;
	}

	private static void waitFor(Activity a, java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 300 && !done.call(); i++) {
			Thread.sleep(20);
			idle();
		}
	}

	private static byte[] jpeg() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** A photo row as restore from cloud leaves it; its file under PHOTOS_PATH only when asked. */
	private Image photo(String id, String type, boolean file) throws Exception {
		Image image = new Image();
		image.setImageId(id);
		image.setCarId(app.car.getId());
		image.setUid("u1");
		image.setImageType(type);
		image.setImageName(id + ".jpg");
		image.setShow("0");
		new ImageDao(app).insert(image);
		File f = new File(Constants.PHOTOS_PATH, image.getImageName());
		f.delete();
		if (file) {
			f.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(f);
			out.write(jpeg());
			out.close();
		}
		return image;
	}

	/** A finger held down: PhotoView's gesture detector reports the long press. */
	private static void longPress(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void logIn() {
		User user = new User();
		user.setUsername("driver");
		user.setUid("u1");
		user.setSnid("s1");
		user.setTime("2024-01-01 08:00:00");
		user.setIsLogin(1);
		new UserDao(app).insert(user);
	}

	@Test
	public void carForm() {
		// no car: Main's car button opens the form to add one
		Activity form = click(main.get(), R.id.main_iv_add_car);
		assertEquals("添加车辆", text(form, R.id.header_title_tv));
		chooseBrand(form, "奥迪", "Q5");
		assertEquals("奥迪-Q5", text(form, R.id.current2_brand_text));

		form.findViewById(R.id.current2_region_text).performClick();
		ListView regions = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.single_choose_list);
		tapRow(regions, 2);
		assertEquals("沪", text(form, R.id.current2_region_text));
		type(form, R.id.current2_car_name_edit, "小白");

		form.findViewById(R.id.current2_date_layout).performClick();
		ChooseDateDialog date = (ChooseDateDialog) ShadowDialog.getLatestDialog();
		((WheelView) date.findViewById(R.id.year)).setCurrentItem(2020 - ChooseDateDialog.getStartYear());
		((WheelView) date.findViewById(R.id.month)).setCurrentItem(2);
		((WheelView) date.findViewById(R.id.day)).setCurrentItem(14);
		confirm();
		assertEquals("2020-03-15", text(form, R.id.current2_date_text));

		assertEquals("5000", text(form, R.id.current2_price_text));
		form.findViewById(R.id.current2_price_layout).performClick();
		assertEquals("10000", text(form, R.id.current2_price_text));

		type(form, R.id.current2_business_edit, "4S店");
		View call = form.findViewById(R.id.current2_call_image);
		assertEquals(View.INVISIBLE, call.getVisibility());
		type(form, R.id.current2_business_phone_edit, "010123");
		assertEquals(View.VISIBLE, call.getVisibility());
		call.performClick();
		Intent dial = shadowOf(form).getNextStartedActivity();
		assertEquals("tel:010123", dial.getDataString());

		type(form, R.id.current2_plate_edit, "b12345");
		Activity insurance = click(form, R.id.current2_insurance_layout);
		assertEquals(InsucomInfoActivity.class, insurance.getClass());

		saveCar(form, "b12345");
		assertEquals("保存成功", toast());
		assertTrue(form.isFinishing());
		Car car = new CarDao(app).getAllCars().get(0);
		assertEquals("沪B12345", car.getNum());
		assertEquals("10000", car.getPlace());
		assertEquals("4S店", car.getBusiness());
		assertEquals("010123", car.getBusinessPhone());
		MainActivity m = backToMain();
		assertEquals("小白", text(m, R.id.tv_car_name));
		assertEquals("奥迪-Q5", text(m, R.id.tv_desp));

		// the same button now edits the current car
		form = click(m, R.id.main_iv_add_car);
		assertEquals("车辆信息", text(form, R.id.header_title_tv));
		assertEquals("B12345", text(form, R.id.current2_plate_edit));
		assertEquals("沪", text(form, R.id.current2_region_text));
		assertEquals("小白", text(form, R.id.current2_car_name_edit));
		assertEquals("2020-03-15", text(form, R.id.current2_date_text));
		chooseBrand(form, "比亚迪", "秦");
		saveCar(form, "B54321");
		assertEquals(1, new CarDao(app).getAllCars().size());
		assertEquals("比亚迪-秦", text(backToMain(), R.id.tv_desp));
	}

	@Test
	public void carList() {
		saveCar(click(main.get(), R.id.main_iv_add_car), "A11111");
		Activity list = openCarList();
		assertEquals("车辆管理", text(list, R.id.header_title_tv));
		Activity form = click(list, R.id.header_right_iv);
		assertEquals("添加车辆", text(form, R.id.header_title_tv));
		chooseBrand(form, "一汽大众", "速腾");
		saveCar(form, "A22222");
		list = openCarList();
		ListView rows = (ListView) list.findViewById(R.id.current_car_list);
		assertEquals(2, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("一汽大众-速腾", ((TextView) row.findViewById(R.id.carname)).getText().toString());
		assertEquals("京A22222", ((TextView) row.findViewById(R.id.license)).getText().toString());

		// tap = edit that car
		tapRow(rows, 1);
		form = next(list);
		assertEquals("车辆信息", text(form, R.id.header_title_tv));
		assertEquals("A22222", text(form, R.id.current2_plate_edit));
		saveCar(form, "A33333");
		list = openCarList();
		rows = (ListView) list.findViewById(R.id.current_car_list);
		row = rows.getAdapter().getView(1, null, rows);
		assertEquals("京A33333", ((TextView) row.findViewById(R.id.license)).getText().toString());

		// long-press = delete after the confirm
		rows.getOnItemLongClickListener().onItemLongClick(rows, row, 0, 0);
		confirm();
		assertEquals("删除成功", toast());
		assertEquals(1, rows.getAdapter().getCount());
		List<Car> cars = new CarDao(app).getAllCars();
		assertEquals(1, cars.size());
		assertEquals("京A33333", cars.get(0).getNum());
		list.findViewById(R.id.header_back_left_iv).performClick();
		assertTrue(list.isFinishing());
		assertEquals("一汽大众-速腾", text(backToMain(), R.id.tv_desp));
	}

	@Test
	public void plateChecksAndFiveCars() {
		Activity form = click(main.get(), R.id.main_iv_add_car);
		saveCar(form, "");
		assertEquals("车牌号不能为空！", toast());
		saveCar(form, "A1234");
		assertEquals("车牌号不能少于6位！", toast());
		assertFalse(form.isFinishing());
		assertTrue(new CarDao(app).getAllCars().isEmpty());
		saveCar(form, "A12345");
		for (int i = 2; i <= 5; i++)
			saveCar(click(openCarList(), R.id.header_right_iv), "A1234" + i);
		assertEquals(5, new CarDao(app).getAllCars().size());
		form = click(openCarList(), R.id.header_right_iv);
		assertEquals("您不会有那么多车吧~只能添加5辆车哦！", toast());
		assertTrue(form.isFinishing());
	}

	@Test
	public void brandWithoutModels() {
		Activity form = click(main.get(), R.id.main_iv_add_car);
		form.findViewById(R.id.current2_brand_layout).performClick();
		Activity chooser = next(form);
		assertEquals("选择品牌", text(chooser, R.id.title_text2));
		ListView brands = (ListView) chooser.findViewById(R.id.brand_list_view);
		View row = brands.getAdapter().getView(rowOf(brands, "宾利"), null, brands);
		assertNotNull(((ImageView) row.findViewById(R.id.choose_logo)).getDrawable());
		tapRow(brands, rowOf(brands, "宾利"));
		ListView models = (ListView) chooser.findViewById(R.id.brand_model_list);
		assertEquals(View.VISIBLE, models.getVisibility());
		assertEquals(1, models.getAdapter().getCount());
		assertEquals("宾利", models.getAdapter().getItem(0));
		// back: the brand list again; back once more closes the chooser
		chooser.findViewById(R.id.brand_detail_back_button).performClick();
		assertEquals(View.VISIBLE, brands.getVisibility());
		assertEquals("选择品牌", text(chooser, R.id.title_text2));
		chooser.findViewById(R.id.brand_detail_back_button).performClick();
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void documentPhotos() throws Exception {
		saveCar(click(main.get(), R.id.main_iv_add_car), "A12345");
		logIn();
		photo("p1", "0", true);
		Image missing = photo("p2", "0", false);
		photo("p3", "1", true);
		Map<String, Object> held = new HashMap<String, Object>();
		held.put("u_id", "u1");
		held.put("o_id", "p2");
		held.put("imagename", "p2.jpg");
		held.put("bytes", jpeg());
		server.held("photos").add(held);

		Activity photos = click(backToMain(), R.id.iv_setting_image_more);
		assertEquals("拍一拍", text(photos, R.id.header_title_tv));
		final Activity detail = click(photos, R.id.current4_photo_button_0);
		assertEquals("车牌照", text(detail, R.id.header_title_tv));
		final ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
		assertEquals(2, pager.getAdapter().getCount());
		final File file = new File(Constants.PHOTOS_PATH, missing.getImageName());
		waitFor(detail, () -> "下载完成".equals(toast()));
		assertTrue(file.exists());

		longPress(pager.getChildAt(0));
		confirm();
		assertEquals("图片已经删除", toast());
		assertEquals(1, pager.getAdapter().getCount());
		assertEquals(1, new ImageDao(app).getImagesByCarIdAddImageType(app.car.getId(), "0").size());
	}
}
