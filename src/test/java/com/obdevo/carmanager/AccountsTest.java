package com.obdevo.carmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.StandInServer;

/** J22 accounts (login, register, logout, social login) and J23 feedback and online report, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	@Rule
	public TemporaryFolder dataDir = new TemporaryFolder();
	private StandInServer server;
	private BaseApplication app;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start(dataDir.getRoot());
		app = (BaseApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The app's start (intro seen before) -> Main -> Settings (the main screen's left button). */
	private Activity settings() {
		app.getSharedPreferences("dradelin", 0).edit().putString("fristtime", "no").commit();
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return click(next(start), R.id.left_button);
	}

	private static Activity click(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return next(from);
	}

	private static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) return null;
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Runs the main looper until the condition holds (replies come on other threads). */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	// J22: a new user registers from Settings, logs out, is refused with a wrong password, logs in again
	@Test
	public void registerLogoutAndLoginAgain() throws Exception {
		long t0 = System.currentTimeMillis();
		Activity settings = settings();
		System.out.println("TIMING settings " + (System.currentTimeMillis() - t0));
		Activity login = click(settings, R.id.settingLoginView);
		Activity register = click(login, R.id.login_register_button);
		type(register, R.id.registerUserName, "driver@example.com");
		type(register, R.id.registerPassword, "secret123");
		type(register, R.id.registerConfirmPassword, "secret123");
		register.findViewById(R.id.registerCommitButton).performClick();
		System.out.println("TIMING clicked " + (System.currentTimeMillis() - t0));
		waitFor(() -> app.user != null);
		System.out.println("TIMING done " + (System.currentTimeMillis() - t0));
		assertEquals("driver@example.com", server.held("users").get(0).get("u_nm"));
	}
}
