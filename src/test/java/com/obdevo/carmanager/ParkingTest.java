/*
 * Covers short parking from Main's parking panel: the timer and the elapsed time it stores,
 * reminders and the notices of the reminder service, photos taken through the camera intent, and
 * the map and list of nearby parking lots. Before each test the setup registers a media provider,
 * marks external storage as mounted, starts Main and saves a car, so app.car is set and
 * ShortParkDao can read that car's parking row. Tests check what the screens store by reading the
 * database directly. The reminder test changes the default time zone and starts the service
 * itself, then always restores the zone and waits for the reminder threads to end.
 */
package com.obdevo.carmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.dradelin.xcfhutils.DateUtil;
import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.parking.ParkMapListActivity;
import com.obdevo.carmanager.activity.parking.ParkPhotoActivity;
import com.obdevo.carmanager.activity.parking.ShortParkingActivity;
import com.obdevo.carmanager.db.CarDao;
import com.obdevo.carmanager.db.ImageDao;
import com.obdevo.carmanager.db.ShortParkDao;
import com.obdevo.carmanager.dialog.SetRemindDialog;
import com.obdevo.carmanager.domain.Car;
import com.obdevo.carmanager.domain.ShortPark;
import com.obdevo.carmanager.service.RemindService;
import com.obdevo.carmanager.view.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import uk.co.senab.photoview.PhotoView;
import unnamed.ReminderThread;

/** J14-J17: the short-parking timer, its reminder service, parking photos, the parking-lot map and list. */
public class ParkingTest extends AppTest {
	private ActivityController<MainActivity> main;
	/**
	 * Created after the car exists; reads and writes the parking rows the screens use.
	 */
	private ShortParkDao parks;

	@Before
	public void setUp() throws Exception {
		// Registered under the MediaStore authority so that provider calls made when the camera
		// intent is set up reach MediaScanner.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		main = startMain("no", 2);
		// no car yet: the parking panel says so and opens the car form, whose save makes the current car
		Activity carForm = open(main, R.id.main_v_parking).get();
		assertEquals("你还没有车辆，请先添加车辆！", toast());
		type(carForm, R.id.current2_plate_edit, "A12345");
		carForm.findViewById(R.id.header_right_iv).performClick();
		// The form's controller is not kept, so only Main is brought back.
		back(null);
		parks = new ShortParkDao(app);
	}

	/** The phone's media scanner as the camera intent of a target-22 app uses it: a file scanned is its own Uri. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		/**
		 * onCreate returns true so the provider registers; the other members answer with null or
		 * zero and store nothing.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Leaves a screen opened from Main: Main comes back. */
	private void back(ActivityController<? extends Activity> screen) {
		// Pause, stop and destroy follow the real order when a screen is left; null skips this
		// when no controller is held.
		if (screen != null) screen.pause().stop().destroy();
		backOn(main);
	}

	private ShortPark park() {
		// Throws if the car has no row, so a check for a stopped timer uses isEmpty instead.
		return parks.getShortParkByCarId(app.car.getId()).get(0);
	}

	// J14: the timer started from Main's parking panel, its elapsed time on the tab and on Main, stopped
	@Test
	public void timerStartedShownStopped() {
		ActivityController<? extends Activity> screen = open(main, R.id.main_v_parking);
		Activity park = screen.get();
		assertEquals(ShortParkingActivity.class, park.getClass());
		assertEquals("临时停车", text(park, R.id.comt_title_text));
		assertEquals("开始计时", text(park, R.id.btn_common_function));
		park.findViewById(R.id.btn_common_function).performClick();
		assertEquals("终止计时", text(park, R.id.btn_common_function));
		ShortPark sp = park();
		assertEquals("1", sp.getIsCount());
		// the reminder service's ticks: 61 s counted
		sp.setCountTime("61000");
		parks.update(sp);
		// Two seconds of looper time pass before the label is read, so the screen can pick up the
		// changed row.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("00:01:01", text(park, R.id.tv_time));
		back(screen);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("00:01:01", text(main.get(), R.id.tv_parking_null));
		assertEquals(View.GONE, main.get().findViewById(R.id.iv_parking_add).getVisibility());

		screen = open(main, R.id.main_v_parking);
		park = screen.get();
		assertEquals("00:01:01", text(park, R.id.tv_time));
		park.findViewById(R.id.park_camera_tab).performClick();
		idle();
		// Recreating stands for a rotation: the screen must show only the count tab again, not add
		// it next to the camera tab.
		park = screen.recreate().get(); // turned: the count tab again, and only it
		idle();
		assertEquals(1, ((android.view.ViewGroup) park.findViewById(R.id.park_frame)).getChildCount());
		assertEquals("00:01:01", text(park, R.id.tv_time));
		assertEquals("终止计时", text(park, R.id.btn_common_function));
		park.findViewById(R.id.btn_common_function).performClick();
		assertEquals("开始计时", text(park, R.id.btn_common_function));
		// Stopping the timer deletes the row instead of clearing its flag.
		assertTrue(parks.getShortParkByCarId(app.car.getId()).isEmpty());
		back(screen);
		assertEquals(View.VISIBLE, main.get().findViewById(R.id.iv_parking_add).getVisibility());
		assertEquals(View.GONE, main.get().findViewById(R.id.tv_parking_null).getVisibility());
	}

	/**
	 * The arguments are wheel indexes; the minute wheel's index 1 gives 30 minutes, as the
	 * "0小时30分钟" label and the stored "0-30" show.
	 */
	private static SetRemindDialog remindDialog(Activity park, int hours, int halfHours) {
		park.findViewById(R.id.park_remind_three).performClick();
		SetRemindDialog d = (SetRemindDialog) ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, d.findViewById(R.id.before_day).getVisibility());
		((WheelView) d.findViewById(R.id.hour)).setCurrentItem(hours);
		((WheelView) d.findViewById(R.id.minite)).setCurrentItem(halfHours);
		// The second button confirms; any refusal is checked by the caller.
		d.mBtnButton2.performClick();
		idle();
		return d;
	}

	private static String notice(NotificationManager nm) {
		List<Notification> all = shadowOf(nm).getAllNotifications();
		// Reads only the first notification, so a later notice is seen when it takes the first
		// place.
		return all.isEmpty() ? null : all.get(0).extras.getString(Notification.EXTRA_TEXT);
	}

	// J15: a reminder set on the running timer; the service Main started counts the timer each second,
	// posts the notice 15 minutes before the reminder time, then the restriction notice at the time
	// set in Settings (08:30), neither earlier
	@Test
	public void reminderNotices() throws Exception {
		// Main starts this service when it starts; its intent is kept to build the service later
		// in this test.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(RemindService.class.getName(), started.getComponent().getClassName());
		// Turns on the restriction notice in the settings preferences and sets its time.
		app.getSharedPreferences("dradelin", 0).edit().putBoolean("srb", true).putInt("sr1", 8).putInt("sr2", 1).commit();
		Activity park = open(main, R.id.main_v_parking).get();
		park.findViewById(R.id.btn_common_function).performClick();
		remindDialog(park, 0, 1);
		assertEquals("0小时30分钟", text(park, R.id.park_remind_three));
		ShortPark sp = park();
		assertEquals("0-30", sp.getRemindTime());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		TimeZone zone = TimeZone.getDefault();
		ServiceController<RemindService> service = null;
		try {
			// the phone's time zone is such that 08:30 comes 5 s from now
			long set = System.currentTimeMillis(), restriction = set + 5000;
			// 510 minutes is 30600000 ms (08:30); the offset puts restriction at 08:30 local time,
			// and the ±12 h shift keeps it within ±12 h. If restriction falls at midnight UTC, the
			// offset is 73800000 − 43200000 = +8:30.
			TimeZone.setDefault(new SimpleTimeZone((int) (Math.floorMod(510 * 60000L - restriction + 43200000L, 86400000L) - 43200000L), "test"));
			// parked 15 minutes less 3 seconds ago: the notice is due in 2 to 3 seconds
			sp.setStartTime(DateUtil.converToString(new Date(set - 15 * 60000 + 3000)));
			parks.update(sp);
			// The same ShortPark object is saved again under a new id for the second car, so both
			// cars have the same start and reminder.
			Car second = new Car(); // a second car parked at the same moment: both notices come
			second.setId("c2");
			second.setNum("京B54321");
			new CarDao(app).insert(second);
			sp.setId("p2");
			sp.setCarId("c2");
			parks.insert(sp);
			// Only create() runs, so the service gets the intent that Main's start produced.
			service = Robolectric.buildService(RemindService.class, started).create();
			waitFor(() -> notice(nm) != null);
			// The notice must not come early: at least a second passes before it.
			assertTrue(System.currentTimeMillis() - set >= 1000);
			assertTrue(notice(nm), notice(nm).matches("您的爱车京[AB]\\d{5}停车提醒时间将会在十五分钟后到时。"));
			// A count time in the row shows that the service has been counting the running timer.
			assertTrue(Long.parseLong(park().getCountTime()) >= 1000);
			waitFor(() -> !notice(nm).startsWith("您的爱车"));
			assertTrue(System.currentTimeMillis() >= restriction);
			assertEquals("出门前快看看今日限行吧。", notice(nm));
		} finally {
			// Runs even when an assertion fails: the service is destroyed, each ReminderThread
			// gets 3 s to end, and the zone is restored so later tests see the real one.
			if (service != null) service.destroy();
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t instanceof ReminderThread) {
					t.join(3000);
					assertFalse(t.isAlive()); // stopped with its service
				}
			}
			TimeZone.setDefault(zone);
		}
	}

	// rule: a reminder of 0 h 0 min is refused and nothing is stored
	@Test
	public void zeroReminderRefused() {
		Activity park = open(main, R.id.main_v_parking).get();
		remindDialog(park, 0, 0);
		assertEquals("到时提醒不能设置为0时0分", toast());
		park.findViewById(R.id.btn_common_function).performClick();
		// Starting the timer after the refused dialog stores an empty reminder time.
		assertEquals("", park().getRemindTime());
	}

	/** The camera tab's add button, the camera's picture written where the intent says, its result. */
	private static void takePhoto(ActivityController<? extends Activity> screen) throws Exception {
		Activity park = screen.get();
		park.findViewById(R.id.add_pic_button).performClick();
		// The add button must start the image-capture intent for a result, with EXTRA_OUTPUT
		// naming the file to write.
		ShadowActivity.IntentForResult camera = shadowOf(park).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The screen is paused and stopped while the camera app would be in front, as on a device.
		screen.pause().stop();
		try (FileOutputStream f = new FileOutputStream(out.getPath())) {
			// A 40×30 JPEG is written to the path the intent gave.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
		}
		// The result carries no data, so the screen must find the photo at its own output path.
		shadowOf(park).receiveResult(camera.intent, Activity.RESULT_OK, null);
		screen.restart().start().resume();
		idle();
	}

	private static boolean hasPhoto(Activity a, int id) {
		// Any other drawable, or a bitmap 1 px wide or less, counts as no photo.
		return ((ImageView) a.findViewById(id)).getDrawable() instanceof BitmapDrawable
				&& ((ImageView) a.findViewById(id)).getDrawable().getIntrinsicWidth() > 1;
	}

	// J16: two photos taken through the camera, shown, one opened, one deleted after the confirm
	@Test
	public void photosTakenShownDeleted() throws Exception {
		ActivityController<? extends Activity> screen = open(main, R.id.main_v_parking);
		Activity park = screen.get();
		park.findViewById(R.id.park_camera_tab).performClick();
		idle();
		takePhoto(screen);
		takePhoto(screen);
		ImageDao images = new ImageDao(app);
		// Both photos are stored as image rows of type "8" for the current car.
		assertEquals(2, images.getImagesByCarIdAddImageType(app.car.getId(), "8").size());
		assertTrue(hasPhoto(park, R.id.photo1) && hasPhoto(park, R.id.photo2));
		assertEquals(View.VISIBLE, park.findViewById(R.id.photo_first_row).getVisibility());

		Activity photo = click(park, R.id.photo2);
		assertEquals(ParkPhotoActivity.class, photo.getClass());
		assertEquals("停车图片", text(photo, R.id.comt_title_text));
		assertNotNull(((PhotoView) photo.findViewById(R.id.photo_image)).getDrawable());

		// The long press is sent as real touch events, and the peek checks that it did not also
		// open the photo as a tap would.
		Intent last = shadowOf(park).peekNextStartedActivity();
		longPress(park.findViewById(R.id.photo2)); // asks to delete, and opens nothing
		assertSame(last, shadowOf(park).peekNextStartedActivity());
		BaseCustomDialog kept = customDialog();
		park.findViewById(R.id.photo1).performLongClick();
		BaseCustomDialog confirm = customDialog();
		// Each long press opens its own dialog; cancelling the first one must not close the
		// second.
		kept.mBtnButton2.performClick(); // "取消" closes its own dialog
		assertFalse(kept.isShowing());
		assertTrue(confirm.isShowing());
		assertEquals("删除", confirm.mBtnButton1.getText().toString());
		confirm.mBtnButton1.performClick();
		idle();
		assertEquals("图片已经删除", toast());
		// One row remains, and the first photo row is hidden afterwards.
		assertEquals(1, images.getImagesByCarIdAddImageType(app.car.getId(), "8").size());
		assertEquals(View.GONE, park.findViewById(R.id.photo_first_row).getVisibility());
	}

	/** The finger held on a view past the long-press time, then lifted. */
	private static void longPress(View v) {
		long down = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// The looper runs past the long-press timeout plus 200 ms, so the press counts as long
		// before the finger is lifted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		// The up event keeps the down time so both belong to one gesture.
		v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
		idle();
	}

	// rules: five photos at most; an empty slot opens nothing
	@Test
	public void fivePhotosAtMost() throws Exception {
		ActivityController<? extends Activity> screen = open(main, R.id.main_v_parking);
		Activity park = screen.get();
		park.findViewById(R.id.park_camera_tab).performClick();
		idle();
		for (int i = 0; i < 2; i++) takePhoto(screen);
		Intent camera = shadowOf(park).peekNextStartedActivity();
		// With two photos taken, slot 3 is empty: tapping it must start nothing.
		park.findViewById(R.id.photo3).performClick();
		assertSame(camera, shadowOf(park).peekNextStartedActivity());
		// Three more photos make five, the most allowed; a sixth tap of the add button shows the
		// toast and starts no camera.
		for (int i = 0; i < 3; i++) takePhoto(screen);
		assertTrue(hasPhoto(park, R.id.photo5));
		ShadowActivity.IntentForResult last = shadowOf(park).peekNextStartedActivityForResult();
		park.findViewById(R.id.add_pic_button).performClick();
		assertEquals("最多可拍摄5张图片", toast());
		assertSame(last, shadowOf(park).peekNextStartedActivityForResult());
	}

	private static String lot(String name, double northMetres) {
		// Longitude stays 116.4; latitude moves by northMetres/111195 degrees, about one degree
		// per 111195 m of latitude, so 800 m gives 39.9 + 0.0072. The location string lists
		// longitude first.
		return "{\"name\":\"" + name + "\",\"address\":\"" + name + "路\",\"adname\":\"东城区\",\"location\":\"116.4,"
				+ (39.9 + northMetres / 111195) + "\"}";
	}

	// J17: the parking lots around the phone's location: a marker each on the map (within 5 km), the
	// list (within 1 km) nearest first
	@Test
	public void parkingLotsAroundTheLocation() throws Exception {
		// The lots lie 800 m north, 300 m south, and 1200, 4500 and 7000 m north of the phone.
		server.put("parking.json", "[" + lot("甲", 800) + "," + lot("乙", -300) + "," + lot("丙", 1200) + ","
				+ lot("丁", 4500) + "," + lot("戊", 7000) + "]");
		// Same longitude as the lots, so each distance is its north offset.
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(39.9);
		here.setLongitude(116.4);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		Activity park = open(main, R.id.main_v_parking).get();
		park.findViewById(R.id.park_map_tab).performClick();
		idle();
		AMap map = ((MapView) park.findViewById(R.id.map)).getMap();
		// zoomed out to see every marker
		map.moveCamera(CameraUpdateFactory.zoomTo(10));
		waitFor(() -> !map.getMapScreenMarkers().isEmpty());
		List<Marker> markers = map.getMapScreenMarkers();
		// Only 戊, at 7000 m, is beyond 5 km, so four markers remain; each snippet is the address
		// and a distance in metres.
		assertEquals(4, markers.size());
		for (Marker m : markers) assertTrue(m.getSnippet(), m.getSnippet().matches(m.getTitle() + "路 \\(\\d+米\\)"));

		Activity list = click(park, R.id.map_list);
		assertEquals(ParkMapListActivity.class, list.getClass());
		ListView rows = (ListView) list.findViewById(R.id.definite_list);
		waitFor(() -> rows.getAdapter() != null);
		// Within 1 km only 乙 (300 m) and 甲 (800 m) remain, nearest first and numbered from 1; each
		// address is the district followed by the street.
		assertEquals(2, rows.getAdapter().getCount());
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("1.乙", ((TextView) first.findViewById(R.id.list_item_poi_title)).getText().toString());
		assertEquals("东城区乙路", ((TextView) first.findViewById(R.id.list_item_poi_address)).getText().toString());
		assertEquals("距离300米", ((TextView) first.findViewById(R.id.list_item_poi_distance)).getText().toString());
		View second = rows.getAdapter().getView(1, null, rows);
		assertEquals("2.甲", ((TextView) second.findViewById(R.id.list_item_poi_title)).getText().toString());
		assertEquals("距离800米", ((TextView) second.findViewById(R.id.list_item_poi_distance)).getText().toString());
	}
}
