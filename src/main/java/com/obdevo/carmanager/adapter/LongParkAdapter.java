/*
 * Lists LongPark parking payments. Each row shows the amount paid and a from-to date range rebuilt
 * from two stored millisecond timestamps through StringUtil.makeDateString. One Calendar, created
 * in the constructor, is reused for both dates of every row.
 */
package com.obdevo.carmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdevo.carmanager.R;
import com.obdevo.carmanager.domain.LongPark;
import com.dradelin.xcfhutils.StringUtil;

import java.util.Calendar;
import java.util.List;

import unnamed.LongParkViewHolder;

public class LongParkAdapter extends BaseAdapter {
	private List<LongPark> longParks;
	private Context context;
	private Calendar calendar;
	
	public LongParkAdapter(List<LongPark> longParks, Context context){
		this.longParks = longParks;
		this.context = context;
		this.calendar = Calendar.getInstance();
	}
	
	@Override
	public int getCount() {
		return longParks.size();
	}

	@Override
	public Object getItem(int position) {
		return longParks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LongParkViewHolder holder;
		if(null == convertView) {
			holder = new LongParkViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_longpark, parent, false);
			// The holder's firstText is bound to the second_text view and its secondText to
			// third_text; keep this mapping in mind when editing the layout or the setText calls.
			holder.firstText = (TextView) convertView.findViewById(R.id.second_text);
			holder.secondText = (TextView) convertView.findViewById(R.id.third_text);
			convertView.setTag(holder);
		} else {
			holder = (LongParkViewHolder) convertView.getTag();
		}
		// The start date string is finished before the calendar is reset to the end time, because
		// both reads share one instance; both stored times must be decimal epoch milliseconds, or
		// Long.parseLong throws.
		calendar.setTimeInMillis(Long.parseLong(longParks.get(position).getParkStartTime()));
		String text = "从" + StringUtil.makeDateString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) + "至";
		calendar.setTimeInMillis(Long.parseLong(longParks.get(position).getParkEndTime()));
		text += StringUtil.makeDateString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
		holder.secondText.setText(text);
		// The amount goes into firstText, which is the second_text view, so it appears in that
		// slot of the layout.
		holder.firstText.setText("缴费金额："+StringUtil.getUiMoney(longParks.get(position).getParkCost())+"元");
		return convertView;
	}

}
