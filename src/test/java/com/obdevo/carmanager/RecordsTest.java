package com.obdevo.carmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.StartActivity;
import com.obdevo.carmanager.activity.addoil.AddOilActivity;
import com.obdevo.carmanager.activity.addoil.AddOilHistoryActivity;
import com.obdevo.carmanager.db.AddOilDao;
import com.obdevo.carmanager.dialog.ChooseDateDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** J10-J13: refuelling, maintenance, insurance and long-parking records of the current car. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
	@Rule
	public TemporaryFolder dataDir = new TemporaryFolder();
	private StandInServer server;
	private BaseApplication app;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start(dataDir.getRoot());
		app = (BaseApplication) RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(StartActivity.class).setup();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		// no car yet: the main page's car button opens the car form, whose save makes the current car
		Activity carForm = click(main, R.id.main_iv_add_car);
		type(carForm, R.id.current2_plate_edit, "A12345");
		carForm.findViewById(R.id.header_right_iv).performClick();
		assertNotNull(app.car);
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

	/** Main's menu button, then the popup's item. */
	private Activity menu(int item) {
		main.findViewById(R.id.button_menu).performClick();
		ListView items = (ListView) main.getMenu().getContentView().findViewById(R.id.menu_popup);
		items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
		return next(main);
	}

	private static Activity tap(Activity from, int listId, int position) {
		ListView list = (ListView) from.findViewById(listId);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return next(from);
	}

	/** Long-press a row and confirm the delete dialog. */
	private static void delete(Activity from, int listId, int position) {
		ListView list = (ListView) from.findViewById(listId);
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		confirm();
	}

	private static void confirm() {
		((BaseCustomDialog) ShadowDialog.getLatestDialog()).mBtnButton2.performClick();
		idle();
	}

	/** Opens a date row and picks the date on the dialog's wheels. */
	private static void pickDate(Activity a, int rowId, int year, int month, int day) {
		a.findViewById(rowId).performClick();
		ChooseDateDialog d = (ChooseDateDialog) ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(R.id.year)).setCurrentItem(year - ChooseDateDialog.getStartYear());
		((WheelView) d.findViewById(R.id.month)).setCurrentItem(month - 1);
		((WheelView) d.findViewById(R.id.day)).setCurrentItem(day - 1);
		confirm();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String row(Activity a, int listId, int position, int textId) {
		ListView list = (ListView) a.findViewById(listId);
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static Activity save(Activity form) {
		return click(form, R.id.header_right_iv);
	}

	@Test
	public void refuellingAddEditDelete() {
		Activity form = menu(0);
		assertEquals(AddOilActivity.class, form.getClass());
		assertEquals(app.car.getNum(), text(form, R.id.car_num));
		assertNull(save(form));
		assertEquals("金额不能为空！", toast());
		type(form, R.id.et_aty_add_oil_cost, "10.6");
		assertNull(save(form));
		assertEquals("里程不能为空！", toast());
		type(form, R.id.et_aty_add_oil_mile, "1000");
		pickDate(form, R.id.rl_aty_add_oil_date, 2024, 3, 5);
		assertEquals("2024-03-05", text(form, R.id.tv_aty_add_oil_date));
		Activity history = save(form);
		assertEquals("保存成功！", toast());
		assertTrue(form.isFinishing());
		// the history's "+" opens the form again
		form = click(history, R.id.header_right_iv);
		type(form, R.id.et_aty_add_oil_cost, "20.7");
		type(form, R.id.et_aty_add_oil_mile, "1500");
		history = save(form);
		assertEquals("总加油费用为31.3元\n总加油里程2500公里", text(history, R.id.tv_aty_aty_history_oil_cost));
		assertEquals("共加油2次", text(history, R.id.tv_aty_aty_history_oil_count));
		int list = R.id.lv_aty_aty_history_oil;
		assertEquals("加油金额：20.7元", row(history, list, 0, R.id.second_text));
		assertEquals("备注：无", row(history, list, 0, R.id.fourth_text));
		assertEquals("2024-3-5", row(history, list, 1, R.id.third_text));
		// a row tapped opens it for edit
		form = tap(history, list, 1);
		assertEquals("10.6", text(form, R.id.et_aty_add_oil_cost));
		type(form, R.id.et_aty_add_oil_cost, "12");
		assertNull(save(form));
		assertTrue(form.isFinishing());
		history = click(menu(0), 2131492887);
		assertEquals("总加油费用为32.7元\n总加油里程2500公里", text(history, R.id.tv_aty_aty_history_oil_cost));
		delete(history, list, 0);
		assertEquals("共加油1次", text(history, R.id.tv_aty_aty_history_oil_count));
		assertEquals(1, new AddOilDao(app).getAllAddOils(app.car.getId()).size());
		assertTrue(server.held("addOil").isEmpty());
	}
}
