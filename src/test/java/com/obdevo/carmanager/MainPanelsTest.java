package com.obdevo.carmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.SelectCityActivity;
import com.obdevo.carmanager.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;

/** J25 Main's panels from the stand-in server: weather, wash rating, restriction numbers, oil prices, ticker, gallery; J18 nearby fuel stations. */
public class MainPanelsTest extends AppTest {
	private static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
	private ActivityController<MainActivity> main;
	private String beijingLimit;

	@Before
	public void setUp() throws Exception {
		clean();
		// Beijing: day d restricts plates ending d and d+5; Shanghai: no restriction today, 3 and 8 tomorrow, 1 and 6 on other days
		StringBuilder beijing = new StringBuilder(), shanghai = new StringBuilder();
		// DAY_OF_WEEK counts Sunday as 1, so subtracting 1 indexes DAYS from 0.
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		for (int d = 0; d < 7; d++) {
			// For example, Wednesday (d = 3) gives "3,8". The % 10 keeps one digit: Saturday (d =
			// 6) gives "6,1".
			beijing.append(",\"").append(DAYS[d]).append("\":\"").append(d).append(',').append((d + 5) % 10).append('"');
			shanghai.append(",\"").append(DAYS[d]).append("\":\"").append(d == today ? "不限行" : d == (today + 1) % 7 ? "3,8" : "1,6").append('"');
		}
		// substring(1) drops the leading comma that the loop put before the first day.
		beijingLimit = beijing.substring(1);
		server.put("city/北京.json", city("较适宜", "15℃~22℃", "01", "多云", beijingLimit, "7.45", "7.92"));
		server.put("city/上海.json", city("不宜", "-3℃~5℃", "07", "小雨", shanghai.substring(1), "7.50", "7.98"));
	}

	/** The server stops first, then its pictures and cache go. */
	@After
	@Override
	public void stopServer() {
		super.stopServer();
		clean();
	}

	/** The panels' cache and the downloaded pictures lie outside the app's data folder and outlive a test. */
	private static void clean() {
		for (File dir : new File[] {new File(Constants.TEMP_FILE), new File(Constants.PHOTOS_PATH, "index/ads")}) {
			File[] files = dir.listFiles();
			// listFiles returns null for a folder that does not exist yet. Only the files are
			// deleted; the folders stay.
			for (int i = 0; files != null && i < files.length; i++) files[i].delete();
		}
	}

	private static String city(String wash, String temperature, String fa, String weather, String limit, String oil93, String oil97) {
		return "{\"weather\":{\"wash_index\":\"" + wash + "\",\"temperature\":\"" + temperature + "\",\"weather_id\":{\"fa\":\""
				+ fa + "\"},\"weather\":\"" + weather + "\"},\"limit\":{" + limit + "},\"oilprice\":{\"oil0\":\"6.90\",\"oil90\":\"7.10\",\"oil93\":\""
				+ oil93 + "\",\"oil97\":\"" + oil97 + "\"}}";
	}

	/** The app's start (intro seen before) to Main. */
	private MainActivity start() {
		main = startMain("1", 2);
		return main.get();
	}

	private String text(int id) {
		return ((TextView) main.get().findViewById(id)).getText().toString();
	}

	private int image(int id) {
		return shadowOf(((ImageView) main.get().findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	// J25: the panels show the current city's weather, wash rating, restriction numbers and oil
	// prices; another city chosen on Main shows its own; the weather tap opens the weather page
	@Test
	@Config(qualifiers = "xhdpi")
	public void panelsFollowTheCity() throws Exception {
		start();
		waitFor(300, () -> text(R.id.tv_oil_price_1).equals("7.45"));
		assertEquals("7.92", text(R.id.tv_oil_price_2));
		assertEquals("今日油价", text(R.id.tv_oil_price_title));
		// The first ℃ is dropped: "15℃~22℃" is shown as "15~22℃".
		assertEquals("15~22℃", text(R.id.tv_temp3));
		assertEquals("多云", text(R.id.tv_temp));
		assertEquals(R.drawable.a01, image(R.id.iv_temp));
		// A wash rating of 较适宜 shows 3 stars; 不宜, used for the second city, shows 1.
		assertEquals(3f, ((RatingBar) main.get().findViewById(R.id.rb_wet)).getRating(), 0);
		assertEquals("北京", text(R.id.tv_city));
		assertEquals(main.get().getResources().getDimension(R.dimen.textsize_22sp), // the name's size, once scaled
				((TextView) main.get().findViewById(R.id.tv_city)).getTextSize(), 0.01f);
		Calendar now = Calendar.getInstance(); // the day shown first: today, tomorrow from 20:00
		// From 20:00 tomorrow is shown first. For example, Saturday at 21:00 gives (7 − 1 + 1) % 7
		// = 0, which is Sunday, so the icons show 0 and 5.
		int day = (now.get(Calendar.DAY_OF_WEEK) - 1 + (now.get(Calendar.HOUR_OF_DAY) >= 20 ? 1 : 0)) % 7;
		assertEquals(R.drawable.n0 + day, image(R.id.iv_notic_left)); // n0..n9 in order
		assertEquals(R.drawable.n0 + (day + 5) % 10, image(R.id.iv_notic_right));

		main.get().findViewById(R.id.main_v_weather).performClick();
		Intent web = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://mobile.weather.com.cn/city/101010100.html", web.getStringExtra("url"));

		main.get().findViewById(R.id.tv_city).performClick();
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		// Main is stopped while the grid is open, and restart below takes the same path as a real
		// return.
		main.pause().stop();
		SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
		GridView grid = (GridView) select.findViewById(R.id.gvCity);
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.title).performClick();
		assertTrue(select.isFinishing());
		main.restart().start().resume();
		waitFor(300, () -> text(R.id.tv_oil_price_1).equals("7.50"));
		assertEquals("上海", text(R.id.tv_city));
		assertEquals("7.98", text(R.id.tv_oil_price_2));
		assertEquals("-3~5℃", text(R.id.tv_temp3)); // below zero keeps its sign
		assertEquals("小雨", text(R.id.tv_temp));
		assertEquals(1f, ((RatingBar) main.get().findViewById(R.id.rb_wet)).getRating(), 0);
	}

	// J19/J25: the current city deleted on the grid; back on Main, with fresh and with stale panel
	// data, Main asks for a city and opens the grid; the city chosen there comes back with its panels
	@Test
	public void deletedCurrentCityAsksForAnother() throws Exception {
		start();
		waitFor(300, () -> text(R.id.tv_oil_price_1).equals("7.45"));
		GridView grid = (GridView) open(main, R.id.tv_city).get().findViewById(R.id.gvCity);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.title).performLongClick();
		confirm();
		Intent select = null;
		for (int hours : new int[] {0, 2}) {
			// The last update time is set to now, then to two hours ago. Two hours is past the
			// one-hour freshness limit that cacheFreshness relies on.
			app.pm.setLastUpdateTime(System.currentTimeMillis() - hours * 3600 * 1000);
			if (hours == 0) backOn(main); else awayAndBack(main);
			assertEquals("请选择一个城市以便开始使用", toast());
			select = shadowOf(main.get()).getNextStartedActivity();
			assertEquals(SelectCityActivity.class.getName(), select.getComponent().getClassName());
		}
		main.pause().stop();
		grid = (GridView) build(select).get().findViewById(R.id.gvCity);
		// With the current city deleted, row 0 now holds 上海.
		View shanghai = grid.getAdapter().getView(0, null, grid).findViewById(R.id.title);
		assertEquals("上海", ((TextView) shanghai).getText().toString());
		shanghai.performClick();
		backOn(main);
		waitFor(300, () -> text(R.id.tv_oil_price_1).equals("7.50"));
		assertEquals("上海", text(R.id.tv_city));
	}

	// no current city at the start: Main asks for one, and its restriction icon has nothing to switch yet
	@Test
	public void noCityAtTheStart() throws Exception {
		// The stored current city is not in the city list, so Main starts with no city.
		app.getSharedPreferences("car_manager", 0).edit().putString("current_city", "无此城").commit();
		start();
		assertEquals("请选择一个城市以便开始使用", toast());
		main.get().findViewById(R.id.v_notic).performClick();
		assertEquals(SelectCityActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
	}

	// restriction numbers: today's and tomorrow's pair of the current city, today's first until
	// 20:00, tomorrow's after; a tap shows the other day; a day without restriction shows its mark
	@Test
	public void restrictionNumbersForTodayAndTomorrow() throws Exception {
		app.getSharedPreferences("car_manager", 0).edit().putString("current_city", "上海").commit();
		start();
		waitFor(300, () -> text(R.id.tv_oil_price_1).equals("7.50"));
		// Whether it is evening decides which day shows first. The two passes cover both days
		// whatever the clock reads, each pass tapping to the other day.
		boolean evening = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 20;
		for (int tap = 0; tap < 2; tap++) {
			if (evening == (tap == 0)) { // tomorrow: 3 and 8
				assertEquals(View.VISIBLE, main.get().findViewById(R.id.ll_notic).getVisibility());
				assertEquals(R.drawable.tomorror, image(R.id.v_notic));
				assertEquals(R.drawable.n3, image(R.id.iv_notic_left));
				assertEquals(R.drawable.n8, image(R.id.iv_notic_right));
				main.get().findViewById(R.id.v_notic).performClick();
			} else { // today: none
				assertEquals(View.GONE, main.get().findViewById(R.id.ll_notic).getVisibility());
				assertEquals(R.drawable.not_notic_today, image(R.id.iv_notic_off));
				main.get().findViewById(R.id.iv_notic_off).performClick();
			}
		}
	}

	// cache: data fetched within the hour is read back from the temp files and the refresh button
	// keeps it; older data shows as history until the server answers again
	@Test
	public void cacheFreshness() throws Exception {
		start();
		waitFor(300, () -> text(R.id.tv_oil_price_1).equals("7.45"));
		// The server has new data, but the cache is under an hour old, so refresh keeps the old
		// data.
		server.put("city/北京.json", city("适宜", "10℃~12℃", "02", "阴", beijingLimit, "8.00", "8.50"));
		main.get().findViewById(R.id.right_button).performClick();
		assertEquals("已是最新的数据~", toast());
		assertEquals("7.45", text(R.id.tv_oil_price_1));

		// two hours later, the server has nothing for the city: Main shows the cache as history
		app.pm.setLastUpdateTime(System.currentTimeMillis() - 2 * 3600 * 1000);
		// Moving the file away leaves the server with nothing for this city.
		new File(dataDir.getRoot(), "city/北京.json").renameTo(new File(dataDir.getRoot(), "beijing.json"));
		awayAndBack(main);
		assertEquals("7.45", text(R.id.tv_oil_price_1));
		assertEquals("历史油价", text(R.id.tv_oil_price_title));
		assertEquals("多云", text(R.id.tv_temp));
		// The failure message only appears after the fetch has failed.
		waitFor(300, () -> ":(服务器不给力啊~,请稍后再试。".equals(toast()));

		new File(dataDir.getRoot(), "beijing.json").renameTo(new File(dataDir.getRoot(), "city/北京.json"));
		main.get().findViewById(R.id.right_button).performClick();
		assertEquals("正在请求数据，请稍后...", toast());
		waitFor(300, () -> text(R.id.tv_oil_price_1).equals("8.00"));
		assertEquals("今日油价", text(R.id.tv_oil_price_title));
		assertEquals("阴", text(R.id.tv_temp));
	}

	// J25 ticker: the stand-in's messages, newest first, change every few seconds; a tap opens the link
	@Test
	public void tickerShowsPushedMessages() throws Exception {
		server.put("push.json", "[{\"time\":\"2024-05-01 08:00\",\"content\":\"五一出行注意安全\",\"url\":\"http://news.example/1\",\"auther\":\"a\",\"type\":\"1\"},"
				+ "{\"time\":\"2024-05-02 08:00\",\"content\":\"今日油价下调\",\"url\":\"http://news.example/2\",\"auther\":\"a\",\"type\":\"1\"}]");
		start();
		TextView ticker = (TextView) main.get().findViewById(R.id.msg_textview);
		// Each poll moves the main looper on by one second so the rotation timer can fire. The
		// message with the later time comes first.
		waitFor(300, () -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); return ticker.getText().toString().equals("今日油价下调"); });
		long t = SystemClock.uptimeMillis();
		// A touch down is enough: it opens the link of the message shown at that moment.
		ticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		Intent web = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://news.example/2", web.getStringExtra("url"));
		waitFor(300, () -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); return ticker.getText().toString().equals("五一出行注意安全"); });
	}

	// J25 gallery: the pictures the stand-in lists are downloaded at start and join the carousel
	@Test
	public void galleryPicturesJoinTheCarousel() throws Exception {
		byte[] jpeg = jpeg();
		server.put("gallery/ads/a.jpg", jpeg);
		server.put("gallery/ads/b.jpg", jpeg);
		start();
		File lib = new File(Constants.PHOTOS_PATH, "index/ads");
		waitFor(300, () -> new File(lib, "b.jpg").length() > 0 && new File(lib, "a.jpg").length() > 0);
		awayAndBack(main);
		assertEquals("1/7", text(R.id.tv_img_num)); // the 5 default pictures and the 2 downloaded
	}

	// J18: the oil-price panel opens the fuel stations around the phone's network fix, nearest
	// first; with no fix the screen says so and closes
	@Test
	public void nearbyFuelStations() throws Exception {
		server.put("stations.json", "[{\"name\":\"远站\",\"address\":\"a\",\"location\":[121.50,31.24],\"gastprice\":{\"93\":\"7.45\"}},"
				+ "{\"name\":\"近站\",\"address\":\"b\",\"location\":[121.4768,31.2304],\"gastprice\":{\"93\":\"7.40\"}},"
				+ "{\"name\":\"北京站\",\"address\":\"c\",\"location\":[116.3770,39.9823],\"gastprice\":{}}]");
		start().findViewById(R.id.main_v_history).performClick();
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		// With no last-known location, the screen finishes at once.
		assertTrue(build(intent).get().isFinishing());
		assertEquals("获取位置失败", toast());
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLongitude(121.4737);
		fix.setLatitude(31.2304);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		Activity stations = build(intent).get();
		ListView list = (ListView) stations.findViewById(R.id.local_oil_list);
		waitFor(300, () -> list.getAdapter() != null);
		assertEquals("附近的加油站", ((TextView) stations.findViewById(R.id.title_view_3)).getText().toString());
		// Three stations are served and two are listed; the third is left out.
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("近站", ((TextView) first.findViewById(R.id.tv_local_name)).getText().toString());
		// The stations differ by 0.0031° of longitude at latitude 31.2304°. That is 0.0031 × 111
		// 320 m × cos 31.23° ≈ 345 × 0.855 ≈ 295 m.
		assertEquals("295米", ((TextView) first.findViewById(R.id.tv_local_distance)).getText().toString());
		assertEquals("远站", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_local_name)).getText().toString());
	}
}
