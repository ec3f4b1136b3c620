/*
 * Shows a searchable list of insurance hotline entries read from a JSON asset and dials the chosen
 * number. initData parses conf/Call.json into callData, which initViews hands to ListAdapter, so
 * initData has to run first. Each row shows an asset icon, a label and the number. Its dial button
 * stores the number in its content description for onClick to read. A text watcher on the search
 * field and the static accessors give outside code the list, the adapter and the data.
 */
package com.obdevo.carmanager.activity.box;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallListViewHolder;
import unnamed.CallSearchTextWatcher;

public class CallActivity extends BaseActivity implements View.OnClickListener {
	private EditText searchEdit;
	private ListView callList;
	private ListAdapter listAdapter;
	private JSONArray callData;

	// Accessors used by the listeners in the unnamed package
	public static ListAdapter getListAdapter(CallActivity activity) {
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
		this.listAdapter = new ListAdapter(this,callData);
		this.callList.setAdapter(this.listAdapter);
	}

	@Override
	protected void initEvents() {
		this.searchEdit.addTextChangedListener(new CallSearchTextWatcher(this));
	}
	
	public void initData() {
		try {
			BufferedInputStream input = new BufferedInputStream(this.getAssets()
					.open("conf/Call.json"));
			// Collect all bytes first so multi-byte characters are not split between reads
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			int count;
			// read returns -1 at the end of the stream; each chunk of up to 512 bytes is appended
			// with its real count, so a short final read adds no stale bytes.
			while ((count = input.read(buffer)) != -1)
				bytes.write(buffer, 0, count);
			// The asset must hold a top-level JSON array; each element is read as an object by the
			// adapter.
			this.callData = new JSONArray(bytes.toString("utf-8"));
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
			this.showCustomToast("在获得保险公司电话数据时出现问答啦");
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
			// ACTION_CALL places the call directly instead of opening the dialer.
			i.setAction(Intent.ACTION_CALL);
			String number = String.valueOf(bt.getContentDescription());
			// Example: a button described as 12345 starts a call to tel:12345.
			i.setData(Uri.parse("tel:" + number));
			this.startActivity(i);
		}
	}

	public static class ListAdapter extends BaseAdapter {
		public LayoutInflater layoutInflater;
		public JSONArray dataArray;
		private CallActivity activity;
	
		/**
		 * dataArray is used as given, not copied.
		 */
		public ListAdapter(CallActivity activity, JSONArray data) {
			this.activity = activity;
			this.dataArray = data;
			layoutInflater = LayoutInflater.from(activity);
		}
	
		public int getCount() {
			return this.dataArray.length();
		}

		public JSONObject getItem(int position) {
			// Returns null when the entry is missing or is not a JSON object, after logging the
			// exception.
			JSONObject item = null;
			try {
				item = this.dataArray.getJSONObject(position);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return item;
		}
	
		public long getItemId(int position) {return position;}

		public View getView(int position, View convertView, ViewGroup parent) {
			CallListViewHolder viewHolder = null;
			// Reused rows carry their holder in the tag, so the child lookups run only when a row
			// is first inflated.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.view_call, parent, false);
				viewHolder = new CallListViewHolder(this);
				viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_view_call_avatar);
				viewHolder.title = (TextView) convertView.findViewById(R.id.tv_view_call_title);
				viewHolder.subtitle = (TextView) convertView.findViewById(R.id.tv_view_call_subtitle);
				viewHolder.callButton = (ImageButton) convertView.findViewById(R.id.ib_view_call_dial);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (CallListViewHolder) convertView.getTag();
			}
			// Even positions get a light tint and odd ones white. The colour is set on every bind
			// because a recycled row may come from the other parity. Example: position 0 is
			// tinted, position 1 white.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(Color.parseColor("#e8eaf7"));
			} else {
				convertView.setBackgroundColor(Color.parseColor("#ffffff"));
			}
			JSONObject object = this.getItem(position);
			try {
				// Each entry needs "icon", "label" and "number". The icon names a file under the
				// assets folder call/, and that name is also passed as the drawable's source name.
				viewHolder.avatar.setImageDrawable(Drawable.createFromStream(
						this.activity.getAssets().open("call/" + object.getString("icon")),object.getString("icon")));
				viewHolder.title.setText(object.getString("label"));
				viewHolder.subtitle.setText(object.getString("number"));
				viewHolder.callButton.setContentDescription(object.getString("number"));
				viewHolder.callButton.setOnClickListener(this.activity);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}

	}
}
