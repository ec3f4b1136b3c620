package com.obdevo.carmanager.activity.box;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.CallSearchTextWatcher;

/**
 * Lists insurer phone numbers from the asset conf/Call.json, which must be a JSON array. Typing in
 * the search field filters the list.
 */
public class CallActivity extends BaseActivity implements View.OnClickListener {
	private EditText searchEdit;
	private ListView callList;
	private CallActivity$ListAdapter listAdapter;
	private JSONArray callData;

	// Accessors used by the listeners in the unnamed package
	public static CallActivity$ListAdapter getListAdapter(CallActivity activity) {
		return activity.listAdapter;
	}

	public static ListView getCallList(CallActivity activity) {
		return activity.callList;
	}

	public static JSONArray getCallData(CallActivity activity) {
		return activity.callData;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_call);
		// Must run before initViews, because the adapter is built from callData.
		initData();
		initViews();
		initEvents();
	}

	@Override
	protected void initViews() {
		this.setTopBarTitle("出险电话");
		this.setTopBarLeft(R.drawable.ic_back, this);
		this.searchEdit = (EditText) this.findViewById(R.id.et_aty_box_call_search);
		this.callList = (ListView) this.findViewById(R.id.lv_aty_box_call);
		this.listAdapter = new CallActivity$ListAdapter(this,callData);
		this.callList.setAdapter(this.listAdapter);
	}

	@Override
	protected void initEvents() {
		this.searchEdit.addTextChangedListener(new CallSearchTextWatcher(this));
	}
	
	public void initData() {
		try {
			BufferedInputStream temp = new BufferedInputStream(this.getAssets()
					.open("conf/Call.json"));
			// Collect all bytes first so multi-byte characters are not split between reads
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			int count;
			while ((count = temp.read(buffer)) != -1)
				bytes.write(buffer, 0, count);
			// Decodes the whole buffer as UTF-8 in one step. Decoding each 512-byte read
			// separately could split a multi-byte character.
			this.callData = new JSONArray(bytes.toString("utf-8"));
			temp.close();
		} catch (IOException e) {
			e.printStackTrace();
			this.showCustomToast("在获得保险公司电话数据时出现问答啦");
			// On failure callData stays null, and initViews still runs after this. The adapter's
			// getCount would then dereference null.
			this.defaultFinish();
		} catch (JSONException e) {
			e.printStackTrace();
			this.showCustomToast("在获得保险公司电话数据时出现问答啦");
			this.defaultFinish();
		}
	}

	public void onClick(View v) {
		if (v.getId() == R.id.header_back_left_iv) {
			this.defaultFinish();
		} else if (v.getId() == R.id.ib_view_call_dial) {
			ImageButton bt = (ImageButton) v;
			Intent i = new Intent();
			i.setAction(Intent.ACTION_CALL);
			String number = String.valueOf(bt.getContentDescription());
			i.setData(Uri.parse("tel:" + number));
			this.startActivity(i);
		}
	}
}
