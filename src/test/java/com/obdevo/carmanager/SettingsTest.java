package com.obdevo.carmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dradelin.xcfhutils.view.SlipButton;
import com.obdevo.carmanager.activity.AdviceFeedBackActivity;
import com.obdevo.carmanager.activity.CarListActivity;
import com.obdevo.carmanager.activity.LoginActivity;
import com.obdevo.carmanager.activity.MainActivity;
import com.obdevo.carmanager.activity.SettingActivity;
import com.obdevo.carmanager.dialog.SetRemindDialog;
import com.obdevo.carmanager.view.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J26 settings, reached from Main's settings button (left_button), against the stand-in server. */
public class SettingsTest extends AppTest {
	private SharedPreferences remindPrefs; // the file RemindService reads
	private ActivityController<MainActivity> main;
	private SettingActivity settings;

	@Before
	public void setUp() throws Exception {
		remindPrefs = app.getSharedPreferences("dradelin", 0);
		main = startMain("1", 3); // the intro was seen: start goes to Main
		idle();
	}

	/** Main's settings button, then the screen it starts. */
	private void openSettings() {
		main.get().findViewById(R.id.left_button).performClick();
		// Main's started intent is built below by its own controller, with Main paused and stopped
		// as when covered.
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		main.pause().stop();
		settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
		idle();
	}

	private String text(int id) {
		return ((TextView) settings.findViewById(id)).getText().toString();
	}

	/** Clicks a row; the class name of the screen it starts, or null. */
	private String click(int id) {
		settings.findViewById(id).performClick();
		idle();
		Intent next = shadowOf(settings).getNextStartedActivity();
		// Null when the click started no screen.
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Slides a switch as a finger does: pressed at its left end, lifted at the end it goes to. */
	private void slide(int id, boolean on) {
		View button = settings.findViewById(id);
		long t = SystemClock.uptimeMillis();
		// No move events are sent: the switch's state follows where the finger lifts.
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
		// Lifted at x 50 for on, and at the press point for off.
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, on ? 50 : 2, 2, 0));
	}

	/** Opens the reminder time dialog and turns its hour and half-hour wheels. */
	private SetRemindDialog remindDialog(int hour, int halfHour) {
		// The hour wheel's index is the hour; the minute wheel's index times
		// SetRemindDialog.MINUTE_STEP is the minute.
		settings.findViewById(R.id.settingTravelTips).performClick();
		SetRemindDialog dialog = (SetRemindDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((WheelView) dialog.findViewById(R.id.hour)).setCurrentItem(hour);
		((WheelView) dialog.findViewById(R.id.minite)).setCurrentItem(halfHour);
		return dialog;
	}

	@Test
	public void settingsRows() {
		TextView pictureCount = (TextView) main.get().findViewById(R.id.tv_img_num);
		assertEquals("1/5", pictureCount.getText().toString()); // the carousel's default pictures
		openSettings();
		assertEquals("设置", ((TextView) settings.findViewById(R.id.header_title_tv)).getText().toString());
		assertEquals("1.0.1", text(R.id.settingtextviewVersionNumber));
		assertEquals("登录注册", text(R.id.settingtextviewUsername));
		assertEquals("当天 07:00", text(R.id.tvshowRemind));

		// restriction reminder off: RemindService's switch, the time hidden
		slide(R.id.settingSlipbuttonTravelremind, false);
		// The read defaults to true, so this false was stored by the slide.
		assertFalse(remindPrefs.getBoolean("srb", true));
		assertEquals(View.INVISIBLE, settings.findViewById(R.id.tvshowRemind).getVisibility());
		slide(R.id.settingSlipbuttonTravelremind, true);
		assertTrue(remindPrefs.getBoolean("srb", false));

		// reminder time 08:30: shown, and the hour and minute ReminderThread uses
		remindDialog(8, 1).mBtnButton2.performClick();
		assertEquals("当天 08:30", text(R.id.tvshowRemind));
		assertEquals(8, remindPrefs.getInt("sr1", 7));
		// sr2 holds the wheel index, not minutes: 1 × MINUTE_STEP = 30.
		assertEquals(30, remindPrefs.getInt("sr2", 0) * SetRemindDialog.MINUTE_STEP);

		assertEquals(CarListActivity.class.getName(), click(R.id.settingCarList));
		click(R.id.settingViewShare);
		assertEquals("分享失败,没有可用的分享平台", toast());
		click(R.id.settingUpdateView);
		assertEquals("当前已是最新版本", toast());
		// The update check closes its loading dialog when done.
		assertFalse(SettingActivity.getLoadingDialog(settings).isShowing());

		settings.findViewById(R.id.rateUsUnit).performClick();
		assertEquals("market://details?id=com.obdevo.carmanager",
				shadowOf(settings).getNextStartedActivity().getDataString());
		// From here on, a start that no activity can take fails, and the app reports it.
		shadowOf(app).checkActivities(true); // no store on the phone
		settings.findViewById(R.id.rateUsUnit).performClick();
		assertEquals("你手机上没有安装任何应用商店", toast());

		// carousel off: back on Main, only the default car picture, no counter
		slide(R.id.settingslipbuttonShowImage, false);
		settings.findViewById(R.id.header_back_left_iv).performClick();
		assertTrue(settings.isFinishing());
		backOn(main);
		assertEquals(View.INVISIBLE, main.get().findViewById(R.id.tv_img_num).getVisibility());
	}

	@Test
	public void reminderTimeKept() {
		openSettings();
		remindDialog(9, 1).mBtnButton2.performClick();
		slide(R.id.settingSlipbuttonTravelremind, false);
		// wheels turned, then cancelled: the saved time stays
		SetRemindDialog dialog = remindDialog(18, 0);
		// Button1 cancels: neither the label nor the preferences change.
		dialog.mBtnButton1.performClick();
		assertFalse(dialog.isShowing());
		assertEquals("当天 09:30", text(R.id.tvshowRemind));
		assertEquals(9, remindPrefs.getInt("sr1", 7));
		assertEquals(1, remindPrefs.getInt("sr2", 0));

		// a later visit shows the saved time and switch
		settings.findViewById(R.id.header_back_left_iv).performClick();
		main.restart().start().resume();
		openSettings();
		assertEquals("当天 09:30", text(R.id.tvshowRemind));
		// The switch left off keeps the time hidden on the next visit.
		assertEquals(View.INVISIBLE, settings.findViewById(R.id.tvshowRemind).getVisibility());
		assertFalse(((SlipButton) settings.findViewById(R.id.settingSlipbuttonTravelremind)).getNowStat());
	}

	@Test
	public void loginNeeded() throws Exception {
		openSettings();
		assertEquals(LoginActivity.class.getName(), click(R.id.settingFeedbackAdvice));
		assertEquals("请先登录", toast());
		assertEquals(LoginActivity.class.getName(), click(R.id.settingViewAsBack));
		assertEquals("请先登录", toast());
		assertEquals(LoginActivity.class.getName(), click(R.id.settingLoginView));

		// logged in (as the login screen leaves it): the row says so, feedback opens, restore runs
		logIn();
		settings.findViewById(R.id.header_back_left_iv).performClick();
		main.restart().start().resume();
		openSettings();
		assertEquals("个人中心", text(R.id.settingtextviewUsername));
		assertEquals(AdviceFeedBackActivity.class.getName(), click(R.id.settingFeedbackAdvice));
		settings.findViewById(R.id.settingViewAsBack).performClick();
		// Restore shows the loading dialog while its request runs.
		assertTrue(SettingActivity.getLoadingDialog(settings).isShowing());
		// Polls for up to 300 × 20 ms = 6 s, idling the main looper so the response can close the
		// dialog.
		for (int i = 0; i < 300 && SettingActivity.getLoadingDialog(settings).isShowing(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(":(恢复失败，服务器中没有数据", toast()); // nothing backed up yet
	}
}
