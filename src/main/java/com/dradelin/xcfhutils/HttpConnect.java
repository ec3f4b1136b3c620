/*
 * Posts a JSON body to the URL given to the constructor and reports the outcome to an Android
 * Handler, using the what codes and payload listed in the class comment. File upload and image
 * download pass this instance to their task classes. The static getUrl and getBufSize expose this
 * instance's private URL and buffer size. Every asynchronous job from every instance goes to one
 * shared single-thread executor, so jobs run one at a time in the order they were submitted.
 */
package com.dradelin.xcfhutils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obdevo.carmanager.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FileUploadTask;
import unnamed.ImageDownloadTask;

/**
 * 同步/上传/下载的网络连接类
 * <p>doConnect 把JSON POST到url, 结果发给handler:
 * 300 (obj=返回的JSONObject, data=params), 100 连接失败或超时, 101 url错误, 103 非200, 301 返回不是JSON
 */
public class HttpConnect {

	public static final String TAG = HttpConnect.class.getSimpleName();

	public static final String URL_INSERT = Constants.URL_INSERT;
	public static final String URL_UPDATA = Constants.URL_UPDATA;
	public static final String URL_DELETE = Constants.URL_DELETE;
	public static final String URL_UPLOAD_FILE = Constants.URL_UPLOAD_FILE;
	public static final String URL_DOWNLOAD_FILE = Constants.URL_DOWNLOAD_FILE;
	public static final String URL_RESTORY = Constants.URL_RESTORY;

	/**
	 * This executor is static and single-threaded, so a slow or timed-out request delays every
	 * post, upload and download queued after it.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	private String url;
	private int bufSize = 1024;
	/**
	 * Milliseconds; used as both the connect timeout and the read timeout.
	 */
	private int timeout = 6000;

	public HttpConnect(String url) {
		this.url = url;
	}

	public static String getUrl(HttpConnect hc) {
		return hc.url;
	}

	public static int getBufSize(HttpConnect hc) {
		return hc.bufSize;
	}

	/** 是否打印日志 */
	public static boolean isEnabled() {
		return Constants.isDebug;
	}

	/**
	 * POST一个JSON对象
	 * @param async true: 在后台线程中执行, false: 在当前线程中执行
	 */
	public void doConnect(final Handler handler, final Bundle params, final JSONObject body, boolean async) {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				connect(handler, params, body);
			}
		};
		if (async) {
			executor.execute(task);
		} else {
			// With async false, the network call blocks the calling thread until it finishes or
			// times out.
			task.run();
		}
	}

	private void connect(Handler handler, Bundle params, JSONObject body) {
		// params is attached before the request starts, so it reaches the handler with every
		// outcome, failures included.
		Message msg = handler.obtainMessage();
		msg.setData(params);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			if (isEnabled()) Log.i(TAG, url + " <- " + body);
			OutputStream out = conn.getOutputStream();
			// The body is encoded as UTF-8 to match the charset in the Content-Type header.
			out.write(body.toString().getBytes("utf-8"));
			out.close();

			int resCode = conn.getResponseCode();
			// Any status other than 200, including other 2xx codes, gives 103 without reading the
			// body.
			if (resCode == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[bufSize];
				int len;
				// The whole response is collected as raw bytes before decoding, so a multi-byte
				// UTF-8 character split between two bufSize reads still decodes correctly.
				while ((len = in.read(buf)) != -1) {
					bos.write(buf, 0, len);
				}
				in.close();
				// If the body isn't JSON, the constructor throws, the code becomes 301 and obj
				// stays unset.
				msg.obj = new JSONObject(bos.toString("utf-8"));
				msg.what = 300;
			} else {
				msg.what = 103;
			}
			conn.disconnect();
		} catch (MalformedURLException e) {
			msg.what = 101;
		} catch (IOException e) {
			// Connect and read timeouts are IOExceptions, so they report 100.
			msg.what = 100;
		} catch (JSONException e) {
			msg.what = 301;
		}
		if (isEnabled()) Log.i(TAG, url + " -> " + msg.what);
		// On the async path this runs on the executor thread, and the Handler delivers the message
		// on its own looper's thread.
		handler.sendMessage(msg);
	}

	/** 上传文件, 结果见 FileUploadTask */
	public void doUploadFile(Handler handler, Bundle params, File file) {
		executor.execute(new FileUploadTask(this, params, file, handler));
	}

	/** 下载图片到 dir/fileName, 结果见 ImageDownloadTask */
	public void doDownloadImage(Handler handler, Bundle params, String dir, String fileName) {
		executor.execute(new ImageDownloadTask(this, params, handler, dir, fileName));
	}
}
