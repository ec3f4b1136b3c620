/*
 * Performs GET requests with HttpURLConnection, one connection per call, off the calling thread.
 * request submits a task to a cached pool; the task reads the whole body on 200, wraps the
 * listener and the body in a Result, sets the status as the message's what, and posts the message
 * to the shared handler. Both the instance and the handler are created lazily under the class
 * lock.
 */
package com.obdevo.rssutils.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Http request singleton: requests run on a pool thread, and the result reaches its ResultListener
 * through a main-thread Handler whose what is the HTTP status (200 → onSuccess, else onFailed).
 */
public class HttpConnect
{
	public enum HttpMethod
	{
		/**
		 * The only constant; request passes its name, "GET", to setRequestMethod.
		 */
		GET
	}

	public interface ResultListener
	{
		public void onSuccess(Result<?> result);

		public void onFailed(int reason);
	}

	private static HttpConnect instance = null;
	private static Handler handler = null;
	/**
	 * A cached pool runs each request at once on an idle or new thread, so callbacks can arrive in
	 * any order.
	 */
	private ExecutorService executor = Executors.newCachedThreadPool();

	private HttpConnect()
	{
	}

	public static synchronized HttpConnect getInstance()
	{
		if (instance == null)
			instance = new HttpConnect();
		return instance;
	}

	public static synchronized Handler getHandler()
	{
		if (handler == null)
		{
			// Bound to the main looper even when first created from a pool thread, so
			// handleMessage always runs on the main thread.
			handler = new Handler(Looper.getMainLooper())
			{
				@Override
				public void handleMessage(Message msg)
				{
					Result<?> result = (Result<?>) msg.obj;
					// A request made with a null listener ends here without a callback.
					if (result.listener == null)
						return;
					// Example: 404 goes to onFailed(404), with objResult left null.
					if (msg.what == HttpURLConnection.HTTP_OK)
						result.listener.onSuccess(result);
					else
						result.listener.onFailed(msg.what);
				}
			};
		}
		return handler;
	}

	/**
	 * Result.objResult is the body decoded with params.getResposeEncoding().
	 */
	public void request(final HttpMethod method, final RequestParams params, final ResultListener listener)
	{
		executor.submit(new Callable<String>()
		{
			@Override
			public String call() throws Exception
			{
				// If opening, connecting or reading throws, the exception stays in the returned
				// Future, which is not kept, so no message is sent and the listener gets no
				// callback.
				HttpURLConnection conn = (HttpURLConnection) new URL(params.getUrl()).openConnection();
				conn.setRequestMethod(method.name());
				conn.setRequestProperty("User-Agent", params.getUserAgent());
				// Obtained from the handler so that the message targets it; obj and what are
				// filled before sending.
				Message msg = getHandler().obtainMessage();
				Result<String> r = new Result<String>();
				r.listener = listener;
				msg.obj = r;
				int resCode = conn.getResponseCode();
				// The body is read only on 200; any other code leaves objResult null.
				if (resCode == HttpURLConnection.HTTP_OK)
				{
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					// Copies the stream in 1024-byte chunks until read returns −1.
					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) != -1)
						bos.write(buf, 0, len);
					in.close();
					// An unknown encoding name throws UnsupportedEncodingException, which also
					// ends the task with no callback.
					r.objResult = bos.toString(params.getResposeEncoding());
				}
				msg.what = resCode;
				getHandler().sendMessage(msg);
				// The return value only fills the discarded Future; callers get data through the
				// listener.
				return r.objResult;
			}
		});
	}
}
