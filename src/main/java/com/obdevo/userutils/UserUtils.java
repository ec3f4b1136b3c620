/*
 * Gives one shared entry point for the account web calls: login, social login, registration,
 * password reset, feedback and online reporting. Each call checks its arguments on the caller's
 * thread. Blank required arguments throw IllegalArgumentException, and local rule failures go
 * straight to the listener. Otherwise the call builds a form map and runs an HttpConnect on the
 * thread pool with the matching Constants type and URL. The handler is given to every HttpConnect,
 * and handleMessage passes each HttpResult it receives to the listener stored inside it.
 */
package com.obdevo.userutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obdevo.userutils.http.HttpConnect;
import com.obdevo.userutils.http.HttpResult;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提交用户数据库相关操作的封装单例工具类
 */
public class UserUtils implements Handler.Callback {

	/**
	 * Created with this object as its callback, so handleMessage runs on the thread whose Looper
	 * the handler was bound to when the instance was first built.
	 */
	private Handler handler;
	/**
	 * A cached pool, so each request gets an idle or new thread and a slow request never blocks
	 * the others.
	 */
	private ExecutorService executor;
	private static UserUtils instance = null;

	@SuppressLint("HandlerLeak")
	private UserUtils() {
		// The constructor stores itself in instance, which is why getInstance can call new without
		// keeping the result.
		instance = this;
		executor = Executors.newCachedThreadPool();
		// new Handler binds to the calling thread's Looper, so the first getInstance call must
		// come from a thread that has one, normally the main thread.
		handler = new Handler(this);
	}

	/**
	 * 获得单例对象
	 * 
	 * @return 单例对象
	 */
	public static UserUtils getInstance() {
		if (instance == null) {
			new UserUtils();
		}
		return instance;
	}
	
	
	
	
	/**
	 * 普通登陆
	 * @param userName 用户名或者邮箱
	 * @param pwd 密码
	 * @param listener 登陆结果的回调接口
	 */
	public void login(String userName, String pwd, ResultListener listener) {
		//首先判断是否参数正确
		if(userName == null || TextUtils.isEmpty(userName) || pwd == null || TextUtils.isEmpty(pwd))
			throw new IllegalArgumentException("用户名和密码不能为Null或者空值");
		// The credentials are sent under the form keys u_nm and u_pd.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("u_nm", userName);
		params.put("u_pd", pwd);
		executor.execute(new HttpConnect(Constants.TYPE_LOGIN, params, Constants.URL_USER_LOGIN, listener, handler));
	}
	
	/**
	 * 第三方登陆
	 * @param tdPlt 第三方登陆的平台，如新浪为sina
	 * @param loginId 第三方登陆的id，如新浪微博的id
	 * @param listener 登陆结果的回调接口
	 */
	public void socialLogin(String tdPlt, String loginId, ResultListener listener) {
		//首先判断是否参数正确
		if(tdPlt == null || TextUtils.isEmpty(tdPlt) || loginId == null || TextUtils.isEmpty(loginId))
			throw new IllegalArgumentException("有参数为空");
		// Uses the same type code and URL as login; the server can tell the two apart only by the
		// td_plt and lgn keys.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("td_plt", tdPlt);
		params.put("lgn", loginId);
		executor.execute(new HttpConnect(Constants.TYPE_LOGIN, params, Constants.URL_USER_LOGIN, listener, handler));
	}

	/**
	 * 注册
	 * @param username 用户名
	 * @param pwd 密码
	 * @param listener 注册结果的回调接口
	 */
	public void register(String username, String pwd, ResultListener listener) {
		//首先判断是否参数正确
		if(username == null || TextUtils.isEmpty(username) || pwd == null || TextUtils.isEmpty(pwd))
			throw new IllegalArgumentException("用户名和密码不能为Null或者空值");
		//正则判断邮箱是否合法
	    Pattern regex = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
	    Matcher matcher = regex.matcher(username);
	    // The pattern is anchored with ^ and $, so find() must match the whole user name, which
	    // has to be an email address.
	    if(matcher.find()){
	    	// The accepted password length is 8 to 20 characters inclusive: 7 characters fails
	    	// with ERR_PWD_TOO_SHORT and 21 with ERR_PWD_TOO_LONG, both reported at once and
	    	// without any request.
	    	if(pwd.length() < 8) {
	    		if(listener != null)
	    			listener.failed(Constants.ERR_PWD_TOO_SHORT);
	    	}else if(pwd.length() > 20) {
	    		if(listener != null)
	    			listener.failed(Constants.ERR_PWD_TOO_LONG);
	    	}else{
	    		HashMap<String, String> params = new HashMap<String, String>();
				// The email address is sent as both the user name and the email.
				params.put("u_nm", username);
				params.put("u_email", username);
				params.put("u_pd", pwd);
				executor.execute(new HttpConnect(Constants.TYPE_REG, params, Constants.URL_USER_REG, listener, handler));
	    	}
	    }else{
	    	if(listener != null)
				listener.failed(Constants.ERR_NOT_EMAIL);
	    }
		
	}
	
	/**
	 * 忘记密码
	 * @param email 邮箱
	 * @param listener 忘记密码结果的回调接口
	 */
	public void forgetPwd(String email, ResultListener listener) {
		//首先判断是否参数正确
		if(email == null || TextUtils.isEmpty(email))
			throw new IllegalArgumentException("用户名不能为Null或者空值");
		//正则判断邮箱是否合法
	    Pattern regex = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
	    Matcher matcher = regex.matcher(email);
	    // The address must pass the same email pattern as register before the reset request is
	    // sent.
	    if(matcher.find()){
	    	HashMap<String, String> params = new HashMap<String, String>();
			params.put("p_tp", "email");
			params.put("u_email", email);
			executor.execute(new HttpConnect(Constants.TYPE_FORGET_PWD, params, Constants.URL_USER_FORGET_PWD, listener, handler));
	    }else{
	    	if(listener != null)
				listener.failed(Constants.ERR_NOT_EMAIL);
	    }
	}
	
	/**
	 * 提交用户反馈的消息
	 * @param uid 用户Id
	 * @param content 用户描述的反馈信息
	 * @param context 主要用于调用getPackageManager().getPackageInfo(PackageName, 0)以获取用户目前使用的是哪一个版本号
	 * @param listener 提交结果的回调接口
	 */
	public void feedBack(String uid, String content, Context context, ResultListener listener) {
		//首先判断是否参数正确
		if(uid == null || TextUtils.isEmpty(uid) || content == null || TextUtils.isEmpty(content))
			throw new IllegalArgumentException("用户ID和反馈内容不能为Null或者空值");
		// Up to 240 characters is allowed; a 241-character message is rejected through the
		// listener and nothing is sent.
		if(content.length() > 240) {
			if(listener != null)
				listener.failed(Constants.ERR_CONTENT_TOO_LONG);
		}else{
			// context must not be null here, because it supplies the package name that is sent as
			// us_apptyp.
			String version = "", packageName = context.getPackageName();
			try {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
				// Formatted as name(code), for example "1.2(5)"; if the package lookup fails, the
				// version stays an empty string.
				version = packageInfo.versionName + "(" + packageInfo.versionCode + ")";
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("u_id", uid);
			params.put("us_cont", content);
			params.put("us_verrel", version);
			params.put("us_apptyp", packageName);
			executor.execute(new HttpConnect(Constants.TYPE_FEEDBACK, params, Constants.URL_USER_FEEDBACK, listener, handler));
		}
	}
	
	/**
	 * 提交在线状态的报告
	 * @param uid 用户Id，没有的话就传空
	 * @param context 主要用于调用getPackageManager().getPackageInfo(PackageName, 0)以获取用户目前使用的是哪一个版本号
	 * @param listener 提交结果的回调接口
	 */
	public void sendOnline(String uid, Context context, ResultListener listener) {
		String packageName = context.getPackageName(), 
				version = "null";
		int versionCode = 0;
		
		try {
			// If the lookup throws, version keeps the literal "null" and versionCode keeps 0, so
			// verSof becomes "null.0".
			version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
			versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		String mac = PhoneInfo.getLocalMacAddress(context), 
			ip = PhoneInfo.getLocalIpAddress();
		// Missing values are sent as the text "null" rather than left out, so every onl_ key is
		// always present.
		if(TextUtils.isEmpty(mac))
			mac = "null";
		if(TextUtils.isEmpty(ip))
			ip = "null";
		//读取IMEI
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the phone-state permission; without it the platform may throw
		// SecurityException instead of returning a value.
		String imei = tm.getDeviceId();
		if(TextUtils.isEmpty(imei))
			imei = "null";
		
		// verSof joins name and code with a dot, for example "1.2" and 5 give "1.2.5"; verRel
		// reads like "API level 21".
		String time = System.currentTimeMillis() + "",
			sysType = "android",
			verSof = version + "." + versionCode,
			verCon = "null",
			verMode = "null",
			verRel = "API level " + Build.VERSION.SDK_INT,
			appType = packageName;
		
		HashMap<String, String> params = new HashMap<String, String>();
		// A null uid is sent as "F"; an empty string is passed through unchanged.
		params.put("u_id", uid == null ? "F": uid);
		params.put("onl_mac", mac);
		params.put("onl_ip", ip);
		params.put("onl_imei", imei);
		params.put("onl_time", time);
		params.put("onl_sys_type", sysType);
		params.put("onl_ver_sof", verSof);
		params.put("onl_ver_con", verCon);
		params.put("onl_ver_mode", verMode);
		params.put("onl_ver_rel", verRel);
		params.put("onl_app_type", appType);
		executor.execute(new HttpConnect(Constants.TYPE_SEND_OL, params, Constants.URL_SEND_ONLINE, listener, handler));
	}

	@Override
	public boolean handleMessage(Message msg) { 
		// Every message sent to this handler must carry an HttpResult in obj, or this cast fails.
		HttpResult result = (HttpResult) msg.obj;
		
		ResultListener listener = result.getResultListener();
		if(listener != null)
			switch (msg.what) {
			// what 0 means failure and carries the error code, and what 1 means success; any other
			// value is consumed without calling the listener.
			case 0:
				listener.failed(result.getResCode());
				break;
			case 1:
				listener.completed(result.getResult(), result.getUser());
				break;
			}
		return true;
	}

}
