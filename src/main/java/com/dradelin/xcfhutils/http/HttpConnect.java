/*
 * Singleton that runs HTTP requests on a thread pool and delivers results on the main thread. Each
 * worker sends a Message whose obj is a Result carrying the listener and whose what is the HTTP
 * status code. The one main-looper Handler then calls onSuccess for 200 and onFailed with the code
 * for anything else. request hands its work to HttpRequestTask; download does the work inline,
 * decoding the response as a bitmap and writing it to a file.
 */
package com.dradelin.xcfhutils.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.HttpRequestTask;

/**
 * Http请求单例: 请求在线程池中执行, 结果经主线程的Handler交给ResultListener
 * (what为Http状态码: 200 → onSuccess, 其它 → onFailed(状态码))
 */
public class HttpConnect {

	public enum HttpMethod {
		GET, POST
	}

	public interface ResultListener {
		public void onSuccess(Result<?> result);

		public void onFailed(int reason);
	}

	private static HttpConnect instance = null;
	private static Handler handler = null;
	/**
	 * A cached pool can run each submission on its own thread, so requests may overlap and finish
	 * in any order.
	 */
	private ExecutorService executor = Executors.newCachedThreadPool();

	private HttpConnect() {
	}

	public static synchronized HttpConnect getInstance() {
		if (instance == null) {
			instance = new HttpConnect();
		}
		return instance;
	}

	/**
	 * Created lazily, once, and bound to the main looper, so callbacks run on the UI thread
	 * whichever thread calls this; synchronized stops two workers from creating two handlers.
	 */
	public static synchronized Handler getHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					Result<?> result = (Result<?>) msg.obj;
					// A result without a listener is dropped silently.
					if (result.listener == null) {
						return;
					}
					if (msg.what == HttpURLConnection.HTTP_OK) {
						result.listener.onSuccess(result);
					} else {
						result.listener.onFailed(msg.what);
					}
				}
			};
		}
		return handler;
	}

	/**
	 * 请求一个字符串结果, Result.objResult 为按响应编码解码的内容
	 */
	public void request(HttpMethod method, RequestParams params, ResultListener listener) {
		executor.submit(new HttpRequestTask(this, method, params, listener));
	}

	/**
	 * 下载图片, 以 params.imgFormat 保存到 params.getFileParam(), Result.objResult 为该文件
	 */
	public void download(final HttpMethod method, final RequestParams params, final ResultListener listener) {
		executor.submit(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				HttpURLConnection conn = (HttpURLConnection) new URL(params.getUrl()).openConnection();
				conn.setRequestMethod(method.name());
				conn.setRequestProperty("User-Agent", params.getUserAgent());
				// The message and Result are prepared before the status is known, so success and
				// failure are reported the same way.
				Message msg = getHandler().obtainMessage();
				Result<Object> r = new Result<Object>();
				r.listener = listener;
				msg.obj = r;
				int resCode = conn.getResponseCode();
				if (resCode == HttpURLConnection.HTTP_OK) {
					InputStream in = conn.getInputStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					OutputStream out = new FileOutputStream(params.getFileParam());
					// The quality of 100 affects lossy formats only; PNG ignores it.
					bitmap.compress(params.imgFormat, 100, out);
					out.close();
					r.objResult = params.getFileParam();
				}
				// On any status other than 200, objResult stays null and the listener's onFailed
				// receives the raw status code.
				msg.what = resCode;
				getHandler().sendMessage(msg);
				return r.objResult;
			}
		});
	}
}
