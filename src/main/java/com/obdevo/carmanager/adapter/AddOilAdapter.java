/*
 * Turns a list of AddOil refuelling records into rows of the item_common layout, one row per entry
 * in list order. getView fills four text views with the mileage and cost (each passed through
 * StringUtil.getUiMoney with a fixed label and unit), a year-month-day date rebuilt from the
 * record's stored millisecond timestamp, and the remark. Recycled row views keep their
 * AddOilViewHolder in the view tag, so the lookups run once per inflated view.
 */
package com.obdevo.carmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdevo.carmanager.R;
import com.obdevo.carmanager.domain.AddOil;
import com.dradelin.xcfhutils.StringUtil;

import java.util.Calendar;
import java.util.List;

import unnamed.AddOilViewHolder;

public class AddOilAdapter extends BaseAdapter{
	private List<AddOil> addOils;
	private Context context;
	/**
	 * One Calendar is shared by every getView call and reset with setTimeInMillis before it is
	 * read, so it carries nothing from one row to the next.
	 */
	private Calendar calendar = Calendar.getInstance();
	
	public AddOilAdapter(List<AddOil> addOils, Context context){
		this.addOils = addOils;
		this.context = context;
	}
	@Override
	public int getCount() {
		return addOils.size();
	}

	@Override
	public Object getItem(int position) {
		return addOils.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddOilViewHolder holder;
		if(null == convertView) {
			holder = new AddOilViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_common, parent, false);
			holder.firstText = (TextView) convertView.findViewById(R.id.first_text);
			holder.secondText = (TextView) convertView.findViewById(R.id.second_text);
			holder.thirdText = (TextView) convertView.findViewById(R.id.third_text);
			holder.fourthText = (TextView) convertView.findViewById(R.id.fourth_text);
			convertView.setTag(holder);
		} else {
			holder = (AddOilViewHolder) convertView.getTag();
		}
		holder.firstText.setText("里程："+ StringUtil.getUiMoney(addOils.get(position).getAddMile())+"公里");
		holder.secondText.setText("加油金额："+ StringUtil.getUiMoney(addOils.get(position).getAddCost())+"元");
		// getAddTime must hold decimal epoch milliseconds; any other text makes Long.parseLong
		// throw NumberFormatException while the row is bound.
		calendar.setTimeInMillis(Long.parseLong(addOils.get(position).getAddTime()));
		// Calendar.MONTH counts from 0, hence the +1, and no part is zero-padded, so month index 2
		// with day 5 prints as ...-3-5.
		holder.thirdText.setText(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH));
		holder.fourthText.setText("备注："+addOils.get(position).getAddDetail());
		
		return convertView;
	}

}
