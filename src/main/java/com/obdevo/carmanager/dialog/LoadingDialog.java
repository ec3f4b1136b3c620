/*
 * A dialog in the alertdialog style with a fixed loading layout. Its one text line is set at
 * construction and can be replaced through setText; BaseActivity keeps one per screen.
 */
package com.obdevo.carmanager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.obdevo.carmanager.R;

/**
 * 载入等待对话框：转圈加一行文字
 */
public class LoadingDialog extends Dialog {
	private TextView textView;

	public LoadingDialog(Context context, String text) {
		super(context, R.style.alertdialog);
		setContentView(R.layout.common_loading_diloag);
		// The text view can only be found after setContentView has loaded the layout.
		textView = (TextView) findViewById(R.id.loadingdialog_tv);
		textView.setText(text);
	}

	public void setText(String text) {
		textView.setText(text);
	}
}
