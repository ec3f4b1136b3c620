/*
 * Runs in the background without binding. onCreate opens the shared preferences and two DAO
 * objects, creates the notification channel on Android 8.0 and later, builds the handler, and
 * starts the worker thread, which is handed the service itself. The static getters expose these
 * fields to other classes, and two static factories build a notification for a given text under a
 * fixed title. onDestroy only raises the thread's stop flag.
 */
package com.obdevo.carmanager.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.obdevo.carmanager.R;
import com.obdevo.carmanager.db.CarDao;
import com.obdevo.carmanager.db.ShortParkDao;

import unnamed.RemindHandler;
import unnamed.ReminderThread;

/**
 * 后台提醒：临时停车计时与到时提醒，每日限行提醒
 */
public class RemindService extends Service {
	/** Android 8.0 起通知需要的通道 */
	private static final String CHANNEL_ID = "remind";
	private SharedPreferences preferences;
	private ShortParkDao shortParkDao;
	private CarDao carDao;
	private Handler handler;
	private NotificationManager notificationManager;
	private ReminderThread reminderThread;

	@Override
	public void onCreate() {
		super.onCreate();
		// 与设置页面共用"dradelin"，读取限行提醒的设置
		preferences = getSharedPreferences("dradelin", 0);
		shortParkDao = new ShortParkDao(this);
		carDao = new CarDao(this);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Channels exist only from API 26; registering the same id again does no harm, and it has
		// to happen before a notification is posted on that channel.
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "提醒", NotificationManager.IMPORTANCE_DEFAULT));
		}
		// The handler and the thread get this service only after every field above is set, and the
		// thread starts last, so it begins with all fields filled.
		handler = new RemindHandler(this);
		reminderThread = new ReminderThread(this);
		reminderThread.start();
	}

	@Override
	public void onDestroy() {
		// Only sets the flag; it does not wait for the thread to finish.
		reminderThread.setStopped(true);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can be started but not bound.
		return null;
	}

	/**
	 * Each static getter takes the service instance and returns one of its private fields.
	 */
	public static SharedPreferences getPreferences(RemindService service) {
		return service.preferences;
	}

	public static ShortParkDao getShortParkDao(RemindService service) {
		return service.shortParkDao;
	}

	public static CarDao getCarDao(RemindService service) {
		return service.carDao;
	}

	public static Handler getHandler(RemindService service) {
		return service.handler;
	}

	public static NotificationManager getNotificationManager(RemindService service) {
		return service.notificationManager;
	}

	public static Notification createParkNotification(RemindService service, String text) {
		return service.createNotification("停车提醒", text);
	}

	public static Notification createRestrictionNotification(RemindService service, String text) {
		return service.createNotification("限行提醒", text);
	}

	private Notification createNotification(String title, String text) {
		// Builder(Context, String) exists only from API 26; older versions use the one-argument
		// builder and have no channel.
		Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this, CHANNEL_ID)
				: new Notification.Builder(this);
		// Ticker and body show the same text, and auto-cancel removes the notification when it is
		// tapped.
		return builder
				.setSmallIcon(R.drawable.icon)
				.setTicker(text)
				.setContentTitle(title)
				.setContentText(text)
				.setAutoCancel(true)
				.build();
	}
}
