/*
 * Uploads one file to the HttpConnect's URL on a worker thread and reports the outcome to a
 * Handler by message code. Request parameters go in the query string, the file bytes form the raw
 * POST body, and the reply is decoded as GBK and parsed as JSON. Codes: 400 with the JSONObject on
 * success, 301 for an empty or unparsable reply, 103 for a status other than 200, 101 for a
 * malformed URL and 100 for other I/O errors. With a null handler the outcome is not reported.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dradelin.xcfhutils.HttpConnect;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传类
 */
public final class FileUploadTask implements Runnable {

	private HttpConnect			mHc;
	private Bundle				parms;
	private Handler				saveHandler;
	private File				file;

	public FileUploadTask(HttpConnect hc, Bundle parms, File path, Handler handler) {
		mHc = hc;
		this.parms = parms;
		file = path;
		saveHandler = handler;
	}

	@Override
	public void run() {
		HttpURLConnection httpURLConnection = null;

		// Each parameter is appended as key=value&, e.g. base "…?" with a=1 and b=2 gives
		// "…?a=1&b=2&"; values go in as given, and Bundle key order is not fixed.
		StringBuffer sb = new StringBuffer(HttpConnect.getUrl(mHc));
		for (String key : parms.keySet()) {
			sb.append(key + "=" + parms.getString(key) + "&");
		}
		// Drops the trailing & left by the loop; at least one parameter is expected here.
		sb.deleteCharAt(sb.length() - 1);
		
		if (HttpConnect.isEnabled())
			Log.i(HttpConnect.TAG, "Already upload file to " + sb.toString());
		
		try {
			httpURLConnection = (HttpURLConnection) new URL(sb.toString()).openConnection();

			httpURLConnection.setDoOutput(true);
			httpURLConnection.setDoInput(true);
			httpURLConnection.setUseCaches(false);

			// A new random boundary is named on each call, but the body carries no boundary
			// markers: the bytes are sent as they are, typed application/octet-stream.
			httpURLConnection.setRequestProperty("Content-Disposition", "multipart/form-data; boundary="
				+ UUID.randomUUID().toString() + ";");
			httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
			httpURLConnection.setRequestProperty("Content-Type", "application/octet-stream");
			httpURLConnection.setRequestProperty("Charset", "GBK");

			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setInstanceFollowRedirects(true);

			// Buffer size comes from the HttpConnect, so each read copies up to that many bytes.
			byte buffer[] = new byte[HttpConnect.getBufSize(mHc)];

			if (HttpConnect.isEnabled())
				Log.i("Image Path = ", file.getAbsolutePath());
			FileInputStream fis = new FileInputStream(file);
			OutputStream output = new DataOutputStream(httpURLConnection.getOutputStream());
		
			int read;
			// read returns -1 at end of file; each chunk is written with its real length, so a
			// short last read sends no stale bytes.
			while ((read = fis.read(buffer)) != -1) {
				output.write(buffer, 0, read);
			}
			// The body must be fully written and closed before getResponseCode, which waits for
			// the reply.
			output.flush();
			output.close();
			fis.close();

			int resCode = httpURLConnection.getResponseCode();

			if (HttpConnect.isEnabled())
				Log.i(HttpConnect.TAG, "resCode = " + resCode);

			if (resCode == 200) {
				DataInputStream diStream = new DataInputStream(httpURLConnection.getInputStream());
				byte[] buf = new byte[HttpConnect.getBufSize(mHc)];
				StringBuffer sb1 = new StringBuffer();
				while ((read = diStream.read(buf)) != -1) {
					sb1.append(new String(buf, 0, read, "GBK"));
				}
				diStream.close();
				httpURLConnection.disconnect();

				// An empty object {} has length 0 and gets 301, the same code as text that is not
				// JSON.
				JSONObject jsonObject = new JSONObject(sb1.toString());
				if (jsonObject.length() > 0) {
					if (HttpConnect.isEnabled())
						Log.i(HttpConnect.TAG, jsonObject.toString());

					if (saveHandler != null) {
						Message msg = saveHandler.obtainMessage();
						msg.obj = jsonObject;
						msg.what = 400;
						saveHandler.sendMessage(msg);
					}
				} else {
					if (saveHandler != null)
						saveHandler.sendEmptyMessage(301);
				}
			} else {
				if (saveHandler != null)
					saveHandler.sendEmptyMessage(103);
			}
		} catch (MalformedURLException e) {
			// MalformedURLException is a subclass of IOException, so it must be caught first to
			// get its own code 101.
			if (saveHandler != null)
				saveHandler.sendEmptyMessage(101);
			e.printStackTrace();
		} catch (IOException e) {
			if (saveHandler != null)
				saveHandler.sendEmptyMessage(100);
			e.printStackTrace();
		} catch (JSONException e) {
			if (saveHandler != null)
				saveHandler.sendEmptyMessage(301);
			e.printStackTrace();
		}
	}
}
