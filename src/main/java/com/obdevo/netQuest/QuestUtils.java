/*
 * Keeps one shared instance per process that stores outgoing quests in a local SQLite table
 * through DaoQuest and runs a QuestSender task on a cached thread pool. addQuest and removeQuest
 * change the table and then call activition, which starts the task. shutdown cancels it, and
 * removeQuestAll cancels it without starting it again. sendPost posts a JSON string over HTTP and
 * turns a 200 reply into a QuestResult. toJson builds that payload from a quest plus the device
 * and app versions read at construction.
 */
package com.obdevo.netQuest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;

import com.obdevo.netQuest.dao.DaoQuest;
import com.obdevo.netQuest.domain.Quest;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.QuestSender;

public class QuestUtils {
	/**
	 * Single DAO for the instance's lifetime; other code reaches it through the static
	 * getDaoQuest.
	 */
	private DaoQuest daoQuest;
	private ConnectivityManager connectivityManager;

	// AppVersion
	private String appVersion;

	// SystemVersion
	private String systemVersion = Build.VERSION.RELEASE;

	/**
	 * Created lazily by getInstance and kept for the rest of the process.
	 */
	private static QuestUtils instance;

	// QuestThreadPool
	public ExecutorService threadPool;
	/**
	 * Handle of the last submitted task; activition reads it to decide whether to submit again,
	 * and shutdown reads it to decide what to cancel.
	 */
	public Future<String> future;

	public int redo = 5;

	/**
	 * If the package lookup fails, the stack trace is printed and appVersion stays null, so toJson
	 * later leaves app_ver out.
	 */
	protected QuestUtils(Context context) {
		PackageManager pack = context.getPackageManager();

		// get package name and version code
		try {
			PackageInfo info = pack
					.getPackageInfo(context.getPackageName(), 0);
			// For a package named p with versionCode 7 this gives "p(7)".
			appVersion = info.packageName + "(" + info.versionCode + ")";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// The cached pool creates threads on demand, so a new submit gets a thread even while a
		// cancelled task is still winding down.
		threadPool = Executors.newCachedThreadPool();
		daoQuest = new DaoQuest(context);
	}

	/**
	 * Only the first call's Context is used; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static QuestUtils getInstance(Context context) {
		if (instance == null) {
			instance = new QuestUtils(context);
		}
		return instance;
	}

	public void activition() {
		// A new task is submitted only when none has been submitted yet or the last one finished
		// or was cancelled; otherwise the call does nothing.
		if (future == null || future.isDone() || future.isCancelled()) {
			future = threadPool.submit(new QuestSender(this));
		}
	}

	public void shutdown() {
		if (future != null) {
			// cancel(true) interrupts a running task. The future is kept, and its cancelled state
			// lets the next activition submit again.
			future.cancel(true);
		}
	}

	// add quest; false when it could not be kept (its time is already stored)
	public boolean addQuest(Quest quest) {
		boolean stored = daoQuest.insert(quest);
		// activition runs whether or not the insert stored the quest.
		activition();
		return stored;
	}

	// remove quest
	public void removeQuest(Quest quest) {
		daoQuest.deleteByTime(quest.getQuestTime());
		// Cancelling first makes the following activition submit a fresh task; with the old task
		// still running, activition would do nothing.
		shutdown();
		activition();
	}

	// remove all quest
	public void removeQuestAll() {
		daoQuest.deleteAll();
		// The task is cancelled but not restarted; the next addQuest or removeQuest starts one
		// again.
		shutdown();
	}

	// get quest count
	public int questCount() {
		return daoQuest.getSize();
	}

	// convert quest to json
	private JSONObject toJson(Quest quest) {
		// sys_ver and app_ver come from this instance, not from the versions stored in the quest.
		// In org.json a null value removes the key, so null fields are absent from the payload. A
		// JSONException is printed, and the partly filled object is returned.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("sys_ver", systemVersion);
			jsonObject.put("app_ver", appVersion);
			jsonObject.put("table_name", quest.getQuestTbName());
			jsonObject.put("row", quest.getQuestRow());
			jsonObject.put("cause", quest.getQuestCause());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	// check if has any net connection
	public boolean hasAnyConnect() {
		// True only when at least one network is known, one is active and that one reports
		// available.
		return connectivityManager.getAllNetworkInfo().length != 0
				&& connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isAvailable();
	}

	// post method
	public static QuestResult sendPost(QuestUtils questUtils, String url,
			String json) throws IOException, JSONException {
		// Any status other than 200 returns the default QuestResult without reading the body.
		// IOException from the request and JSONException from parsing go to the caller.
		QuestResult questResult = new QuestUtils.QuestResult(questUtils);

		DefaultHttpClient httpClient = new DefaultHttpClient();
		httpClient.setRoutePlanner(new SystemDefaultRoutePlanner(null)); // 走系统代理（http.proxyHost/http.proxyPort）
		HttpPost httpPost = new HttpPost(URI.create(url));
		// The header names the same charset, UTF-8, that the entity uses to encode the JSON
		// string.
		httpPost.addHeader("Content-Type", "text/plain; charset=UTF-8");
		httpPost.setEntity(new StringEntity(json, HTTP.UTF_8));

		HttpResponse httpResponse = httpClient.execute(httpPost);
		int code = httpResponse.getStatusLine().getStatusCode();
		if (code == 200) {
			HttpEntity entity = httpResponse.getEntity();
			BufferedInputStream bis = new BufferedInputStream(
					entity.getContent());

			ByteArrayOutputStream out = new ByteArrayOutputStream();

			byte buffer[] = new byte[256];
			int read;
			while ((read = bis.read(buffer)) != -1) {
				// The whole reply is decoded at once, so a multi-byte UTF-8 character may span
				// two reads.
				out.write(buffer, 0, read);
			}
			bis.close();

			// The reply must be a JSON object with a "result" key. Only the exact value "T" sets
			// result true, so "t" or "F" give false, and a missing key throws JSONException.
			JSONObject jsonObject = new JSONObject(out.toString(HTTP.UTF_8));

			// set result
			questResult.result = jsonObject.getString("result").equals("T");
			questResult.jsonObject = jsonObject;

		}
		return questResult;
	}

	/**
	 * Outcome of sendPost: result stays false and jsonObject stays null unless a 200 reply was
	 * parsed.
	 */
	public static class QuestResult {
		public JSONObject jsonObject;
		public boolean result = false;

		public QuestResult(QuestUtils questUtils) {
		}
	}

	/**
	 * Static accessor that gives code holding an instance the otherwise private DAO.
	 */
	public static DaoQuest getDaoQuest(QuestUtils questUtils) {
		return questUtils.daoQuest;
	}

	/**
	 * Static accessor for the private toJson, so callers outside the class can build the same
	 * payload.
	 */
	public static JSONObject getQuestJson(QuestUtils questUtils, Quest quest) {
		return questUtils.toJson(quest);
	}
}
