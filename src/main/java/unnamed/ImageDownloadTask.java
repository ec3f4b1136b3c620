/*
 * Fetches one image by POST to the HttpConnect's URL, with parameters in the query string, checks
 * that the reply decodes as a bitmap, and saves it as a JPEG at path/file. The handler then gets
 * 500 with the saved File, 101 for an empty body or malformed URL, 103 for a status other than 200
 * or a body that is not an image, and 100 for other I/O errors.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dradelin.xcfhutils.HttpConnect;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载类
 */
public final class ImageDownloadTask implements Runnable {
	private HttpConnect		mHc;
	private Bundle			parms;
	private Handler			saveHandler;
	private String			path;
	private String			file;

	public ImageDownloadTask(HttpConnect hc, Bundle parms, Handler handler, String path, String file) {
		mHc = hc;
		this.parms = parms;
		saveHandler = handler;
		this.path = path;
		this.file = file;
	}

	@Override
	public void run() {
		// Same query building as the upload: key=value& per parameter, then the trailing &
		// dropped, so at least one parameter is expected.
		StringBuffer sb = new StringBuffer(HttpConnect.getUrl(mHc));
		for (String key : parms.keySet()) {
			sb.append(key + "=" + parms.getString(key) + "&");
		}
		sb.deleteCharAt(sb.length() - 1);

		if (HttpConnect.isEnabled()) Log.i(HttpConnect.TAG, "Already download file to " + sb.toString());

		HttpURLConnection httpURLConnection = null;
		try {
			httpURLConnection = (HttpURLConnection) new URL(sb.toString()).openConnection();
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setDoInput(true);
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setUseCaches(false);

			// No body is written, so the request carries its parameters only in the URL.
			int resCode = httpURLConnection.getResponseCode();
			if (HttpConnect.isEnabled()) Log.i(HttpConnect.TAG, "resCode = " + resCode);

			if (resCode == 200) {
				InputStream is = httpURLConnection.getInputStream();
				// The whole reply is held in memory first, so its length and decodability are
				// checked before any content is written.
				ByteArrayOutputStream bos = new ByteArrayOutputStream();

				int len = -1;
				byte[] buf = new byte[1024];
				while ((len = is.read(buf)) != -1) {
					bos.write(buf, 0, len);
				}

				// The folder and an empty target file are created before the checks below, so an
				// empty or non-image reply can leave an empty file at path/file, which a later
				// decode will not read.
				File savePath = new File(path);
				if (!savePath.exists()) {
					savePath.mkdirs();
				}
				File saveFile = new File(path + File.separator + file);
				if (!saveFile.exists()) {
					saveFile.createNewFile();
				}
				byte[] data = bos.toByteArray();
				if (data.length <= 0) {
					if (saveHandler != null) saveHandler.sendEmptyMessage(101);
					return;
				}

				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				// A body that is no picture (such as an error text) reports 103, as a reply without
				// the picture does.
				if (bitmap == null) {
					if (saveHandler != null) saveHandler.sendEmptyMessage(103);
					return;
				}

				FileOutputStream os = new FileOutputStream(saveFile);
				BufferedOutputStream bos1 = new BufferedOutputStream(os);

				// The picture is re-encoded as JPEG at quality 100 rather than saved as received,
				// so any EXIF data, including rotation, is not carried over.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos1);
				bos1.flush();
				os.close();
				bos.close();
				if (HttpConnect.isEnabled()) Log.i(HttpConnect.TAG, "File download finish!");

				// 500 carries the saved File as obj.
				if (saveHandler != null) {
					Message msg = saveHandler.obtainMessage();
					msg.what = 500;
					msg.obj = saveFile;
					saveHandler.sendMessage(msg);
				}
			} else {
				if (saveHandler != null) saveHandler.sendEmptyMessage(103);
			}
		} catch (MalformedURLException e) {
			// Caught before IOException, its superclass, to get its own code 101.
			if (saveHandler != null) saveHandler.sendEmptyMessage(101);
			e.printStackTrace();
		} catch (IOException e) {
			if (saveHandler != null) saveHandler.sendEmptyMessage(100);
			e.printStackTrace();
		}
	}
}
