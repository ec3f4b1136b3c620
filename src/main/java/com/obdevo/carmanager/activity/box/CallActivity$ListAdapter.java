package com.obdevo.carmanager.activity.box;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.R;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallListViewHolder;

/**
 * Adapter over the JSON array. Each element needs the fields "icon", "label" and "number", and
 * "icon" names a file under the assets folder call/.
 */
public class CallActivity$ListAdapter extends BaseAdapter {
	public LayoutInflater layoutInflater;
	public JSONArray dataArray;
	private CallActivity activity;
	
	public CallActivity$ListAdapter(CallActivity activity, JSONArray data) {
		this.activity = activity;
		this.dataArray = data;
		layoutInflater = LayoutInflater.from(activity);
	}
	
	public int getCount() {
		return this.dataArray.length();
	}

	/**
	 * Returns null if the element is not a JSON object. getView would then throw on that null.
	 */
	public JSONObject getItem(int position) {
		JSONObject temp = null;
		try {
			temp = this.dataArray.getJSONObject(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}
	
	public long getItemId(int position) {return position;}

	public View getView(int position, View convertView, ViewGroup parent) {
		CallListViewHolder viewHolder = null;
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
		// Even rows get a tint and odd rows get white, for a striped list.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#e8eaf7"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		JSONObject object = this.getItem(position);
		// A missing field or icon file stops the binding at that step. Later fields then keep the
		// values of the recycled row.
		try {
			viewHolder.avatar.setImageDrawable(Drawable.createFromStream(
					this.activity.getAssets().open("call/" + object.getString("icon")),object.getString("icon")));
			viewHolder.title.setText(object.getString("label"));
			viewHolder.subtitle.setText(object.getString("number"));
			viewHolder.callButton.setContentDescription(object.getString("number"));
			// Clicks are routed to the activity, which reads the number back from the content
			// description.
			viewHolder.callButton.setOnClickListener(this.activity);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
