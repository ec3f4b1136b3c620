package com.obdevo.carmanager.activity.box;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RulesListViewHolder;

/**
 * Lists the "group" name of each entry in the owner's rulesArray.
 */
public class RulesActivity$RulesListAdpater extends BaseAdapter{
	private RulesActivity activity;
	
	public RulesActivity$RulesListAdpater(RulesActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the array on every call, so rulesArray must not be null while the list is shown.
		return activity.rulesArray.length();
	}

	@Override
	public JSONObject getItem(int position) {
		// Returns null if the entry is not a JSON object.
		JSONObject rule = null;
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
		// Inflates and tags a holder only for new rows; recycled rows reuse the holder stored in
		// the tag.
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
