/*
 * Loads a JSON array from the asset conf/rules.json and lists each element's "group" string in a
 * ListView. An item click goes to RulesItemClickListener, which can read the adapter and the
 * ScrollView through the static getters and can swap the list for a detail view through
 * setToContentView. The showingDetail flag tracks which of the two is visible. The back icon uses
 * it either to return from detail to the list or to close the screen.
 */
package com.obdevo.carmanager.activity.box;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdevo.carmanager.BaseActivity;
import com.obdevo.carmanager.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RulesItemClickListener;
import unnamed.RulesListViewHolder;

public class RulesActivity extends BaseActivity implements OnClickListener{
	private ListView rulesList;
	private ScrollView detailScroll;
	/**
	 * Set only by setToContentView and cleared only by the back handler. It decides whether back
	 * returns to the list or finishes the activity.
	 */
	private boolean showingDetail;
	private RulesListAdpater rulesAdapter;
	
	/**
	 * This array is read directly by the adapter for every count and item.
	 */
	JSONArray rulesArray;
	
	public static RulesListAdpater getRulesAdapter(RulesActivity rulesActivity) {
		return rulesActivity.rulesAdapter;
	}
	
	public static ScrollView getDetailScroll(RulesActivity rulesActivity) {
		return rulesActivity.detailScroll;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rules);
		
		try {
			// The file is read in 512-byte chunks into a byte buffer and decoded once at the end.
			// This way, a UTF-8 character split across two chunks is still decoded correctly.
			BufferedInputStream bis = new BufferedInputStream(getAssets().open("conf/rules.json"));
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			int count;
			while((count = bis.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			rulesArray = new JSONArray(bytes.toString("UTF-8"));
			bis.close();
		} catch (Exception e) {
			e.printStackTrace();
			showCustomToast("加载扣分表失败。。");
			defaultFinish();
		}
		
		
		
		// initViews comes after the load so that the adapter sees rulesArray when the list first
		// asks for its count.
		initViews();
		initEvents();
	}

	@Override
	protected void initViews() {
		setTopBarTitle("扣分表");
		setTopBarLeft(R.drawable.ic_back, this);
		
		rulesList = (ListView) findViewById(R.id.layout_rules_list);
		detailScroll = (ScrollView) findViewById(R.id.layout_rules_details);
		
		rulesAdapter = new RulesListAdpater(this);
		rulesList.setAdapter(rulesAdapter);
	}
	
	/**
	 * Hides the list, shows the scroll area and replaces its content with the given view.
	 */
	public void setToContentView(View view) {
		showingDetail = true;
		rulesList.setVisibility(View.GONE);
		detailScroll.setVisibility(View.VISIBLE);
		// A ScrollView may host only one direct child, so the old detail view has to go before the
		// new one is added.
		detailScroll.removeAllViews();
		detailScroll.addView(view);
	}

	@Override
	protected void initEvents() {
		rulesList.setOnItemClickListener(new RulesItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_left_iv:
			// When a detail is showing, back only restores the list and the title. The activity
			// finishes only on a back press from the list.
			if(showingDetail) {
				showingDetail = false;
				detailScroll.setVisibility(View.GONE);
				rulesList.setVisibility(View.VISIBLE);
				setTopBarTitle("扣分表");
			}else {
				defaultFinish();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The adapter is backed directly by the activity's rulesArray, so the position in the list is
	 * the index in the array.
	 */
	public static class RulesListAdpater extends BaseAdapter{
		private RulesActivity activity;
	
		public RulesListAdpater(RulesActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.rulesArray.length();
		}

		@Override
		public JSONObject getItem(int position) {
			JSONObject rule = null;
			// If the element at this position is not a JSON object, the error is printed and null
			// is returned.
			try {
				rule = activity.rulesArray.getJSONObject(position);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return rule;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			RulesListViewHolder holder;
			// A recycled row keeps its holder in the view tag, so findViewById runs only when a
			// row is first inflated. A missing "group" key leaves the row's previous label in
			// place.
			if(convertView == null) {
				holder = new RulesListViewHolder(this);
				convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent,false);
				holder.label = (TextView)convertView.findViewById(android.R.id.text1);
				convertView.setTag(holder);
			}else {
				holder = (RulesListViewHolder) convertView.getTag();
			}
			try {
				holder.label.setText(getItem(position).getString("group"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}
	
	}
}
