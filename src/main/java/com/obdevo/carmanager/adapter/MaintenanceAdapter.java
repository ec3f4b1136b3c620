/*
 * Lists Maintenance records in item_currency rows. Each row shows mileage and cost passed through
 * StringUtil.getUiMoney with fixed labels and units, a date built by StringUtil.makeDateString,
 * and the remark. Views are recycled through a MaintenanceViewHolder stored in the tag.
 */
package com.obdevo.carmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdevo.carmanager.R;
import com.obdevo.carmanager.domain.Maintenance;
import com.dradelin.xcfhutils.StringUtil;

import java.util.Calendar;
import java.util.List;

import unnamed.MaintenanceViewHolder;

public class MaintenanceAdapter extends BaseAdapter {
	private List<Maintenance> maintenances;
	private Context context;
	
	public MaintenanceAdapter(List<Maintenance> maintenances, Context context){
		this.maintenances = maintenances;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return maintenances.size();
	}

	@Override
	public Object getItem(int position) {
		return maintenances.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MaintenanceViewHolder holder;
		if(null == convertView) {
			holder = new MaintenanceViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_currency, parent, false);
			holder.firstText = (TextView) convertView.findViewById(R.id.first_text);
			holder.secondText = (TextView) convertView.findViewById(R.id.second_text);
			holder.thirdText = (TextView) convertView.findViewById(R.id.third_text);
			holder.fourthText = (TextView) convertView.findViewById(R.id.fourth_text);
			convertView.setTag(holder);
		} else {
			holder = (MaintenanceViewHolder) convertView.getTag();
		}
		holder.firstText.setText("里程："+StringUtil.getUiMoney(maintenances.get(position).getMileage())+"公里");
		holder.secondText.setText("保养金额："+StringUtil.getUiMoney(maintenances.get(position).getCost())+"元");
		// A new Calendar is built for each bound row instead of a shared field, so every call
		// reads its own instance.
		Calendar calendar = Calendar.getInstance();
		// getTime must be decimal epoch milliseconds; other text makes Long.parseLong throw, and
		// the row fails to bind.
		calendar.setTimeInMillis(Long.parseLong(maintenances.get(position).getTime()));
		// Calendar.MONTH is zero-based, so the +1 turns index 0 into month 1 before formatting.
		holder.thirdText.setText(StringUtil.makeDateString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
		// The remark is concatenated directly, so a null remark shows as the text null after the
		// label.
		holder.fourthText.setText("备注："+maintenances.get(position).getRemark());
		return convertView;
	}

}
