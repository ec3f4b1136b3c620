package com.obdevo.carmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.activity.AddCityActivity;
import com.obdevo.carmanager.activity.ChooseCityActivity;
import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.SelectCityActivity;
import com.obdevo.carmanager.db.CitySaveDao;
import com.obdevo.carmanager.domain.City;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J19-J21: the saved-city grid from Main, adding a city from the province list, choosing one by pinyin. */
public class CitiesTest extends AppTest {
	/** The app's splash (first run: default cities, city database); returns the Main it opens. */
	private Intent start() {
		// Every test starts from this first-run state, so each begins with the same saved cities
		// and city database.
		return splash("1", 2);
	}

	/** Main's city label, then "+" on the grid: the province list. */
	private AddCityActivity addCity() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, start()).setup().get();
		main.findViewById(R.id.tv_city).performClick();
		// Each screen is built from the intent the previous one started, so the province list
		// opens the same way the app reaches it.
		SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		select.findViewById(R.id.rightTopImg).performClick();
		return Robolectric.buildActivity(AddCityActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
	}

	/** The pinyin picker over Main, started as itself (nothing in the app starts it). */
	private ChooseCityActivity chooseCity() throws Exception {
		// Main is set up first for its first-run work only; the picker is then started on its own.
		Robolectric.buildActivity(MainActivity.class, start()).setup();
		return picker();
	}

	/** Starts the pinyin picker and waits until its index is built. */
	private static ChooseCityActivity picker() throws Exception {
		// The picker loads its index off the main thread and shows a loading dialog until it is
		// done.
		ActivityController<ChooseCityActivity> c = Robolectric.buildActivity(ChooseCityActivity.class).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		// Waits at most 3000 rounds of about 10 ms, roughly 30 s, and stops as soon as the dialog
		// closes.
		for (int i = 0; i < 3000 && loading.isShowing(); i++) {
			// The loader posts message 0 to the helper; the main looper is run only when that
			// message is queued, and otherwise the loop waits for the loading thread.
			if (ChooseCityActivity.getCityLoadHelper(c.get()).hasMessages(0)) idle();
			else Thread.sleep(10);
		}
		// Focus is given only after loading, so anything the screen does on gaining focus sees the
		// finished lists.
		c.windowFocusChanged(true);
		idle();
		return c.get();
	}

	private List<String> saved() {
		List<String> names = new ArrayList<String>();
		// Name and weather code together, so a check fails if either one is wrong.
		for (City c : new CitySaveDao(app).getAllCity()) names.add(c.getCityName() + " " + c.getCityCode());
		return names;
	}

	private static List<String> rows(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Letter rows are bare TextViews; city rows carry their name in tv_name.
			names.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.tv_name))).getText().toString());
		}
		return names;
	}

	private static void type(EditText input, String s) {
		input.setText(s);
		idle();
	}

	// J19: Main's label opens the grid of the 10 default cities; a long-press deletes one after the
	// confirm, a tap makes another current and Main shows it; "+" and search open the province list
	@Test public void gridSelectsDeletesAndOpensTheProvinceList() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, start()).setup();
		assertEquals("北京", ((TextView) main.get().findViewById(R.id.tv_city)).getText().toString());
		main.get().findViewById(R.id.tv_city).performClick();
		SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) select.findViewById(R.id.gvCity);
		assertEquals(10, grid.getAdapter().getCount());

		grid.getAdapter().getView(2, null, grid).findViewById(R.id.title).performLongClick();
		customDialog().mBtnButton2.performClick();
		assertEquals(9, grid.getAdapter().getCount());
		assertFalse(saved().contains("天津 101030100"));

		// After the delete, position 1 still holds the same city, so the tap reaches Shanghai.
		View shanghai = grid.getAdapter().getView(1, null, grid).findViewById(R.id.title);
		assertEquals("上海", ((TextView) shanghai).getText().toString());
		shanghai.performClick();
		assertTrue(select.isFinishing());
		assertEquals("上海", app.pm.getCurrentCity());
		// Main's label is checked only after it has been paused and resumed.
		awayAndBack(main);
		assertEquals("上海", ((TextView) main.get().findViewById(R.id.tv_city)).getText().toString());

		for (int id : new int[] {R.id.rightTopImg, R.id.imgSearch}) {
			// A fresh grid screen is built for each button, because each click finishes the
			// screen.
			select = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
			select.findViewById(id).performClick();
			assertEquals(AddCityActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
			assertTrue(select.isFinishing());
		}
	}

	// J20: the provinces of conf/city_code.xml; a city tapped in its province is saved with its
	// weather code and becomes current
	@Test public void cityAddedFromTheProvinceList() {
		AddCityActivity add = addCity();
		ExpandableListView list = (ExpandableListView) add.findViewById(R.id.expandableCityList);
		// Only the group headers are listed while every group is collapsed.
		assertEquals(Arrays.asList("北京", "上海", "浙江", "广东", "四川"), rows(list));
		// Opening group 2 adds its cities below it. Row 3 is that province's first city and row 4
		// its second.
		list.expandGroup(2);
		assertEquals("宁波", rows(list).get(4));
		tapRow(list, 4);
		assertTrue(add.isFinishing());
		assertTrue(saved().contains("宁波 101210401"));
		// The 10 default cities plus the new one.
		assertEquals(11, saved().size());
		assertEquals("宁波", app.city.getCityName());
		assertEquals("宁波", app.pm.getCurrentCity());
	}

	// J20: the search box lists the cities whose name holds the text; a tap saves it; an empty box
	// brings the provinces back
	@Test public void cityFoundBySearch() {
		AddCityActivity add = addCity();
		ListView results = (ListView) add.findViewById(R.id.searchList);
		type((EditText) add.findViewById(R.id.searchInput), "州");
		assertEquals(Arrays.asList("杭州", "温州", "广州"), rows(results));
		assertEquals(View.GONE, add.findViewById(R.id.expandableCityList).getVisibility());
		// Row 1 of the three search results.
		tapRow(results, 1);
		assertTrue(saved().contains("温州 101210701"));
		assertEquals("温州", app.pm.getCurrentCity());

		type((EditText) add.findViewById(R.id.searchInput), "");
		assertEquals(View.GONE, results.getVisibility());
		assertEquals(View.VISIBLE, add.findViewById(R.id.expandableCityList).getVisibility());
	}

	// J21: the cities of chinacity.db sorted by pinyin under letter rows; the side bar jumps to a
	// letter; initials filter the list; a tap saves the city with its weather code and makes it current
	@Test public void cityChosenByPinyin() throws Exception {
		ChooseCityActivity choose = chooseCity();
		ListView list = (ListView) choose.findViewById(R.id.city_list);
		// The list mixes letter rows with city rows, so position 0 is a letter and not a city.
		assertEquals(Arrays.asList("B", "北京", "C", "成都", "D", "大连"), rows(list).subList(0, 6));

		LinearLayout bar = (LinearLayout) choose.findViewById(R.id.city_index_layout);
		assertEquals("N", ((TextView) bar.getChildAt(14)).getText().toString());
		// The bar is treated as 27 equal slots, using integer division. 14.5 slots down is the
		// middle of slot 14, the child asserted to be N. For example, a height of 540 gives 20 per
		// slot and y = 290.
		float y = 14.5f * (bar.getHeight() / 27);
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("N", ((TextView) choose.findViewById(R.id.city_index_show)).getText().toString());
		// The jump to the letter happens when the main looper runs.
		idle();
		assertEquals("N", rows(list).get(list.getFirstVisiblePosition()));

		type((EditText) choose.findViewById(R.id.city_search), "SZ");
		assertEquals(Arrays.asList("苏州", "深圳"), rows(list));
		tapRow(list, 0);
		assertTrue(choose.isFinishing());
		assertTrue(saved().contains("苏州 101190401"));
		assertEquals("苏州", app.pm.getCurrentCity());
		assertEquals("苏州", app.city.getCityName());
	}

	// a city already saved (a default) and picked again, on either screen, is not saved twice
	@Test public void aSavedCityIsNotSavedTwice() throws Exception {
		ExpandableListView provinces = (ExpandableListView) addCity().findViewById(R.id.expandableCityList);
		// With group 1 open, row 2 is that province's first city, because rows 0 and 1 are
		// headers.
		provinces.expandGroup(1);
		tapRow(provinces, 2);
		assertEquals("上海", app.pm.getCurrentCity());
		// The picker is built over the Main that addCity already set up.
		ListView list = (ListView) picker().findViewById(R.id.city_list);
		// Row 0 is the letter header, so row 1 is the first city.
		assertEquals("北京", rows(list).get(1));
		tapRow(list, 1);
		assertEquals("北京", app.pm.getCurrentCity());
		List<String> saved = saved();
		// Both picks were already among the 10 defaults, so the count does not change.
		assertEquals(10, saved.size());
		assertEquals(1, saved.stream().filter(c -> c.startsWith("上海 ")).count());
		assertEquals(1, saved.stream().filter(c -> c.startsWith("北京 ")).count());
	}

	// two cities of one pinyin (福州 and 抚州, fuzhou) are each listed once
	@Test public void citiesSharingAPinyinAreListedOnce() throws Exception {
		Robolectric.buildActivity(MainActivity.class, start()).setup();
		// The database exists only after Main's first run. The row is added directly so that two
		// cities share a pinyin.
		android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
				new com.obdevo.carmanager.db.CityDao(app).getCityDBPath(app), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("INSERT INTO CityTab (ProvinceCode, CityCode, ProvinceName, CityName, showTag) VALUES (36, 101240401, '江西', '抚州', 0)");
		db.close();
		// The picker is started after the insert, so its index is built from the changed table.
		List<String> rows = rows((ListView) picker().findViewById(R.id.city_list));
		assertEquals(1, java.util.Collections.frequency(rows, "福州"));
		assertEquals(1, java.util.Collections.frequency(rows, "抚州"));
	}

	// the picker's search: letters match the initials in order, in either case, and a name with
	// fewer characters than letters drops out; Chinese text matches within the name; an empty box
	// brings back the letter rows and the side bar
	@Test public void pickerSearchByInitials() throws Exception {
		ChooseCityActivity choose = chooseCity();
		ListView list = (ListView) choose.findViewById(R.id.city_list);
		EditText search = (EditText) choose.findViewById(R.id.city_search);
		type(search, "sjz");
		assertEquals(Arrays.asList("石家庄"), rows(list));
		type(search, "S");
		assertEquals(Arrays.asList("上海", "沈阳", "石家庄", "苏州", "厦门", "深圳"), rows(list));
		// Three letters against a two-character name: the shorter name drops out, and nothing else
		// matches.
		type(search, "BJX");
		assertEquals(0, list.getAdapter().getCount());
		type(search, "州");
		assertEquals(Arrays.asList("郑州", "苏州", "杭州", "温州", "福州", "广州", "兰州"), rows(list));
		assertEquals(View.GONE, choose.findViewById(R.id.city_index_layout).getVisibility());
		type(search, "");
		// The 55 rows include the letter rows as well as the cities.
		assertEquals(55, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, choose.findViewById(R.id.city_index_layout).getVisibility());
	}
}
