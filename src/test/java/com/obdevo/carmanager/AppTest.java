package com.obdevo.carmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.StartActivity;
import com.obdevo.carmanager.db.UserDao;
import com.obdevo.carmanager.dialog.ChooseDateDialog;
import com.obdevo.carmanager.domain.User;
import com.obdevo.carmanager.view.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.StandInServer;

/** What the app's tests share: the stand-in server on a fresh data folder for each test, the app, and steps through its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * A new empty folder for each test, deleted after it, so no server data carries over between
	 * tests.
	 */
	@Rule
	public TemporaryFolder dataDir = new TemporaryFolder();
	protected StandInServer server;
	protected BaseApplication app;

	@Before
	public void startServer() throws Exception {
		// Started before each test on that empty folder; stopped after each one.
		server = StandInServer.start(dataDir.getRoot());
		// Throws ClassCastException unless the manifest's application class is BaseApplication.
		app = (BaseApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The app's start with the intro seen before ("fristtime" as given): the splash, the main looper run for the given seconds; the intent it starts. */
	protected Intent splash(String fristtime, int seconds) {
		// commit writes before it returns, so the StartActivity built next already reads the
		// value. "dradelin" and mode 0 (private) are the file the app reads.
		app.getSharedPreferences("dradelin", 0).edit().putString("fristtime", fristtime).commit();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// idleFor moves the looper's clock on, so posts delayed up to that many seconds run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		// Null when the splash started nothing in that time.
		return shadowOf(start).getNextStartedActivity();
	}

	/** The same start, on to the Main it opens. */
	protected ActivityController<MainActivity> startMain(String fristtime, int seconds) {
		Intent intent = splash(fristtime, seconds);
		// Fails when the splash went anywhere but Main, for instance to the intro.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	/** A logged-in user as the login screen leaves it; Main and Settings load it when they next resume. */
	protected void logIn() {
		User user = new User();
		user.setUsername("driver");
		user.setUid("u1");
		user.setSnid("s1");
		user.setTime("2024-01-01 08:00:00");
		// 1 marks the row as the logged-in user.
		user.setIsLogin(1);
		new UserDao(app).insert(user);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// Unlike AppRun, a missing class fails the test as an assertion rather than an I/O
			// error.
			throw new AssertionError(e);
		}
	}

	/** The screen an intent names, built and set up. */
	protected static ActivityController<? extends Activity> build(Intent intent) {
		return Robolectric.buildActivity(activityClass(intent), intent).setup();
	}

	/** Runs the main looper, then builds the screen the given one started last (null if none). */
	protected static Activity next(Activity from) {
		idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Null when nothing was started, so callers can assert that no screen opened.
		return intent == null ? null : build(intent).get();
	}

	protected static Activity click(Activity from, int id) {
		from.findViewById(id).performClick();
		return next(from);
	}

	/** Taps a grid cell or list row and builds the screen it starts. */
	protected static Activity tap(Activity from, int listId, int position) {
		tapRow((AdapterView<?>) from.findViewById(listId), position);
		return next(from);
	}

	protected static void tapRow(AdapterView<?> list, int position) {
		// A new row view for each call (no view to reuse); the row id passed is the position.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Runs the main looper, then builds the screen the given one started; the given one goes to the back (pause, stop). */
	protected static ActivityController<? extends Activity> next(ActivityController<?> from) {
		idle();
		Intent intent = shadowOf(from.get()).getNextStartedActivity();
		// The old screen is paused and stopped so that backOn can bring it back later; build fails
		// when nothing was started.
		from.pause().stop();
		return build(intent);
	}

	/** Clicks a view; the screen it starts opens over this one. */
	protected static ActivityController<? extends Activity> open(ActivityController<?> from, int id) {
		from.get().findViewById(id).performClick();
		return next(from);
	}

	/** Back on a screen after the one above it closed. */
	protected static <T extends Activity> T backOn(ActivityController<T> screen) {
		// From stopped, Android's order is restart, start, resume; the idle runs what the resume
		// posts.
		screen.restart().start().resume();
		idle();
		return screen.get();
	}

	/** A screen goes to the back and comes again (as when another opened over it and closed): it resumes and shows its data again. */
	protected static <T extends Activity> T awayAndBack(ActivityController<T> screen) {
		screen.pause().stop();
		return backOn(screen);
	}

	/** Main's menu button, then the popup's item: 0 refuelling, 1 maintenance, 2 long parking. */
	protected static void menu(MainActivity main, int item) {
		main.findViewById(R.id.button_menu).performClick();
		// The click must show the popup first; getMenu returns it, and its list takes the tap.
		tapRow((ListView) main.getMenu().getContentView().findViewById(R.id.menu_popup), item);
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static BaseCustomDialog customDialog() {
		return (BaseCustomDialog) ShadowDialog.getLatestDialog();
	}

	/** The latest dialog's confirm button. */
	protected static void confirm() {
		// mBtnButton2 is the confirm button of BaseCustomDialog; the idle runs what the click
		// posts.
		customDialog().mBtnButton2.performClick();
		idle();
	}

	/** Opens a row that offers a list of choices and taps one. */
	protected static void choose(Activity a, int rowId, int position) {
		a.findViewById(rowId).performClick();
		tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.single_choose_list), position);
	}

	/** Opens a date row and picks the date on the dialog's wheels. */
	protected static void pickDate(Activity a, int rowId, int year, int month, int day) {
		a.findViewById(rowId).performClick();
		ChooseDateDialog d = (ChooseDateDialog) ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(R.id.year)).setCurrentItem(year - ChooseDateDialog.getStartYear());
		((WheelView) d.findViewById(R.id.month)).setCurrentItem(month - 1);
		((WheelView) d.findViewById(R.id.day)).setCurrentItem(day - 1);
		confirm();
	}

	/** Runs the main looper until the condition holds (the replies come on other threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// 500 tries with a 20 ms sleep each: at least ten seconds before it fails.
		waitFor(500, condition);
	}

	protected static void waitFor(int tries, Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < tries; i++) {
			idle();
			if (condition.call()) return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** Whether a request for this path reached the stand-in over https. */
	protected boolean overTls(String path) {
		// The list is read under the server's monitor, since requests are added on the server's
		// threads. This is the same lock tests hold to make the server wait.
		synchronized (server) {
			for (java.util.Map<String, Object> request : server.held("tls"))
				if (path.equals(request.get("path"))) return true;
		}
		return false;
	}

	protected static byte[] jpeg() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank 40 by 30 JPEG, enough for any code that decodes the photo.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
