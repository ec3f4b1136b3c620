/*
 * Fetches the gallery index from a fixed server endpoint and downloads the listed images into
 * per-library folders under the photos path. getList requests the index and passes the reply to
 * GalleryResultListener. downLoadImg takes a JSON array of library entries, stores each library's
 * display name through PreferenceManager, and starts a download for every image file not already
 * on disk.
 */
package com.obdevo.carmanager.network;

import android.content.Context;
import android.graphics.Bitmap;

import com.obdevo.carmanager.Constants;
import com.obdevo.carmanager.manager.PreferenceManager;
import com.dradelin.xcfhutils.http.HttpConnect;
import com.dradelin.xcfhutils.http.RequestParams;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GalleryDownloadListener;
import unnamed.GalleryResultListener;

/**
 * 处理图库的网络访问
 *
 */
public class GalleryNet {

	public Context context;
	
    public GalleryNet (Context context) {
        this.context = context;
    }

    public void getList() {
		RequestParams params = new RequestParams();
		params.setUrl("http://203.0.113.10:8080/Mongo_app/city/getpicname");
		// The index reply is decoded as GBK.
		params.setResposeEncoding("GBK");
		HttpConnect.getInstance().request(HttpConnect.HttpMethod.GET, params,
				new GalleryResultListener(this));
	}
	
	public void downLoadImg (JSONArray array) throws JSONException {
		File f = new File(Constants.PHOTOS_PATH);
		if (!f.exists()) {
			f.mkdirs();
		}
		// A missing "lib", "display", "url" or "img" key throws JSONException out of the method,
		// after earlier entries have already been processed.
		for (int con =0;con<array.length();con++) {
			JSONObject object = array.getJSONObject(con);
			String lib = object.getString("lib");
			// For lib "cars" this is PHOTOS_PATH/index/cars; an entry whose lib resolves outside
			// the index folder, for example through "..", is skipped.
			String img_path = Constants.PHOTOS_PATH + File.separator +"index" +File.separator+lib;
			File libDir = new File(img_path);
			if (!isWithin(new File(Constants.PHOTOS_PATH + File.separator + "index"), libDir)) {
				continue;
			}
			if (!libDir.exists()) {
				libDir.mkdirs();
			}
			//存放Lib和显示值
			PreferenceManager  manager = new PreferenceManager(context);
			manager.addLibDisplay(lib,object.getString("display"));
			// For url "U", lib "cars" and image "a.jpg", the file is fetched from "U/cars/a.jpg"
			// and saved as .../index/cars/a.jpg.
			String url = object.getString("url") + "/" + lib;
			JSONArray imgNames = object.getJSONArray("img");
			for (int index=0;index<imgNames.length();index++) {
				File img = new File(img_path + File.separator +imgNames.getString(index));
				if (!isWithin(libDir, img)) {
					continue;
				}
				// Existing files are not downloaded again, so only names new to the index cause a
				// download.
				if (!img.exists()) {
					RequestParams params = new RequestParams();
					params.setUrl(url + "/" + imgNames.getString(index));
					params.imgFormat = Bitmap.CompressFormat.JPEG;
					params.setFileParam(img);
					HttpConnect.getInstance().download(HttpConnect.HttpMethod.GET,
							params, new GalleryDownloadListener(this));
				}
			}
		}
	
	}

	private boolean isWithin(File dir, File file) {
		try {
			String dirPath = dir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			// Compares canonical paths; the separator suffix stops a sibling such as "index2" from
			// counting as inside "index", and an IOException while resolving counts as outside.
			return filePath.equals(dirPath) || filePath.startsWith(dirPath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
}
