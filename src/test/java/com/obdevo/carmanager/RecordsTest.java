/*
 * Drives the refuelling, maintenance, insurance and long-parking screens of one car through their
 * forms and history lists. It checks validation toasts, totals, row texts, edits and deletes, then
 * checks what the DAOs hold afterwards. setUp must run first: it starts Main and saves a car
 * through the car form, because without a car menu item 0 opens that form instead. The private
 * helpers wrap the inherited ones. menu opens a Main menu item, save clicks a form's header button
 * and returns the screen that starts or null, and row renders one list row to read a text. The
 * four add/edit/delete tests end by asserting server holds nothing under the record's key.
 */
package com.obdevo.carmanager;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ToggleButton;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.addoil.AddOilActivity;
import com.obdevo.carmanager.activity.CarInfoActivity;
import com.obdevo.carmanager.activity.InsucomInfoActivity;
import com.obdevo.carmanager.activity.maintenance.MaintenanceActivity;
import com.obdevo.carmanager.activity.maintenance.MaintenanceHistoryActivity;
import com.obdevo.carmanager.activity.parking.LongParkHistoryActivity;
import com.obdevo.carmanager.activity.parking.LongParkingActivity;
import com.obdevo.carmanager.db.AddOilDao;
import com.obdevo.carmanager.db.InsucomDao;
import com.obdevo.carmanager.db.LongParkDao;
import com.obdevo.carmanager.db.MaintenanceDao;
import com.obdevo.carmanager.domain.AddOil;
import com.obdevo.carmanager.domain.Insucom;
import com.obdevo.carmanager.domain.LongPark;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

/** J10-J13: refuelling, maintenance, insurance and long-parking records of the current car. */
public class RecordsTest extends AppTest {
	/**
	 * Main as setUp left it; every screen here is started from it through menu(int) or
	 * insurance().
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// the app's start (intro seen before) goes on to Main
		main = startMain("no", 2).get();
		// no car yet: a menu item says so and opens the car form, whose save makes the current car
		Activity carForm = menu(0);
		// Without a current car, menu item 0 shows this toast and opens the car form in place of
		// the refuelling form.
		assertEquals("你还没有车辆，请先添加车辆！", toast());
		assertEquals(CarInfoActivity.class, carForm.getClass());
		// A missing extra would read as the -1 default and fail, so the form must be started with
		// operate_type 0.
		assertEquals(0, carForm.getIntent().getIntExtra("operate_type", -1));
		type(carForm, R.id.current2_plate_edit, "A12345");
		// Saving with only a plate typed is enough to set app.car, whose getId and getNum the
		// forms and DAO queries below rely on.
		save(carForm);
		assertNotNull(app.car);
	}

	/** Main's menu button, then the popup's item. */
	private Activity menu(int item) {
		// The inherited menu(main, item) presses Main's menu and the popup item; next(main)
		// returns the screen that press started.
		menu(main, item);
		return next(main);
	}

	/** Long-press a row and confirm the delete dialog. */
	private static void delete(Activity from, int listId, int position) {
		ListView list = (ListView) from.findViewById(listId);
		// The listener is called directly with a null row view and the position doubling as the
		// row id.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		// The list and totals are expected to refresh after confirm() without reopening the
		// screen.
		confirm();
	}

	private static String row(Activity a, int listId, int position, int textId) {
		ListView list = (ListView) a.findViewById(listId);
		// The row is built from the adapter with no recycled view, so the text is what the adapter
		// binds for that position now.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
	}

	private static Activity save(Activity form) {
		// Returns the screen started by saving, or null when validation kept the form open or an
		// edit just finished it.
		return click(form, R.id.header_right_iv);
	}

	private static void back(Activity a) {
		a.findViewById(R.id.header_back_left_iv).performClick();
		// The back button must finish the screen rather than start another.
		assertTrue(a.isFinishing());
	}

	@Test
	public void refuellingAddEditDelete() {
		Activity form = menu(0);
		assertEquals(AddOilActivity.class, form.getClass());
		assertEquals(app.car.getNum(), text(form, R.id.car_num));
		// On an empty form the cost is checked first, so the toast names the amount and no screen
		// starts.
		assertNull(save(form));
		assertEquals("金额不能为空！", toast());
		type(form, R.id.et_aty_add_oil_cost, "10.6");
		assertNull(save(form));
		assertEquals("里程不能为空！", toast());
		type(form, R.id.et_aty_add_oil_mile, "1000");
		// The month passed is one-based: 3 shows as 03 in the form.
		pickDate(form, R.id.rl_aty_add_oil_date, 2024, 3, 5);
		assertEquals("2024-03-05", text(form, R.id.tv_aty_add_oil_date));
		Activity history = save(form);
		assertEquals("保存成功！", toast());
		// A new record's save finishes the form and opens the history in its place.
		assertTrue(form.isFinishing());
		// the history's "+" opens the form again
		form = click(history, R.id.header_right_iv);
		type(form, R.id.et_aty_add_oil_cost, "20.7");
		type(form, R.id.et_aty_add_oil_mile, "1500");
		history = save(form);
		// Totals sum both records: 10.6 + 20.7 = 31.3 and 1000 + 1500 = 2500.
		assertEquals("总加油费用为31.3元\n总加油里程2500公里", text(history, R.id.tv_aty_aty_history_oil_cost));
		assertEquals("共加油2次", text(history, R.id.tv_aty_aty_history_oil_count));
		int list = R.id.lv_aty_aty_history_oil;
		// Row 0 holds the second record and row 1 the first; an empty remark shows as 无.
		assertEquals("加油金额：20.7元", row(history, list, 0, R.id.second_text));
		assertEquals("备注：无", row(history, list, 0, R.id.fourth_text));
		// List rows print the date without zero padding, unlike the form's 2024-03-05.
		assertEquals("2024-3-5", row(history, list, 1, R.id.third_text));
		// a row tapped opens it for edit
		form = tap(history, list, 1);
		// The edit form is filled from the record of row 1, the 10.6 one.
		assertEquals("10.6", text(form, R.id.et_aty_add_oil_cost));
		type(form, R.id.et_aty_add_oil_cost, "12");
		// Saving an edit finishes the form and starts nothing, so the history already open must
		// show the change.
		assertNull(save(form));
		assertTrue(form.isFinishing());
		form = menu(0);
		// The history opens over the form, which back(form) then finishes.
		history = click(form, 2131492887);
		back(form);
		// After the edit the total is 12 + 20.7 = 32.7, and the mileage sum is unchanged.
		assertEquals("总加油费用为32.7元\n总加油里程2500公里", text(history, R.id.tv_aty_aty_history_oil_cost));
		// Row 0 is the 20.7 record; deleting it leaves one.
		delete(history, list, 0);
		assertEquals("共加油1次", text(history, R.id.tv_aty_aty_history_oil_count));
		back(history);
		// The database agrees with the screen: one record for this car.
		assertEquals(1, new AddOilDao(app).getAllAddOils(app.car.getId()).size());
		assertTrue(server.held("addOil").isEmpty());
	}

	@Test
	public void maintenanceAddEditDeleteAndNotice() {
		Activity form = menu(1);
		assertEquals(MaintenanceActivity.class, form.getClass());
		type(form, R.id.maintenance_cost_edit, "99.9");
		// Cost given but no mileage: the toast names the mileage.
		assertNull(save(form));
		assertEquals("里程不能为空！", toast());
		type(form, R.id.maintenance_mileage_edit, "5000");
		pickDate(form, R.id.maintenance_date_layout, 2024, 3, 5);
		// As with refuelling, the first save opens the history.
		Activity history = save(form);
		assertEquals(MaintenanceHistoryActivity.class, history.getClass());
		form = click(history, R.id.header_right_iv);
		type(form, R.id.maintenance_cost_edit, "0.5");
		type(form, R.id.maintenance_mileage_edit, "6000");
		type(form, R.id.maintenance_remark_edit, "换机油");
		history = save(form);
		// 99.9 + 0.5 = 100.4.
		assertEquals("总保养费用为100.4元", text(history, R.id.maintenance_history_top_text));
		assertEquals("共保养2次", text(history, R.id.maintenance_history_top_text_0));
		int list = R.id.maintenance_history_list;
		assertEquals("备注：换机油", row(history, list, 0, R.id.fourth_text));
		// Here the list keeps the zero-padded date, unlike the refuelling list.
		assertEquals("2024-03-05", row(history, list, 1, R.id.third_text));
		form = tap(history, list, 1);
		// Row 1 is the 5000 km record, whose cost is then set to 100.
		assertEquals("5000", text(form, R.id.maintenance_mileage_edit));
		type(form, R.id.maintenance_cost_edit, "100");
		assertNull(save(form));
		delete(history, list, 0);
		// Deleting row 0 drops the 0.5 record, leaving only the edited 100.
		assertEquals("总保养费用为100元", text(history, R.id.maintenance_history_top_text));
		assertEquals(1, new MaintenanceDao(app).getAllMaintenances(app.car.getId()).size());
		// the notice toggle is kept in the preferences and shown so by the next history
		ToggleButton notice = (ToggleButton) history.findViewById(R.id.maintenance_notice_toggle);
		// The toggle starts checked on a new install.
		assertTrue(notice.isChecked());
		notice.performClick();
		// One click turns it off, and the preference read here follows at once.
		assertFalse(app.pm.getNeedMaintenanceNotice());
		form = menu(1);
		history = click(form, R.id.maintenance_history_button);
		// A fresh history reads the stored false back into the toggle.
		assertFalse(((ToggleButton) history.findViewById(R.id.maintenance_notice_toggle)).isChecked());
		back(history);
		// The form under the history is still open and is closed second.
		back(form);
		assertTrue(server.held("maintenance").isEmpty());
	}

	/** Main's car button opens the car form of the current car; its insurance row opens the list. */
	private Activity insurance() {
		// Main's car button shows the current car's form, and its insurance row opens the list.
		Activity carForm = click(main, R.id.main_iv_add_car);
		assertEquals(CarInfoActivity.class, carForm.getClass());
		return click(carForm, R.id.current2_insurance_layout);
	}

	@Test
	public void insuranceFromTheCarForm() {
		// no insurance yet: the list says so and opens the add form in its place
		Activity list = insurance();
		// With no insurance the list toasts and finishes itself; next(list) is the add form it
		// started.
		assertEquals("你还没有添加保险，请添加吧。", toast());
		assertTrue(list.isFinishing());
		Activity form = next(list);
		assertEquals(InsucomInfoActivity.class, form.getClass());
		// choose picks an item by index: company 1 and level 2 give the texts checked below.
		choose(form, R.id.insucom_info_company_row, 1);
		choose(form, R.id.insucom_info_level_row, 2);
		assertEquals("中国平安", text(form, R.id.insucom_info_company_txt));
		assertEquals("第三者责任险", text(form, R.id.insucom_info_level_txt));
		pickDate(form, R.id.insucom_info_start_row, 2024, 3, 5);
		// Picking a start sets the end one year later: 2024-03-05 gives 2025-03-05.
		assertEquals("2025-03-05", text(form, R.id.insucom_info_end_txt));
		pickDate(form, R.id.insucom_info_end_row, 2024, 3, 5);
		// An end equal to the start is refused, and the end keeps its earlier value.
		assertEquals("截止时间不能小于起始时间", toast());
		assertEquals("2025-03-05", text(form, R.id.insucom_info_end_txt));
		pickDate(form, R.id.insucom_info_end_row, 2024, 12, 31);
		assertEquals("2024-12-31", text(form, R.id.insucom_info_end_txt));
		save(form);
		assertEquals("保存成功", toast());
		// the list's "+" adds a second one
		list = insurance();
		assertEquals("中国平安", row(list, R.id.insucom_listview, 0, R.id.item_otherName));
		form = click(list, R.id.top_bar_right_btn);
		// Company 0 makes the second insurance; its other fields are left as the form shows them.
		choose(form, R.id.insucom_info_company_row, 0);
		save(form);
		// a row tapped opens it for edit
		list = insurance();
		// The test does not assume the list order: second is the position of the 中国人保 entry, so 1
		// - second is the first insurance.
		int second = "中国人保".equals(row(list, R.id.insucom_listview, 0, R.id.item_otherName)) ? 0 : 1;
		form = tap(list, R.id.insucom_listview, 1 - second);
		assertEquals("2024-03-05", text(form, R.id.insucom_info_start_txt));
		// Company 3 replaces 中国平安 on the first insurance, whose 2024-03-05 start is kept.
		choose(form, R.id.insucom_info_company_row, 3);
		save(form);
		list = insurance();
		delete(list, R.id.insucom_listview, second);
		assertEquals("删除成功", toast());
		// Opening the remaining row and backing out without saving must leave it unchanged.
		back(tap(list, R.id.insucom_listview, 0));
		back(list);
		InsucomDao dao = new InsucomDao(app);
		assertEquals(1, dao.getAllInsucom(app.car.getId()).size());
		Insucom kept = dao.getAllInsucom(app.car.getId()).get(0);
		// The kept record has the edited company and the level chosen at the start.
		assertEquals("中华联合", kept.getCompany());
		assertEquals("第三者责任险", kept.getLevel());
		assertTrue(server.held("insucom").isEmpty());
	}

	@Test
	public void longParkingAddEditDelete() {
		Activity form = menu(2);
		assertEquals(LongParkingActivity.class, form.getClass());
		// The name is checked before the amount here.
		assertNull(save(form));
		assertEquals("车位名称不能为空！", toast());
		type(form, R.id.park_name_input, "小区车位");
		assertNull(save(form));
		assertEquals("金额不能为空！", toast());
		type(form, R.id.park_cost, "1200.5");
		Activity history = save(form);
		assertEquals(LongParkHistoryActivity.class, history.getClass());
		form = click(history, R.id.header_right_iv);
		type(form, R.id.park_name_input, "公司车位");
		type(form, R.id.park_cost, "800");
		// Only the second record gets a picked start; its end follows one year later.
		pickDate(form, R.id.date_start_layout, 2024, 1, 1);
		history = save(form);
		// 1200.5 + 800 = 2000.5.
		assertEquals("总费用为2000.5元", text(history, R.id.total_cost));
		assertEquals("共2条记录", text(history, R.id.record_count));
		int list = R.id.long_park_listView;
		// Row 1 is the 公司车位 record with the picked dates.
		assertEquals("从2024-01-01至2025-01-01", row(history, list, 1, R.id.third_text));
		form = tap(history, list, 1);
		assertEquals("公司车位", text(form, R.id.park_name_input));
		type(form, R.id.park_cost, "1000");
		assertNull(save(form));
		form = menu(2);
		history = click(form, R.id.parking_history);
		// The edit from 800 to 1000 shows in a history reopened through the menu.
		assertEquals("缴费金额：1000元", row(history, list, 1, R.id.second_text));
		back(form);
		// Row 0 is the 1200.5 record; deleting it leaves 1000.
		delete(history, list, 0);
		assertEquals("总费用为1000元", text(history, R.id.total_cost));
		back(history);
		assertEquals(1, new LongParkDao(app).getAllParks(app.car.getId()).size());
		assertTrue(server.held("longPark").isEmpty());
	}

	/** The long-parking dates: a new start moves the end a year on; an end not after the start is refused. */
	@Test
	public void longParkingDatesStayInOrder() {
		Activity form = menu(2);
		pickDate(form, R.id.date_start_layout, 2024, 3, 5);
		assertEquals("2025-03-05", text(form, R.id.date_end));
		// An end before the start is refused with a toast.
		pickDate(form, R.id.date_end_layout, 2024, 3, 4);
		assertEquals("截止时间不能小于起始时间", toast());
		pickDate(form, R.id.date_end_layout, 2024, 3, 5);
		// An end equal to the start leaves the end at 2025-03-05 too.
		assertEquals("2025-03-05", text(form, R.id.date_end));
		pickDate(form, R.id.date_end_layout, 2024, 6, 30);
		assertEquals("2024-06-30", text(form, R.id.date_end));
		type(form, R.id.park_name_input, "车位");
		type(form, R.id.park_cost, "1");
		save(form);
		LongPark saved = new LongParkDao(app).getAllParks(app.car.getId()).get(0);
		Calendar c = Calendar.getInstance();
		// Dates are stored as millisecond strings; Calendar.MONTH is zero-based, hence JUNE for
		// the picked 6.
		c.setTimeInMillis(Long.parseLong(saved.getParkEndTime()));
		assertEquals(2024, c.get(Calendar.YEAR));
		assertEquals(Calendar.JUNE, c.get(Calendar.MONTH));
		assertEquals(30, c.get(Calendar.DAY_OF_MONTH));
		// The 2024-03-05 start is still before the saved end.
		assertTrue(Long.parseLong(saved.getParkStartTime()) < c.getTimeInMillis());
	}

	/** Amounts keep two decimals as typed and are stored in data units; a history without records says so. */
	@Test
	public void amountsAndEmptyHistories() {
		Activity form = menu(0);
		Activity history = click(form, 2131492887);
		// With no records the total view shows this text in place of sums.
		assertEquals("未有加油记录！", text(history, R.id.tv_aty_aty_history_oil_cost));
		back(history);
		type(form, R.id.et_aty_add_oil_cost, "10.129");
		// Digits past the second decimal are cut while typing: 10.129 stays 10.12.
		assertEquals("10.12", text(form, R.id.et_aty_add_oil_cost));
		type(form, R.id.et_aty_add_oil_mile, "300");
		save(form);
		AddOil saved = new AddOilDao(app).getAllAddOils(app.car.getId()).get(0);
		// Amounts are stored in hundredths (10.12 becomes 1012), and an empty remark is stored as
		// 无.
		assertEquals("1012", saved.getAddCost());
		assertEquals("无", saved.getAddDetail());
		// The maintenance and parking histories show their own empty texts in their total views.
		assertEquals("未有保养记录！", text(click(menu(1), R.id.maintenance_history_button), R.id.maintenance_history_top_text));
		assertEquals("未有停车记录！", text(click(menu(2), R.id.parking_history), R.id.total_cost));
	}
}
