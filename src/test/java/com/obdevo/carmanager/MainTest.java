/*
 * Drives Main through Robolectric: before each test a fresh Main is started with startMain, and
 * the click helper taps a view, lets queued work run, then takes the intent that the tap started.
 * saveCar builds the car form from such an intent, types a plate, saves, and returns to Main, so
 * tests can add cars as a user would. One test adds two cars, switches between them in the chooser
 * dialog and exits with two back presses; the other checks where the bottom bar and the menu's
 * rows lead.
 */
package com.obdevo.carmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.activity.BoxActivity;
import com.obdevo.carmanager.activity.InfoCenterActivity;
import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.addoil.AddOilActivity;
import com.obdevo.carmanager.activity.maintenance.MaintenanceActivity;
import com.obdevo.carmanager.activity.parking.LongParkingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3, J4: Main's car block, car switcher and exit; its bottom bar and menu. */
public class MainTest extends AppTest {
	/**
	 * Kept as a controller, not an activity, so the helpers can take Main through its lifecycle
	 * with awayAndBack.
	 */
	private ActivityController<MainActivity> main;

	@Before public void startAtMain() throws Exception {
		main = startMain("1", 2);
	}

	/**
	 * getNextStartedActivity consumes the intent it returns, so each call sees only what this tap
	 * started, or null if it started nothing.
	 */
	private Intent click(int id) {
		main.get().findViewById(id).performClick();
		idle();
		return shadowOf(main.get()).getNextStartedActivity();
	}

	private String text(int id) {
		return ((TextView) main.get().findViewById(id)).getText().toString();
	}

	/**
	 * Each row is built with no view to reuse, so it reflects the adapter's current state; the
	 * mark is the resource id of the car image's background.
	 */
	private static int mark(ListView list, int row) {
		return shadowOf(list.getAdapter().getView(row, null, list).findViewById(R.id.car_img).getBackground()).getCreatedFromResId();
	}

	/** The car form that Main opened: its plate and save, then back on Main. */
	private void saveCar(Intent form, String plate) {
		// The form is built from the intent Main fired, so it gets the same extras a real launch
		// would.
		Activity carForm = build(form).get();
		type(carForm, R.id.current2_plate_edit, plate);
		carForm.findViewById(R.id.header_right_iv).performClick();
		// One second of looper time lets delayed work from the save run before Main is brought
		// back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		awayAndBack(main);
	}

	@Test public void carBlockSwitchesCarsAndBackTwiceExits() {
		assertEquals("添加车辆", text(R.id.tv_car_name));
		saveCar(click(R.id.main_iv_add_car), "A11111");
		// With one car, the car list shows a dialog rather than the chooser; its first button
		// opens the form for another car.
		click(R.id.iv_car_list);
		customDialog().mBtnButton1.performClick();
		saveCar(shadowOf(main.get()).getNextStartedActivity(), "B22222");
		// Adding a second car leaves the first one current; its plate is shown with the prefix and
		// a dash.
		assertEquals("京A-11111", text(R.id.tv_car_name));

		click(R.id.iv_car_list);
		BaseCustomDialog chooser = customDialog();
		ListView cars = (ListView) chooser.findViewById(R.id.single_choose_list);
		assertEquals(2, cars.getAdapter().getCount());
		assertEquals(R.drawable.ic_checked, mark(cars, 0)); // the current car
		assertEquals(R.drawable.ic_un_checked, mark(cars, 1));
		// Choosing the second row makes it current and closes the chooser.
		tapRow(cars, 1);
		assertEquals("京B-22222", text(R.id.tv_car_name));
		assertFalse(chooser.isShowing());

		// The first back press only warns; the second one finishes Main.
		main.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再次按下后退键退出", toast());
		assertFalse(main.get().isFinishing());
		main.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.get().isFinishing());
	}

	@Test public void bottomBarAndMenuOpenTheirScreens() {
		// These two buttons open their screens even before any car exists.
		assertEquals(InfoCenterActivity.class.getName(), click(R.id.button_infocenter).getComponent().getClassName());
		assertEquals(BoxActivity.class.getName(), click(R.id.button_box).getComponent().getClassName());
		saveCar(click(R.id.main_iv_add_car), "A11111");
		Class<?>[] screens = {AddOilActivity.class, MaintenanceActivity.class, LongParkingActivity.class};
		// The menu closes after each tap, so each pass reopens it; row 0 leads to the fuel log,
		// row 1 to maintenance and row 2 to long parking.
		for (int item = 0; item < screens.length; item++) {
			click(R.id.button_menu);
			ListView items = (ListView) main.get().getMenu().getContentView().findViewById(R.id.menu_popup);
			tapRow(items, item);
			assertEquals(screens[item].getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
			assertFalse(main.get().getMenu().isShowing());
		}
	}
}
