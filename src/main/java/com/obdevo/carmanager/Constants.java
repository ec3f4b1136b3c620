/*
 * Holds app-wide constants: string keys, database names, storage paths under external storage,
 * image-type codes and server endpoint URLs. The URL fields are not final; a static block fills
 * them once, when the class is first loaded, from one of two sets chosen by isDebug.
 */
package com.obdevo.carmanager;

import android.os.Environment;

import java.io.File;

/**
 * 常量
 */
public class Constants {

	/** 是否已经引导过使用 */
	public static final String ISFIRSTUSE = "isfirstuse";
	
	/** 自动登录 */
	public static final String AUTO_LOGIN = "auto_login";
	/** 用户名 */
	public static final String USERNAME = "username";
	/** 密码 */
	public static final String PASSWORD = "password";
	/** 登录key */
	public static final String TOKEN = "auth_token";

	/** 保存正在使用的车辆信息 */
	public static final String INDEX_IMG= "index_img";
	
	public static final String PERFERENCE_NAME = "car_manager";
	public static final String NEED_MAINTENACE_NOTICE = "need_maintenance_notice";
	
	public static final String DB_NAME = "car_manager.db3";
	
	/**
	 * 本地SD+当前程序的路径
	 */
	public static final String BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "CarManager" + File.separator;
	
	public static final String TEMP_FILE = BASE_PATH + "temp";
	
	/** 保存汽车照片的目录 */
	public static final String PHOTOS_PATH = BASE_PATH + "Photos";
	
	public static final String CURRENT_CITY = "current_city";//当前定位城市，上一次选择的城市
	public static final String CITY_DB_NAME = "chinacity.db";
	
	public static final String UPDATE_TIME = "up_time";//该版本发布时间
	public static final String VERSION_CODE = "code";//该版本VersionCode
	
	//图片类型
	public static final String IMAGE_TYPE_CPZ = "0";
	/**
	 * Image types are the string codes "0" through "8", not integers, so they must be compared
	 * with equals.
	 */
	public static final String IMAGE_TYPE_XHZ = "1";
	public static final String IMAGE_TYPE_BXHT = "2";
	public static final String IMAGE_TYPE_GCFP = "3";
	public static final String IMAGE_TYPE_JZ = "4";
	public static final String IMAGE_TYPE_XSB = "5";
	public static final String IMAGE_TYPE_QCZP = "6";
	public static final String IMAGE_TYPE_QT = "7";
	public static final String IMAGE_TYPE_CWZ = "8";
	
	public static final int DB2_VER = 1;
	public static final String DB2_NAME = "car_2_0.db";
	
	/**
	 * Declared above the static block so its false value is set before the block reads it;
	 * changing it at run time does not reselect the URLs.
	 */
	public static boolean isDebug = false;
	
	public static String URL_INSERT = null;
	public static String URL_UPDATA = null;
	public static String URL_DELETE = null;
	
	public static String URL_UPLOAD_FILE = null;
	public static String URL_DOWNLOAD_FILE = null;
	public static String URL_SEND_ONLINE = null;
	
	public static String URL_RESTORY = null;
	
	static {
		// With isDebug false, the else branch runs and every URL field gets the second set.
		if (isDebug) {
			URL_INSERT = "http://203.0.113.10/My_Car_Info/car_info/in_CarInfo";
			URL_UPDATA = "http://203.0.113.10/My_Car_Info/car_info/update_CarInfo";
			URL_DELETE = "http://203.0.113.10/My_Car_Info/car_info/del_CarInfo";
			
			// The upload and download endpoints end in a question mark, so text appended by a
			// caller becomes the query string.
			URL_UPLOAD_FILE = "http://203.0.113.10/My_Car_Info/car_info/backupImage?";
			URL_RESTORY = "http://203.0.113.10/My_Car_Info/car_info/find_allCarInfo";
			URL_DOWNLOAD_FILE = "http://203.0.113.10/My_Car_Info/car_info/downloadBackupImage?";
			
			URL_SEND_ONLINE = "http://203.0.113.20/XCFHCOM/onlineinfo/online.action";
		}else {
			URL_INSERT = "https://app.example/My_Car_Info/car_info/in_CarInfo";
			URL_UPDATA = "https://app.example/My_Car_Info/car_info/update_CarInfo";
			URL_DELETE = "https://app.example/My_Car_Info/car_info/del_CarInfo";
			
			URL_UPLOAD_FILE = "https://app.example/My_Car_Info/car_info/backupImage?";
			URL_RESTORY = "https://app.example/My_Car_Info/car_info/find_allCarInfo";
			URL_DOWNLOAD_FILE = "https://app.example/My_Car_Info/car_info/downloadBackupImage?";
			
			URL_SEND_ONLINE = "https://app.example/XCFHCOM/onlineinfo/online.action";
		}
	}
}
