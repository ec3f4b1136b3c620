package com.obdevo.carmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.obdevo.carmanager.activity.LoginActivity;
import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.SettingActivity;
import com.obdevo.carmanager.db.AddOilDao;
import com.obdevo.carmanager.db.CarDao;
import com.obdevo.carmanager.db.ImageDao;
import com.obdevo.carmanager.db.MaintenanceDao;
import com.obdevo.carmanager.domain.AddOil;
import com.obdevo.carmanager.domain.Image;
import com.obdevo.carmanager.domain.Maintenance;
import com.obdevo.carmanager.network.ConnTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.StandInServer;

/** J24 cloud sync and restore through ConnTask, HttpConnect and the stand-in server. */
public class CloudTest extends AppTest {
	private ActivityController<MainActivity> main;
	private ActivityController<SettingActivity> settings;

	@Before
	public void setUp() throws Exception {
		// the sync task and the login screen are kept in statics: none from an earlier test's app
		ReflectionHelpers.setStaticField(ConnTask.class, "instance", null);
		LoginActivity.INSTANCE = null;
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("u_nm", "driver@example.com");
		user.put("u_pd", "secret123");
		user.put("u_id", "uid-1");
		server.held("users").add(user);
		app.pm.setLastUpdateTime(System.currentTimeMillis()); // Main's panels stay quiet
		main = startMain("no", 2);
	}

	@After
	public void tearDown() throws Exception {
		quiet();
	}

	/** Main's menu button, then one of its items: 0 refuelling, 1 maintenance. */
	private ActivityController<? extends Activity> menu(int item) {
		menu(main.get(), item);
		return next(main);
	}

	/** A record's form from Main's menu, typed in and saved. */
	private void addRecord(int item, int costId, int mileId) {
		Activity form = menu(item).get();
		type(form, costId, "10.6");
		type(form, mileId, "1000");
		form.findViewById(R.id.header_right_iv).performClick();
		assertTrue(form.isFinishing());
		backOn(main);
	}

	/** Main's car button: the car form, a plate, saved. */
	private void addCar(String plate) {
		Activity form = open(main, R.id.main_iv_add_car).get();
		type(form, R.id.current2_plate_edit, plate);
		form.findViewById(R.id.header_right_iv).performClick();
		assertEquals("保存成功", toast());
	}

	/** Main -> settings -> login row: the login screen, over Settings. */
	@SuppressWarnings("unchecked")
	private Activity loginScreen() {
		settings = (ActivityController<SettingActivity>) open(main, R.id.left_button);
		return open(settings, R.id.settingLoginView).get();
	}

	private void logIn(Activity login) throws Exception {
		type(login, R.id.login_username, "driver@example.com");
		type(login, R.id.login_password, "secret123");
		login.findViewById(R.id.login_button).performClick();
		// Login finishes on another thread, so the test waits for the user to be set.
		waitFor(() -> app.user != null);
		assertTrue(login.isFinishing());
	}

	/** Logged in with no car on the phone (LoginSyncCarsRunnable marks it): Settings restores when it shows again. */
	private void backToSettings() throws Exception {
		// The flag is set off the main thread, and Settings acts on it only when it shows again.
		waitFor(() -> settings.get().needRestory);
		backOn(settings);
	}

	/** Waits for the other threads without running the main looper, where the restore that a car's upload starts would run. */
	private static void await(Callable<Boolean> condition) throws Exception {
		// Up to 500 rounds of 20 ms, about 10 s. The condition is checked once more so a timeout
		// fails the test.
		for (int i = 0; i < 500 && !condition.call(); i++) Thread.sleep(20);
		assertTrue(condition.call());
	}

	/** Runs the main looper until nothing has reached it for 200 ms (a restore ends there). */
	private static void quiet() throws InterruptedException {
		// Ten idle checks in a row, each 20 ms apart, make the 200 ms. Any queued work found
		// resets the count.
		for (int still = 0; still < 10; ) {
			Thread.sleep(20);
			ShadowLooper looper = shadowOf(Looper.getMainLooper());
			still = looper.isIdle() ? still + 1 : 0;
			looper.idle();
		}
	}

	private static Object only(List<Map<String, Object>> held, String field) {
		// Exactly one record is held; a duplicate upload fails here.
		assertEquals(1, held.size());
		return held.get(0).get(field);
	}

	// J24: logged in, a car and two records go to the server, whose ids replace the local ones;
	// after logout (which wipes the local data) the next login restores them from the cloud
	@Test
	public void syncAndRestore() throws Exception {
		logIn(loginScreen());
		backToSettings(); // and the cloud is empty
		// The first restore after login meets an empty cloud.
		waitFor(() -> ":(恢复失败，服务器中没有数据".equals(toast()));
		settings.get().findViewById(R.id.header_back_left_iv).performClick();
		backOn(main);

		addCar("B12345");
		// Waits until the server's car id has replaced the local one on the phone.
		waitFor(() -> server.held("car").size() == 1 && new CarDao(app).getCarByCarId((String) server.held("car").get(0).get("c_id")) != null);
		// Lets that restore finish before anything else is checked.
		quiet(); // the car's upload also restores (LoginActivity)
		backOn(main);
		String carId = (String) server.held("car").get(0).get("c_id");
		assertEquals(carId, app.car.getId());
		assertEquals("uid-1", server.held("car").get(0).get("u_id"));
		assertEquals(app.car.getNum(), server.held("car").get(0).get("c_num"));
		assertTrue(overTls("/My_Car_Info/car_info/in_CarInfo"));
		addRecord(0, R.id.et_aty_add_oil_cost, R.id.et_aty_add_oil_mile);
		addRecord(1, R.id.maintenance_cost_edit, R.id.maintenance_mileage_edit);
		waitFor(() -> server.held("addOil").size() == 1 && server.held("maintenance").size() == 1
				&& server.held("addOil").get(0).get("g_id").equals(new AddOilDao(app).getAllAddOils(carId).get(0).getAddId())
				&& server.held("maintenance").get(0).get("m_id").equals(new MaintenanceDao(app).getAllMaintenances(carId).get(0).getId()));
		assertEquals(carId, server.held("addOil").get(0).get("c_id"));
		assertEquals("1060", server.held("addOil").get(0).get("g_cost")); // in fen
		assertEquals(carId, server.held("maintenance").get(0).get("c_id"));

		Activity login = loginScreen();
		login.findViewById(R.id.btn_logout).performClick();
		// Logout alone empties the local cars, so the data checked afterwards can only have come
		// from the restore.
		assertTrue(new CarDao(app).getAllCars().isEmpty());
		logIn(login);
		backToSettings();
		waitFor(() -> ":)恢复成功，欢迎使用".equals(toast()));
		assertTrue(overTls("/My_Car_Info/car_info/find_allCarInfo"));
		assertEquals(carId, app.car.getId());
		assertEquals(server.held("car").get(0).get("c_num"), app.car.getNum());
		AddOil oil = new AddOilDao(app).getAllAddOils(carId).get(0);
		assertEquals(server.held("addOil").get(0).get("g_id"), oil.getAddId());
		assertEquals("1060", oil.getAddCost());
		Maintenance mtc = new MaintenanceDao(app).getAllMaintenances(carId).get(0);
		assertEquals(server.held("maintenance").get(0).get("m_id"), mtc.getId());
	}

	// a car made before login is uploaded at login; its refuelling and its photo follow the car's
	// server id and get their own, the photo's file goes up after its record; later an edit and a
	// delete reach the server's record
	@Test
	public void recordsFollowTheCarsServerId() throws Exception {
		addCar("A12345");
		backOn(main);
		addRecord(0, R.id.et_aty_add_oil_cost, R.id.et_aty_add_oil_mile);
		Image image = new Image(); // a document photo, as the photo screens save it
		// Millisecond time gives the image a unique local id.
		image.setImageId("" + System.currentTimeMillis());
		image.setCarId(app.car.getId());
		image.setImageType("1");
		image.setImageName("licence.jpg");
		image.setShow("0");
		new ImageDao(app).insert(image);
		byte[] photo = {1, 2, 3, 4, 5};
		// The photo folder may not exist yet, and the write would fail without it.
		new File(Constants.PHOTOS_PATH).mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(Constants.PHOTOS_PATH, "licence.jpg"))) {
			out.write(photo);
		}
		// Before login, nothing is uploaded.
		assertTrue(server.held("addOil").isEmpty());

		logIn(loginScreen());
		// the photo's file goes up last: after the car's reply (which queues its records) and the photo's
		await(() -> server.held("photos").size() == 1
				&& new AddOilDao(app).getAll().get(0).getAddId().equals(server.held("addOil").get(0).get("g_id"))
				&& new ImageDao(app).getImageById((String) server.held("image").get(0).get("p_id")) != null);
		String carId = (String) only(server.held("car"), "c_id");
		// The car id is now the server's, no longer a local-form id.
		assertFalse(LoginActivity.isNonUserData(carId));
		assertNotNull(new CarDao(app).getCarByCarId(carId));
		assertEquals(carId, only(server.held("addOil"), "c_id"));
		assertEquals(carId, only(server.held("image"), "c_id"));
		Map<String, Object> file = server.held("photos").get(0);
		assertEquals(server.held("image").get(0).get("p_id"), file.get("o_id"));
		assertEquals("licence.jpg", file.get("imagename"));
		assertArrayEquals(photo, (byte[]) file.get("bytes"));
		// Back on Settings, the restore that login set up runs, and quiet waits for it to end.
		backOn(settings);
		quiet();
		settings.get().findViewById(R.id.header_back_left_iv).performClick();
		backOn(main);

		// Main -> refuelling form -> its history: an edit, then a delete
		ActivityController<? extends Activity> history = open(menu(0), R.id.tv_history);
		ListView list = (ListView) history.get().findViewById(R.id.lv_aty_aty_history_oil);
		tapRow(list, 0);
		Activity form = next(history).get();
		type(form, R.id.et_aty_add_oil_cost, "20");
		form.findViewById(R.id.header_right_iv).performClick();
		// "20" in yuan is stored as 2000 fen.
		waitFor(() -> "2000".equals(only(server.held("addOil"), "g_cost")));
		backOn(history);
		// The listener is called directly; position 0 is the edited record, and no row view is
		// needed.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		customDialog().mBtnButton2.performClick();
		waitFor(() -> server.held("addOil").isEmpty());
	}

	// a restore reply that leaves out the sections the user has no records of still restores the
	// rest and reports success; a maintenance record keeps its place
	@Test
	public void restoreReplyWithoutSomeSections() throws Exception {
		logIn();
		List<Integer> codes = new java.util.ArrayList<Integer>();
		// Records the code of every message the callback sends to the main thread.
		android.os.Handler handler = new android.os.Handler(Looper.getMainLooper(), m -> codes.add(m.what));
		// The reply has only car and maintenance sections; the others are left out.
		new unnamed.RestoreCallBack(ConnTask.getInstace(app), handler).onSuccess(new com.lidroid.xutils.http.ResponseInfo<String>(
				"{\"car\":[{\"c_id\":\"c9\",\"u_id\":\"uid-1\",\"c_num\":\"A99999\",\"c_bd\":\"\",\"c_mdl\":\"\",\"c_icon\":\"\","
				+ "\"c_icmpy\":\"\",\"c_b_t\":\"\",\"c_sl\":\"\",\"c_sl_ph\":\"\",\"c_place\":\"10000\"}],"
				+ "\"maintenance\":[{\"m_id\":\"m9\",\"c_id\":\"c9\",\"u_id\":\"uid-1\",\"m_tm\":\"1388534400000\",\"m_mileage\":\"1000\","
				+ "\"m_cost\":\"1060\",\"m_content\":\"换机油\",\"m_place\":\"4S店\",\"m_rmk\":\"\",\"m_rtm\":\"\",\"m_rmileage\":\"\"}]}"));
		idle();
		// A single message, code 4, which is the success this test expects.
		assertEquals(java.util.Arrays.asList(4), codes);
		assertEquals("A99999", new CarDao(app).getCarByCarId("c9").getNum());
		assertEquals("4S店", new MaintenanceDao(app).getMaintenanceById("m9").getPlace());
	}

	// restore from Settings with the server out of reach: its message, and the wait ends
	@Test
	public void restoreWithoutNetwork() throws Exception {
		logIn(loginScreen());
		backToSettings();
		waitFor(() -> ":(恢复失败，服务器中没有数据".equals(toast()));
		// The port is read before stopping, so the proxy can point at the same port once nothing
		// answers there.
		String port = System.getProperty("https.proxyPort");
		server.stop();
		System.setProperty("https.proxyHost", "127.0.0.1"); // the stopped stand-in, never the real host
		System.setProperty("https.proxyPort", port);
		settings.get().findViewById(R.id.settingViewAsBack).performClick();
		// The loading dialog shows as soon as the row is clicked, before the request fails.
		assertTrue(SettingActivity.getLoadingDialog(settings.get()).isShowing());
		waitFor(() -> ":(网络请求失败，请检查网络设置".equals(toast()));
		assertFalse(SettingActivity.getLoadingDialog(settings.get()).isShowing());
		// A new server goes into the field, so later uses of it find one running.
		server = StandInServer.start(dataDir.getRoot());
	}
}
