package com.obdevo.carmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.activity.BoxActivity;
import com.obdevo.carmanager.activity.InfoCenterActivity;
import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.StartActivity;
import com.obdevo.carmanager.activity.addoil.AddOilActivity;
import com.obdevo.carmanager.activity.maintenance.MaintenanceActivity;
import com.obdevo.carmanager.activity.parking.LongParkingActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3, J4: Main's car block, car switcher and exit; its bottom bar and menu. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Rule public TemporaryFolder data = new TemporaryFolder();
	private StandInServer server;
	private ActivityController<MainActivity> main;

	@Before public void startAtMain() throws Exception {
		server = StandInServer.start(data.getRoot());
		RuntimeEnvironment.getApplication().getSharedPreferences("dradelin", 0).edit().putString("fristtime", "1").commit();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup();
	}

	@After public void stopServer() {
		server.stop();
	}

	private Intent click(int id) {
		main.get().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(main.get()).getNextStartedActivity();
	}

	private String text(int id) {
		return ((TextView) main.get().findViewById(id)).getText().toString();
	}

	/** The car form that Main opened: its plate and save, then back on Main. */
	private void saveCar(Intent form, String plate) {
		Activity carForm = Robolectric.buildActivity(StartTest.activityClass(form), form).setup().get();
		((EditText) carForm.findViewById(R.id.current2_plate_edit)).setText(plate);
		carForm.findViewById(R.id.header_right_iv).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		main.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test public void carBlockSwitchesCarsAndBackTwiceExits() {
		assertEquals("添加车辆", text(R.id.tv_car_name));
		saveCar(click(R.id.main_iv_add_car), "A11111");
		click(R.id.iv_car_list);
		((BaseCustomDialog) ShadowDialog.getLatestDialog()).mBtnButton1.performClick();
		saveCar(shadowOf(main.get()).getNextStartedActivity(), "B22222");
		assertEquals("京A-11111", text(R.id.tv_car_name));

		click(R.id.iv_car_list);
		BaseCustomDialog chooser = (BaseCustomDialog) ShadowDialog.getLatestDialog();
		ListView cars = (ListView) chooser.findViewById(R.id.single_choose_list);
		assertEquals(2, cars.getAdapter().getCount());
		cars.performItemClick(cars.getAdapter().getView(1, null, cars), 1, 1);
		assertEquals("京B-22222", text(R.id.tv_car_name));
		assertFalse(chooser.isShowing());

		main.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再次按下后退键退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.get().isFinishing());
		main.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.get().isFinishing());
	}

	@Test public void bottomBarAndMenuOpenTheirScreens() {
		assertEquals(InfoCenterActivity.class.getName(), click(R.id.button_infocenter).getComponent().getClassName());
		assertEquals(BoxActivity.class.getName(), click(R.id.button_box).getComponent().getClassName());
		saveCar(click(R.id.main_iv_add_car), "A11111");
		Class<?>[] screens = {AddOilActivity.class, MaintenanceActivity.class, LongParkingActivity.class};
		for (int item = 0; item < screens.length; item++) {
			click(R.id.button_menu);
			ListView items = (ListView) main.get().getMenu().getContentView().findViewById(R.id.menu_popup);
			items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
			assertEquals(screens[item].getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
			assertFalse(main.get().getMenu().isShowing());
		}
	}
}
