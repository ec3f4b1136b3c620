package com.obdevo.carmanager;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.SystemClock;

import com.obdevo.carmanager.db.CarModelDao;
import com.obdevo.carmanager.db2.DaoAccount;
import com.obdevo.carmanager.db2.DaoCar;
import com.obdevo.carmanager.db2.DaoDrivingLicense;
import com.obdevo.carmanager.db2.DaoFuel;
import com.obdevo.carmanager.db2.domain.Account_2;
import com.obdevo.carmanager.db2.domain.Car_2;
import com.obdevo.carmanager.db2.domain.DrivingLicense_2;
import com.obdevo.carmanager.db2.domain.Fuel_2;
import com.obdevo.carmanager.domain.CarModel;
import com.obdevo.netQuest.QuestUtils;
import com.obdevo.netQuest.domain.Quest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

import unnamed.LunarCalendar;

/** J40-J42: the data helpers no screen calls, through their public calls. */
@RunWith(RobolectricTestRunner.class)
public class DataHelpersTest {
	/**
	 * Each run gets its own application context, and the temporary folder is emptied after every
	 * test.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();
	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	private static Quest quest(long time, String table, String row) {
		Quest q = new Quest();
		q.setQuestTime(time);
		q.setQuestUrl("http://quest.example/netQuest/report");
		q.setQuestTbName(table);
		q.setQuestRow(row);
		q.setQuestCause("offline");
		return q;
	}

	// J41: a quest that can't be sent (no server answering) stays in net_quest.db; once the
	// server answers, the next addQuest sends the kept one first, then the new one, and both go
	@Test
	public void questUtilsKeepsQuestsOfflineAndResendsThem() throws Exception {
		// Binding port 0 lets the system pick a free port. Closing the socket at once leaves a
		// port number that refuses connections.
		ServerSocket closed = new ServerSocket(0);
		closed.close(); // nothing listens there: the network is up, the server is not
		// All plain HTTP now goes through a proxy on that dead port, so every send fails to
		// connect.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		// The instance is reused between tests, so removeQuestAll clears any quest left from an
		// earlier run before counting.
		QuestUtils utils = QuestUtils.getInstance(ctx);
		utils.removeQuestAll();
		utils.addQuest(quest(1000, "car", "r1"));
		// Sending runs in the background. Waiting on future makes the count below see the finished
		// attempt.
		utils.future.get();
		assertEquals(1, utils.questCount());

		StandInServer server = StandInServer.start(data.getRoot());
		try {
			utils.addQuest(quest(2000, "addOil", "r2"));
			// The resend runs off this thread. The loop polls for up to 200 × 50 ms = 10 s and
			// stops as soon as the queue is empty.
			for (int i = 0; i < 200 && utils.questCount() > 0; i++) Thread.sleep(50);
			assertEquals(0, utils.questCount());
			List<Map<String, Object>> got = server.held("quest");
			assertEquals(2, got.size());
			// The kept quest (time 1000) reaches the server before the new one (time 2000).
			assertEquals("r1", got.get(0).get("row"));
			assertEquals("addOil", got.get(1).get("table_name"));
		} finally {
			server.stop();
		}
	}

	// The rule: a quest the server refuses ("result":"F", here for naming no table) stays queued
	@Test
	public void questRefusedByTheServerIsKept() throws Exception {
		StandInServer server = StandInServer.start(data.getRoot());
		try {
			QuestUtils utils = QuestUtils.getInstance(ctx);
			utils.removeQuestAll();
			// The null table makes the server refuse this quest. addQuest still returns true
			// because the quest was queued.
			assertTrue(utils.addQuest(quest(3000, null, "r3")));
			utils.future.get();
			assertEquals(1, utils.questCount());
			// The server stored nothing, so a refusal is not counted as a delivery.
			assertTrue(server.held("quest").isEmpty());
			assertFalse(utils.addQuest(quest(3000, "car", "r4"))); // its time is taken: not kept, and said so
			utils.future.get();
			assertEquals(1, utils.questCount());
		} finally {
			server.stop();
		}
	}

	// J40: the four db2 DAOs on car_2_0.db; each update and delete touches only the row it names
	@Test
	public void db2DaosStoreUpdateReadAndDelete() {
		DaoCar cars = new DaoCar(ctx);
		Car_2 car = new Car_2();
		car.setCarId("c1");
		car.setCarNum("京A12345");
		cars.insert(car);
		car.setCarNum("京B54321");
		// Update finds the row by carId "c1" and changes its plate.
		cars.update(car);
		assertEquals("京B54321", cars.getOneCarByCarId("c1").getCarNum());
		assertEquals(1, cars.getListCarAll().size());
		cars.delete("c1");
		assertNull(cars.getOneCarByCarId("c1"));

		DaoAccount accounts = new DaoAccount(ctx);
		for (String id : new String[]{"a1", "a2"}) {
			Account_2 a = new Account_2();
			a.setAccountId(id);
			a.setCarId("c1");
			a.setAccountPrice("100");
			accounts.insert(a);
		}
		Account_2 a1 = accounts.getOneAccountByAccountId("a1");
		// The row is read back before it is changed, so update gets every stored field and not
		// only the one set here.
		a1.setAccountPrice("250");
		accounts.update(a1);
		assertEquals("250", accounts.getOneAccountByAccountId("a1").getAccountPrice());
		// The untouched twin keeps its value, which shows update matched on the id alone.
		assertEquals("100", accounts.getOneAccountByAccountId("a2").getAccountPrice());
		accounts.deleteByAccountId("a1");
		// Only a1 is gone; a2 still belongs to car c1.
		assertEquals(1, accounts.getListAccountByCarId("c1").size());
		accounts.deleteByCarId("c1");
		assertTrue(accounts.getListAccountByCarId("c1").isEmpty());

		DaoDrivingLicense licences = new DaoDrivingLicense(ctx);
		for (String id : new String[]{"d1", "d2"}) {
			DrivingLicense_2 d = new DrivingLicense_2();
			d.setDlicenseId(id);
			d.setUid("u1");
			d.setDlicneseValidityEnd("2030-01-01");
			licences.insert(d);
		}
		DrivingLicense_2 d1 = licences.getOneDlByDlId("d1");
		d1.setDlicneseValidityEnd("2036-06-30");
		licences.update(d1);
		assertEquals("2036-06-30", licences.getOneDlByDlId("d1").getDlicneseValidityEnd());
		assertEquals("2030-01-01", licences.getOneDlByDlId("d2").getDlicneseValidityEnd());
		licences.deleteByDlId("d2");
		assertEquals(1, licences.getListDlByUid("u1").size());
		licences.deleteByUid("u1");
		assertTrue(licences.getListDlByUid("u1").isEmpty());

		DaoFuel fuels = new DaoFuel(ctx);
		for (String id : new String[]{"f1", "f2"}) {
			Fuel_2 f = new Fuel_2();
			f.setFuelId(id);
			f.setCarId("c1");
			f.setFuelVol("40");
			fuels.insert(f);
		}
		Fuel_2 f1 = fuels.getOneFuelByFuelId("f1");
		f1.setFuelVol("35.5");
		fuels.update(f1);
		assertEquals("35.5", fuels.getOneFuelByFuelId("f1").getFuelVol());
		assertEquals("40", fuels.getOneFuelByFuelId("f2").getFuelVol());
		fuels.deleteByFuelId("f1");
		assertEquals(1, fuels.getListFuelByCarId("c1").size());
		fuels.deleteByCarId("c1");
		assertTrue(fuels.getListFuelByCarId("c1").isEmpty());
	}

	// J42: models of one brand only, newest first
	@Test
	public void carModelDaoListsTheModelsOfABrand() {
		CarModelDao dao = new CarModelDao(ctx);
		// The middle row has another brand, so the filter must skip it while keeping both rows
		// around it.
		String[][] rows = {{"大众", "朗逸"}, {"丰田", "卡罗拉"}, {"大众", "帕萨特"}};
		for (String[] row : rows) {
			CarModel cm = new CarModel();
			cm.setCarPinpai(row[0]);
			cm.setCarXinhao(row[1]);
			dao.insert(cm);
			SystemClock.sleep(5); // the row id is the insert time in ms
		}
		ArrayList<CarModel> models = dao.getXinHaoByPinPai("大众");
		assertEquals(2, models.size());
		// The model inserted last comes first, since rows are ordered by their time-based id,
		// highest first.
		assertEquals("帕萨特", models.get(0).getCarXinhao());
		assertEquals("朗逸", models.get(1).getCarXinhao());
	}

	// J42: Chinese New Year 2023 (22 Jan 2023) is lunar 1/1/2023, both ways, in UTC+8
	@Test
	public void lunarCalendarConvertsBothWays() {
		// solarToLunar takes (day, month, year, zone hours) and returns {day, month, year, leap
		// flag}. lunarToSolar takes (day, month, year, leap flag, zone hours) and returns {day,
		// month, year}.
		assertArrayEquals(new int[]{1, 1, 2023, 0}, LunarCalendar.solarToLunar(22, 1, 2023, 8.0));
		assertArrayEquals(new int[]{22, 1, 2023}, LunarCalendar.lunarToSolar(1, 1, 2023, 0, 8.0));
	}

	// The rules: New Year's Eve 2023 belongs to lunar 2022; 2023's leap 2nd month began 22 Mar 2023;
	// months after it keep their numbers (Mid-Autumn 8/15 fell on 29 Sep 2023); a leap flag on a
	// month with no leap twin gives {0,0,0}.
	@Test
	public void lunarCalendarYearEdgeAndLeapMonth() {
		assertArrayEquals(new int[]{30, 12, 2022, 0}, LunarCalendar.solarToLunar(21, 1, 2023, 8.0));
		// The leap flag is 1 on the first day of the leap month, which carries the same number as
		// the month before it.
		assertArrayEquals(new int[]{1, 2, 2023, 1}, LunarCalendar.solarToLunar(22, 3, 2023, 8.0));
		assertArrayEquals(new int[]{22, 3, 2023}, LunarCalendar.lunarToSolar(1, 2, 2023, 1, 8.0));
		assertArrayEquals(new int[]{15, 8, 2023, 0}, LunarCalendar.solarToLunar(29, 9, 2023, 8.0));
		assertArrayEquals(new int[]{29, 9, 2023}, LunarCalendar.lunarToSolar(15, 8, 2023, 0, 8.0));
		// A leap flag on a month with no leap twin gives {0, 0, 0}, not a date.
		assertArrayEquals(new int[]{0, 0, 0}, LunarCalendar.lunarToSolar(1, 3, 2023, 1, 8.0));
	}
}
