/*
 * Runs the app's start sequence. launch resolves the manifest's launcher intent, builds the
 * splash, advances the main looper and returns the intent the splash started. The first test
 * follows that intent through the intro's last page to Main and checks Main's no-car texts. It
 * then launches again to show the intro is skipped from then on. The second test pauses and
 * resumes the splash before the wait and checks that exactly one next screen starts.
 */
package com.obdevo.carmanager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.obdevo.carmanager.activity.IntroActivity;
import com.obdevo.carmanager.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J1-J3: the launcher's splash sets the app up, opens the intro once, then Main. */
public class StartTest extends AppTest {
	/** Starts the manifest's launcher as Android does and returns the activity its splash opens. */
	static Intent launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = build(intent).get();
		// Without these 2000 ms of looper time the splash has not started anything yet.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test public void firstRunShowsTheIntroThenMainAndTheNextRunGoesStraightToMain() {
		Intent next = launch();
		assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
		((ViewPager) intro.findViewById(R.id.intro_viewpager)).setCurrentItem(2, false);
		ShadowLooper.idleMainLooper();
		intro.findViewById(R.id.intro_btn).performClick();
		next = shadowOf(intro).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals("添加车辆", text(main, R.id.tv_car_name));
		assertEquals("暂无车辆", text(main, R.id.tv_desp));
		assertEquals("北京", text(main, R.id.tv_city));

		// A finished intro is remembered, so the second launch goes to Main.
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
	}

	// the user leaves the splash as soon as it shows and comes back: the next screen opens once
	@Test public void splashLeftAndResumedStartsTheNextScreenOnce() {
		org.robolectric.android.controller.ActivityController<? extends Activity> splash = build(new Intent(RuntimeEnvironment.getApplication(), com.obdevo.carmanager.activity.StartActivity.class));
		splash.pause().resume();
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		assertEquals(IntroActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
		// A second intent here would mean the pause and resume scheduled the handoff twice.
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
