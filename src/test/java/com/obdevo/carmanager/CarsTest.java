package com.obdevo.carmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.activity.ChooseBrandActivity;
import com.obdevo.carmanager.activity.InsucomInfoActivity;
import com.obdevo.carmanager.activity.InsucomListActivity;
import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.StartActivity;
import com.obdevo.carmanager.db.CarDao;
import com.obdevo.carmanager.db.ImageDao;
import com.obdevo.carmanager.domain.Car;
import com.obdevo.carmanager.domain.Image;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** J5-J9: the car list, the car form, brand and model, document photos and the carousel choice. */
public class CarsTest extends AppTest {
	private ActivityController<MainActivity> main;

	@Before
	public void setUp() throws Exception {
		// Built first, because setting the app up is the splash's work; Main is built directly
		// rather than from the splash's intent.
		Robolectric.buildActivity(StartActivity.class).setup();
		main = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
	}

	/** The row of a list (brands, models) that shows the given text. */
	private static int rowOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (name.equals(list.getAdapter().getItem(i))) return i;
		throw new AssertionError(name);
	}

	/** Types a plate on a car form and saves it; the clock moves on, as between two user actions (ids are times). */
	private static void saveCar(Activity form, String plate) {
		type(form, R.id.current2_plate_edit, plate);
		form.findViewById(R.id.header_right_iv).performClick();
		// Car ids are times, so without the clock moving on, two saves in one test could get the
		// same id.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Main -> settings -> car list. */
	private Activity openCarList() {
		return click(click(main.get(), R.id.left_button), R.id.settingCarList);
	}

	/** The car form's brand row: the chooser it starts for a result. */
	private static ChooseBrandActivity chooser(Activity form) {
		form.findViewById(R.id.current2_brand_layout).performClick();
		// peek leaves the request queued, so chooseModel can still take it and hand back the
		// result.
		Intent intent = shadowOf(form).peekNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(ChooseBrandActivity.class, intent).setup().get();
	}

	/** A tap on a model: the chooser's result goes back to the form that asked for it. */
	private static void chooseModel(Activity form, ChooseBrandActivity chooser, String model) {
		ListView models = (ListView) chooser.findViewById(R.id.brand_model_list);
		tapRow(models, rowOf(models, model));
		assertTrue(chooser.isFinishing());
		ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
		// Delivers the chooser's result code and intent to the form's onActivityResult, matched by
		// the request's intent.
		shadowOf(form).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
	}

	/** Runs the main looper until the condition holds, 300 rounds at most, and goes on either way. */
	private static void waitAtMost(Callable<Boolean> done) throws Exception {
		// Unlike waitFor, it never fails: after 300 rounds (at least six seconds) it returns, and
		// the asserts that follow decide.
		for (int i = 0; i < 300 && !done.call(); i++) {
			Thread.sleep(20);
			idle();
		}
	}

	/** A photo row as restore from cloud leaves it; its file under PHOTOS_PATH only when asked. */
	private Image photo(String id, String type, boolean file) throws Exception {
		Image image = new Image();
		image.setImageId(id);
		// Needs a current car, so each test saves one first.
		image.setCarId(app.car.getId());
		image.setUid("u1");
		image.setImageType(type);
		image.setImageName(id + ".jpg");
		// "0": not chosen for the carousel.
		image.setShow("0");
		new ImageDao(app).insert(image);
		File f = new File(Constants.PHOTOS_PATH, image.getImageName());
		// The folder outlives the test, so a file left by another test is removed first.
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
		// Only a down event, never an up; the one second of looper time passes the long-press
		// timeout.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void carList() {
		saveCar(click(main.get(), R.id.main_iv_add_car), "A11111");
		Activity list = openCarList();
		assertEquals("车辆管理", text(list, R.id.header_title_tv));
		Activity form = click(list, R.id.header_right_iv); // "+"
		assertEquals("添加车辆", text(form, R.id.header_title_tv));
		saveCar(form, "A22222");
		list = openCarList();
		ListView rows = (ListView) list.findViewById(R.id.current_car_list);
		assertEquals(2, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(1, null, rows);
		// A car saved without a brand shows this default name.
		assertEquals("未选-车型", ((TextView) row.findViewById(R.id.carname)).getText().toString());
		// The plate is stored with the default region prefix.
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
		assertEquals("删除该条记录？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.html_custom_dialog_message)).getText().toString());
		confirm();
		assertEquals("删除成功", toast());
		assertEquals(1, rows.getAdapter().getCount());
		List<Car> cars = new CarDao(app).getAllCars();
		assertEquals(1, cars.size());
		assertEquals("京A33333", cars.get(0).getNum());
		list.findViewById(R.id.header_back_left_iv).performClick();
		assertTrue(list.isFinishing());
		// Main shows the plate with a dash after the region letter and first character.
		assertEquals("京A-33333", text(awayAndBack(main), R.id.tv_car_name));
	}

	@Test
	public void carForm() {
		// no car: Main's car button opens the form to add one
		Activity form = click(main.get(), R.id.main_iv_add_car);
		assertEquals("添加车辆", text(form, R.id.header_title_tv));
		// Entry 2 of the region choices is 沪.
		choose(form, R.id.current2_region_text, 2);
		assertEquals("沪", text(form, R.id.current2_region_text));
		type(form, R.id.current2_car_name_edit, "小白");

		pickDate(form, R.id.current2_date_layout, 2020, 3, 15);
		assertEquals("2020-03-15", text(form, R.id.current2_date_text));

		assertEquals("5000", text(form, R.id.current2_price_text));
		form.findViewById(R.id.current2_price_layout).performClick();
		// One tap on the price row moves it from 5000 to 10000; it is saved as place.
		assertEquals("10000", text(form, R.id.current2_price_text));

		type(form, R.id.current2_business_edit, "4S店");
		View call = form.findViewById(R.id.current2_call_image);
		// The call icon stays hidden until a phone number is typed.
		assertEquals(View.INVISIBLE, call.getVisibility());
		type(form, R.id.current2_business_phone_edit, "010123");
		assertEquals(View.VISIBLE, call.getVisibility());
		call.performClick();
		assertEquals("tel:010123", shadowOf(form).getNextStartedActivity().getDataString());

		type(form, R.id.current2_plate_edit, "b12345");
		// For a car not yet saved, the insurance row opens the info page; once saved, it opens the
		// list.
		assertEquals(InsucomInfoActivity.class, click(form, R.id.current2_insurance_layout).getClass());
		saveCar(form, "b12345");
		assertEquals("保存成功", toast());
		assertTrue(form.isFinishing());
		Car car = new CarDao(app).getAllCars().get(0);
		// The plate is upper-cased and the chosen region is put before it.
		assertEquals("沪B12345", car.getNum());
		assertEquals("10000", car.getPlace());
		assertEquals("4S店", car.getBusiness());
		assertEquals("010123", car.getBusinessPhone());
		MainActivity m = awayAndBack(main);
		assertEquals("小白", text(m, R.id.tv_car_name));

		// the same button now edits the current car
		form = click(m, R.id.main_iv_add_car);
		assertEquals("车辆信息", text(form, R.id.header_title_tv));
		assertEquals("B12345", text(form, R.id.current2_plate_edit));
		assertEquals("沪", text(form, R.id.current2_region_text));
		assertEquals("小白", text(form, R.id.current2_car_name_edit));
		assertEquals("2020-03-15", text(form, R.id.current2_date_text));
		assertEquals(InsucomListActivity.class, click(form, R.id.current2_insurance_layout).getClass());
		type(form, R.id.current2_car_name_edit, "小黑");
		saveCar(form, "B54321");
		// Editing replaces the car; it adds no second one.
		assertEquals(1, new CarDao(app).getAllCars().size());
		assertEquals("沪B54321", new CarDao(app).getAllCars().get(0).getNum());
		assertEquals("小黑", text(awayAndBack(main), R.id.tv_car_name));
	}

	@Test
	public void brandAndModel() {
		Activity form = click(main.get(), R.id.main_iv_add_car);
		ChooseBrandActivity chooser = chooser(form);
		assertEquals("选择品牌", text(chooser, R.id.title_text2));
		ListView brands = (ListView) chooser.findViewById(R.id.brand_list_view);
		for (int i = 0; i < brands.getAdapter().getCount(); i++) // each brand's logo, e.g. assets b/baoma(jinkou).png
			assertNotNull(((ImageView) brands.getAdapter().getView(i, null, brands).findViewById(R.id.choose_logo)).getDrawable());
		tapRow(brands, rowOf(brands, "奥迪"));
		assertEquals("奥迪", text(chooser, R.id.title_text2));
		ListView models = (ListView) chooser.findViewById(R.id.brand_model_list);
		assertEquals(View.GONE, brands.getVisibility());
		// The first three models, in the order conf/car_model.xml gives them.
		assertEquals("A4L A6L Q5", models.getAdapter().getItem(0) + " " + models.getAdapter().getItem(1) + " " + models.getAdapter().getItem(2));
		// back: the brand list again
		chooser.findViewById(R.id.brand_detail_back_button).performClick();
		assertEquals(View.VISIBLE, brands.getVisibility());
		assertEquals("选择品牌", text(chooser, R.id.title_text2));

		tapRow(brands, rowOf(brands, "奥迪"));
		chooseModel(form, chooser, "Q5");
		assertEquals("奥迪-Q5", text(form, R.id.current2_brand_text));
		assertNotNull(((ImageView) form.findViewById(R.id.current2_brand_image)).getDrawable());
		saveCar(form, "A12345");
		assertEquals("奥迪-Q5", text(awayAndBack(main), R.id.tv_desp));
	}

	@Test
	public void plateChecksAndFiveCars() {
		Activity form = click(main.get(), R.id.main_iv_add_car);
		saveCar(form, "");
		assertEquals("车牌号不能为空！", toast());
		saveCar(form, " A1234 ");
		// The spaces are trimmed before the length check, so seven characters count as five.
		assertEquals("车牌号不能少于6位！", toast());
		assertFalse(form.isFinishing());
		assertTrue(new CarDao(app).getAllCars().isEmpty());

		// a whole plate typed but not saved: back asks first
		type(form, R.id.current2_plate_edit, "A12345");
		form.findViewById(R.id.header_back_left_iv).performClick();
		assertEquals("请注意", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.html_custom_dialog_title)).getText().toString());
		confirm();
		assertTrue(form.isFinishing());
		// Confirming discards the form without saving anything.
		assertTrue(new CarDao(app).getAllCars().isEmpty());

		// Each new car is added from the car list's "+"; five are allowed.
		for (int i = 1; i <= 5; i++)
			saveCar(click(openCarList(), R.id.header_right_iv), "A1234" + i);
		assertEquals(5, new CarDao(app).getAllCars().size());
		form = click(openCarList(), R.id.header_right_iv);
		// The sixth form only shows the toast and finishes itself.
		assertEquals("您不会有那么多车吧~只能添加5辆车哦！", toast());
		assertTrue(form.isFinishing());
	}

	@Test
	public void brandWithoutModels() {
		// 宾利 has a logo but no entry in conf/car_model.xml: the brand itself is its only model
		Activity form = click(main.get(), R.id.main_iv_add_car);
		ChooseBrandActivity chooser = chooser(form);
		ListView brands = (ListView) chooser.findViewById(R.id.brand_list_view);
		tapRow(brands, rowOf(brands, "宾利"));
		ListView models = (ListView) chooser.findViewById(R.id.brand_model_list);
		assertEquals(1, models.getAdapter().getCount());
		chooseModel(form, chooser, "宾利");
		assertEquals("宾利-宾利", text(form, R.id.current2_brand_text));
	}

	@Test
	public void documentPhotos() throws Exception {
		saveCar(click(main.get(), R.id.main_iv_add_car), "A12345");
		logIn();
		photo("p1", "0", true);
		Image missing = photo("p2", "0", false); // on the server only
		photo("p3", "1", true);
		// The server hands this photo to user u1 when asked for the id p2.
		Map<String, Object> held = new HashMap<String, Object>();
		held.put("u_id", "u1");
		held.put("o_id", "p2");
		held.put("imagename", "p2.jpg");
		held.put("bytes", jpeg());
		server.held("photos").add(held);

		Activity photos = click(awayAndBack(main), R.id.iv_setting_image_more);
		assertEquals("拍一拍", text(photos, R.id.header_title_tv));
		Activity detail = click(photos, R.id.current4_photo_button_0);
		assertEquals("车牌照", text(detail, R.id.header_title_tv));
		ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
		// Only the type "0" photos, p1 and p2; p3 is another document.
		assertEquals(2, pager.getAdapter().getCount());
		// Returns either way; the file check below is what fails if the download did not happen.
		waitAtMost(() -> "下载完成".equals(toast()));
		assertTrue(new File(Constants.PHOTOS_PATH, missing.getImageName()).exists());

		// long-press the page shown (p2, the newest first) and confirm
		longPress(pager.getChildAt(0));
		assertEquals("您确定要删除这张图片么?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.html_custom_dialog_message)).getText().toString());
		confirm();
		assertEquals("图片已经删除", toast());
		assertEquals(1, pager.getAdapter().getCount());
		assertNull(new ImageDao(app).getImageById("p2"));
		assertNotNull(new ImageDao(app).getImageById("p1"));
		detail.findViewById(R.id.header_back_left_iv).performClick();
		assertTrue(detail.isFinishing());
		photos.findViewById(R.id.header_back_left_iv).performClick();
		assertTrue(photos.isFinishing());
	}

	@Test
	public void carouselChoice() throws Exception {
		saveCar(click(main.get(), R.id.main_iv_add_car), "A12345");
		photo("p1", "0", true);
		photo("p2", "6", true);
		MainActivity m = awayAndBack(main);
		// Neither photo is chosen yet, so only the five default pictures are in the carousel.
		assertEquals("1/5", text(m, R.id.tv_img_num)); // the default pictures only
		Activity choose = click(m, R.id.iv_setting_image);
		assertEquals("选择显示图片", text(choose, R.id.header_title_tv));
		GridView grid = (GridView) choose.findViewById(R.id.choose_show_image_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// Newest first, so child 1 is p1.
		grid.getChildAt(1).performClick(); // p1 (newest first)
		assertEquals("1", new ImageDao(app).getImageById("p1").getShow());
		grid.getChildAt(1).performClick();
		// Three taps in all still leave p1 chosen.
		grid.getChildAt(1).performClick();
		assertEquals("1", new ImageDao(app).getImageById("p1").getShow());
		// p2 is untouched.
		assertEquals("0", new ImageDao(app).getImageById("p2").getShow());
		choose.findViewById(R.id.header_back_left_iv).performClick();
		assertTrue(choose.isFinishing());
		// The chosen photo is put before the five default pictures.
		assertEquals("1/6", text(awayAndBack(main), R.id.tv_img_num)); // p1 first, then the default pictures
	}

	// the carousel grid while a missing photo is fetched: a tile reused for it drops the picture
	// and the tap it had; cancelled, only that photo's record goes
	@Test
	public void carouselGridFetchingAMissingPhoto() throws Exception {
		saveCar(click(main.get(), R.id.main_iv_add_car), "A12345");
		logIn();
		photo("p1", "0", true);
		// Missing its file, so binding its tile starts a download.
		photo("q1", "2", false); // row 0, bound before p1
		MainActivity m = awayAndBack(main);
		// Holding the server's monitor keeps it from answering, so the download stays in flight
		// through the block.
		synchronized (server) { // the download waits
			GridView grid = (GridView) click(m, R.id.iv_setting_image).findViewById(R.id.choose_show_image_gridview);
			View tile = grid.getAdapter().getView(1, null, grid);
			assertNotNull(tile.getBackground());
			assertTrue(tile.hasOnClickListeners());
			// Rebinding p1's tile for q1 must clear the picture and the tap it had for p1.
			tile = grid.getAdapter().getView(0, tile, grid);
			assertNull(tile.getBackground());
			assertFalse(tile.hasOnClickListeners());
			// p1 is bound again before the cancel, to show that the cancel removes only q1's
			// record.
			grid.getAdapter().getView(1, null, grid); // p1 bound again
			ShadowDialog.getLatestDialog().cancel();
			idle();
			assertNull(new ImageDao(app).getImageById("q1"));
			assertNotNull(new ImageDao(app).getImageById("p1"));
		}
		int[] rounds = {0};
		// About fifty rounds after the lock is released, so the held downloads finish here and not
		// during the next test.
		waitAtMost(() -> ++rounds[0] == 50); // the held downloads end, as failures, within this test
		assertNotNull(new ImageDao(app).getImageById("p1"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures really decoded
	public void missingPhotoFiles() throws Exception {
		saveCar(click(main.get(), R.id.main_iv_add_car), "A12345");
		logIn();
		// No photo for q1 is held, so the grid's download fails.
		photo("q1", "2", false); // on no server: the grid's download fails, the record goes
		MainActivity m = awayAndBack(main);
		Activity choose = click(m, R.id.iv_setting_image);
		waitAtMost(() -> "图片不在网络中，这条记录被删除".equals(toast()));
		assertNull(new ImageDao(app).getImageById("q1"));
		assertEquals(0, ((GridView) choose.findViewById(R.id.choose_show_image_gridview)).getAdapter().getCount());

		// the server answers with a text where the photo should be: as if it had none, the record goes
		Map<String, Object> text = new HashMap<String, Object>();
		text.put("u_id", "u1");
		text.put("o_id", "q9");
		// Bytes that do not decode as an image.
		text.put("bytes", "no such photo".getBytes());
		server.held("photos").add(text);
		photo("q9", "2", false);
		click(m, R.id.iv_setting_image);
		waitAtMost(() -> new ImageDao(app).getImageById("q9") == null);
		assertNull(new ImageDao(app).getImageById("q9"));

		// the stand-in answers one request at a time: held, it keeps the download waiting while
		// the user cancels the dialog, which deletes the record
		photo("q2", "3", false);
		synchronized (server) {
			// Photo button 3 opens the pages of type "3" documents, which hold q2.
			Activity detail = click(click(m, R.id.iv_setting_image_more), R.id.current4_photo_button_3);
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing());
			loading.cancel();
			idle();
			// The cancel ends with this toast; the record is gone and the page shows nothing.
			assertEquals("图片文件损坏或者丢失", toast());
			assertNull(new ImageDao(app).getImageById("q2"));
			assertEquals(0, ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter().getCount());
		}
	}
}
