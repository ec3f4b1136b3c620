/*
 * Application-wide state: the current car and its brand icon, the logged-in user, the current
 * city, display metrics, version info and shared helpers. onCreate builds only the toast, the
 * preferences and the database helpers. The remaining state is filled later by initDisplaySet,
 * initCar or setCurrentCar, initCity, setUserLogin and initDBFromFile, or is assigned directly by
 * other code through the public fields.
 */
package com.obdevo.carmanager;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.dradelin.xcfhutils.StringUtil;
import com.obdevo.backassist.BackAssist;
import com.obdevo.carmanager.activity.ChooseBrandActivity;
import com.obdevo.carmanager.db.CarDao;
import com.obdevo.carmanager.db.CitySaveDao;
import com.obdevo.carmanager.db.DBOpenHelper;
import com.obdevo.carmanager.db.UserDao;
import com.obdevo.carmanager.domain.Car;
import com.obdevo.carmanager.domain.City;
import com.obdevo.carmanager.domain.User;
import com.obdevo.carmanager.manager.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全局变量：当前车辆、登录用户、当前城市及公用的工具
 */
public class BaseApplication extends Application {

	/** setUserLogin 载入用户后发给 Handler 的消息 */
	public static final int MSG_USER_LOADED = 101;

	/** 统计助手，MainActivity 中初始化 */
	public BackAssist backAssist;
	/** 当前车辆，没有车辆时为null */
	public Car car;
	/** 当前车辆的品牌图标 */
	public Bitmap carIcon;
	/** 登录的用户，未登录时为null */
	public User user;
	/** 当前城市 */
	public City city;
	public Toast toast;
	/** 屏幕信息，initDisplaySet 中取得 */
	public DisplayMetrics dm;
	public PreferenceManager pm;

	public int versionCode;
	public String versionName;
	public String packageName;
	public String appName;

	public DBOpenHelper openHelper;
	public CitySaveDao citySaveDao;

	@Override
	public void onCreate() {
		super.onCreate();
		// One Toast with empty text is created here and reused by BaseActivity.showCustomToast.
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		pm = new PreferenceManager(this);
		openHelper = new DBOpenHelper(this, Constants.DB_NAME);
		citySaveDao = new CitySaveDao(this);
	}

	public void initDisplaySet(Activity activity) {
		dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	/**
	 * 是否是新版本第一次运行
	 */
	public boolean checkUpdate() {
		// versionCode must be assigned before this call; at its default of 0 the result is false
		// for any stored code of 0 or more.
		return pm.getVersionCode() < versionCode;
	}

	/**
	 * 重新载入车辆，第一辆车为当前车辆
	 */
	public void initCar() {
		// car is cleared first because setCurrentCar leaves car unchanged when there are no cars;
		// with an empty list, car and carIcon both end up null.
		car = null;
		setCurrentCar(0);
	}

	/**
	 * 第index辆车为当前车辆；超出时为第一辆车，没有车辆时不变
	 */
	public void setCurrentCar(int index) {
		// Every call reads all cars from the database again. An index out of range falls back to
		// the first car: with three cars, -1 or 5 both pick index 0.
		ArrayList<Car> cars = new CarDao(this).getAllCars();
		if (!cars.isEmpty()) {
			car = cars.get(index >= 0 && index < cars.size() ? index : 0);
		}
		// The icon is looked up again on every call, even when the car hasn't changed.
		carIcon = car != null ? ChooseBrandActivity.getIcon(car.getBrand(), getAssets()) : null;
	}

	/**
	 * 把城市数据库（raw/chinacity）复制到数据库目录，已有时不再复制
	 */
	public void initDBFromFile() throws IOException {
		File dbFile = new File(StringUtil.getDBPath(this), Constants.CITY_DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		InputStream in = getResources().openRawResource(R.raw.chinacity);
		OutputStream out = new FileOutputStream(dbFile);
		try {
			byte[] buffer = new byte[8192];
			int count;
			// Copies in 8 KB chunks until read reports the end of the stream.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		} finally {
			// The streams are closed even when the copy fails, and the IOException still reaches
			// the caller.
			in.close();
			out.close();
		}
	}

	/**
	 * 载入上次选择的城市
	 */
	public void initCity() {
		city = citySaveDao.getCityByCityName(pm.getCurrentCity());
	}

	/**
	 * 载入已登录的用户；handler 不为null时载入后发送 MSG_USER_LOADED
	 */
	public void setUserLogin(Handler handler) {
		user = new UserDao(this).getUserByLastLogin();
		if (handler != null) {
			// The message is sent after the lookup finishes; user may still be null if no login
			// record exists.
			handler.sendEmptyMessage(MSG_USER_LOADED);
		}
	}

	/**
	 * 距上次从网络更新数据有多少小时，0 表示数据是最新的
	 */
	public long howlongNotUpdate() {
		// Integer division truncates: 5 hours 59 minutes gives 5, and anything under an hour gives
		// 0.
		return (System.currentTimeMillis() - pm.getLastUpdateTime()) / (60 * 60 * 1000);
	}

	/**
	 * 首页轮播图片：PHOTOS_PATH/index/ 下各图库中的图片
	 */
	public File[] getIndexImg() {
		List<File> images = new ArrayList<File>();
		// listFiles returns null when the folder is missing, which leads to an empty array.
		File[] libs = new File(Constants.PHOTOS_PATH, "index").listFiles();
		if (libs != null) {
			// Sorting gives a stable order: folders by name, then the files inside each folder by
			// name.
			Arrays.sort(libs);
			for (File lib : libs) {
				File[] files = lib.listFiles();
				// Entries directly inside "index" that are files rather than folders return null
				// here and are skipped, so only files one level down are used.
				if (files == null) {
					continue;
				}
				Arrays.sort(files);
				for (File file : files) {
					if (file.isFile()) {
						images.add(file);
					}
				}
			}
		}
		return images.toArray(new File[images.size()]);
	}
}
