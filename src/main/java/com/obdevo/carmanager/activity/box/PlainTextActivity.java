/*
 * Shows one of two bundled text assets under a matching top-bar title, chosen by the intent's
 * "type" extra. The whole file is read into a string once, in initViews, and placed in a TextView.
 */
package com.obdevo.carmanager.activity.box;

import android.os.Bundle;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

import unnamed.PlainTextActionClickListener;

public class PlainTextActivity extends BaseActivity{
	/**
	 * This array runs parallel to topBarTitles. The "type" extra must be 0 or 1 to index both
	 * arrays.
	 */
	private String[] assetFiles = {"baohu.txt","jiuyuan.txt"};
	private String[] topBarTitles = {"保护现场","紧急救援"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain_text);
		initViews();
	}
	
	public static void finishActivity(PlainTextActivity textActivity) {
		textActivity.defaultFinish();
	}

	@Override
	protected void initViews() {
		// If the extra is missing, type defaults to 0, which picks the first file and title.
		int type = getIntent().getIntExtra("type", 0);
		setTopBarTitle(topBarTitles[type]);
		setTopBarLeft(R.drawable.ic_back, new PlainTextActionClickListener(this));
		String result = readAsset(assetFiles[type]);
		TextView content = (TextView)findViewById(R.id.layout_details);
		content.setText(result);
	}

	@Override
	protected void initEvents() {
	}
	
	/**
	 * Reads as many bytes as available() reports in a single read and decodes them as UTF-8. Any
	 * exception is printed and the method returns an empty string, so the screen shows no text.
	 */
	private String readAsset(String path) {
		String result = "";
		try {
			InputStream is = getResources().getAssets().open(path);
			int len = is.available();
			byte[] buffer = new byte[len];
			is.read(buffer);
			is.close();
			result = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
